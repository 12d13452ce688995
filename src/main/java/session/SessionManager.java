/*
 * A single instance combines a login check from UserManager, an invite-code flag in the private
 * session preferences and a running total of foreground time. hasBoundInviteCode or
 * verifyInviteCode captures the application context, and setInviteCodeBound writes only after one
 * of them has run. Foreground time grows on each pause that follows a resume and is reset when an
 * activity is destroyed.
 */
package session;

import android.content.Context;

import com.dorbero.base.mei.base.BaseActivity;

import app.task.UserManager;

/**
 * The user's session on Home: guest state, the friend's invite code the app asks for until one is
 * bound, and the time spent in the foreground.
 */
public class SessionManager {
    private static final String PREFS = "session";
    private static final String KEY_INVITE_BOUND = "INVITE_CODE_BOUND";
    private static final SessionManager INSTANCE = new SessionManager();

    private Context appContext;
    private long resumedAt;
    private long foregroundMillis;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** Anyone not logged in browses as a guest. */
    public boolean isGuest() {
        return !UserManager.getInstance().isLoggedIn();
    }

    public boolean hasBoundInviteCode(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_INVITE_BOUND, false);
    }

    /** An invite code is 4 to 12 letters or digits, and not the user's own code. */
    public boolean verifyInviteCode(BaseActivity activity, String code) {
        appContext = activity.getApplicationContext();
        if (code == null) {
            return false;
        }
        String trimmed = code.trim();
        // matches needs the whole trimmed code to fit: ' ab12 ' passes as 'ab12', while 'ab-12' or
        // a 13-character code fails.
        if (!trimmed.matches("[A-Za-z0-9]{4,12}")) {
            return false;
        }
        String own = UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUserInfo().inviteCode : null;
        // The comparison ignores case, so 'AB12' is refused when the user's own code is 'ab12'. A
        // guest has no own code, so any well-formed code passes.
        return own == null || !own.equalsIgnoreCase(trimmed);
    }

    public void setInviteCodeBound(boolean bound) {
        // Without a captured context, the write is dropped.
        if (appContext != null) {
            appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_INVITE_BOUND, bound).apply();
        }
    }

    public void onAppResumed(long elapsedRealtime) {
        resumedAt = elapsedRealtime;
    }

    public void onAppPaused() {
        // resumedAt of 0 means not counting, so a second pause adds nothing. Resumed at 10000 and
        // paused at 25000 adds 15000 ms.
        if (resumedAt > 0) {
            foregroundMillis += android.os.SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = 0;
        }
    }

    public void onActivityDestroyed(Context context) {
        onAppPaused();
        foregroundMillis = 0;
    }
}
