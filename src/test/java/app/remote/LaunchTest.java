/*
 * Robolectric tests that drive the app from its first launch, through the consent dialog and the
 * splash screen, to Home and its tabs, each against the backend that setUp starts. Each test
 * builds real activities, taps their views and then polls with waitFor, which keeps advancing the
 * main looper and sleeping in real time so that other threads get time to finish. Results are read
 * back from views, shown dialogs and toasts, the started-activity queue, SPUtils preferences and
 * the server's LOG lines. nextStarted consumes every intent it skips, so each started intent can
 * be matched only once.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lanrilor.lajiao.MyApplication;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.activity.HomeActivity;
import com.lanrilor.lajiao.activity.LoginActivity;
import com.lanrilor.lajiao.activity.SplashActivity;
import com.lanrilor.lajiao.entity.UserInfoEntity;
import com.lanrilor.lajiao.widget.BottomTabLayout;

import app.ads.dialog.DeveloperSettingsDialog;
import app.task.TaskService;
import app.task.UserManager;
import app.task.UserSession;
import dialog.PromptInputDialog;
import prefs.AppPrefs;
import server.BackendServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's start, its consent and splash, and Home with its duties. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        // Runs before each test so every call the app makes below has a backend to reach.
        Backend.start();
    }

    @Test
    public void coldStartKeepsItsStateAndFetchesTheStsToken() {
        // The test never writes the two ad prefixes, so they must already be in SPUtils' default
        // store when the application has started.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals("reward", SPUtils.getInstance().getString("AD_REWARD_PREFIX", ""));
        assertEquals("draw", SPUtils.getInstance().getString("AD_DRAW_PREFIX", ""));
        // The STS info arrives asynchronously after initSdks, so the test polls until UserSession
        // holds it rather than asserting at once.
        MyApplication.initSdks(RuntimeEnvironment.getApplication());
        waitFor(() -> UserSession.getInstance().getStsInfo() != null);
    }

    @Test
    public void consentIsSavedWhenGiven() {
        // setup() runs create, start and resume, and by then the splash shows its consent dialog,
        // which getLatestDialog returns.
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        assertTrue(AppPrefs.isPrivacyAgreed());
    }

    @Test
    public void refusingConsentClosesTheApp() {
        // Declining must finish the splash activity and leave the consent flag unset.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(AppPrefs.isPrivacyAgreed());
    }

    @Test
    public void splashLoadsTheConfigThenOpensHome() {
        // Consent is stored first so no consent step stands between start-up and the config load.
        AppPrefs.setPrivacyAgreed(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // nextStarted drains the queue, so this wait passes once any intent for Home has been
        // started, whatever was started before it.
        waitFor(() -> nextStarted(HomeActivity.class) != null);
        // The limit is read only after Home starts, and by then the config the splash loaded is in
        // TaskService.
        assertEquals(500, TaskService.getInstance().getTaskLimit());
    }

    @Test
    public void guestHomeStartsOnTheSecondTabAndGatesTheOthers() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Half a second of settling is at most about 25 passes, each advancing the looper 50 ms,
        // so Home can finish loading before the tabs are read.
        settle(500);
        BottomTabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getChildCount());
        // A guest lands on index 1, the second of four tabs.
        assertEquals(1, tabs.getCurrentPosition());
        // As a guest, tapping the first tab is refused: the selection stays at 1 and a toast is
        // shown whose text is read from the activity's resources.
        tabs.getChildAt(0).performClick();
        assertEquals(1, tabs.getCurrentPosition());
        assertEquals(home.getString(2131886185), ShadowToast.getTextOfLatestToast());
        // For a guest, the last tab starts LoginActivity instead of switching, so the selection
        // still stays at 1.
        tabs.getChildAt(3).performClick();
        settle(200);
        assertNotNull(nextStarted(LoginActivity.class));
        assertEquals(1, tabs.getCurrentPosition());
    }

    @Test
    public void homeWarnsWhenTheNetworkIsLost() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // With no active network info the connectivity manager reports no connection, and the
        // broadcast is sent afterwards so Home's receiver sees that state.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        settle(200);
        assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
        controller.pause().stop();
    }

    @Test
    public void inviteGateStaysUntilAValidCodeThenClipboardCodeIsBound() {
        // Setting up Home shows the invite prompt as the latest dialog; it is cast directly, so
        // any other dialog there fails with a ClassCastException.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        PromptInputDialog gate = (PromptInputDialog) ShadowDialog.getLatestDialog();
        // find takes the first EditText in the dialog, and the TextView whose text is the confirm
        // label; a one-character code must be rejected, so the gate stays open.
        find(gate.getWindow().getDecorView(), EditText.class, null).setText("?");
        find(gate.getWindow().getDecorView(), TextView.class, "确定").performClick();
        assertTrue(gate.isShowing());
        // Pausing and resuming must not replace the gate: the same dialog instance is still the
        // latest.
        controller.pause().resume();
        assertSame(gate, ShadowDialog.getLatestDialog());
        find(gate.getWindow().getDecorView(), EditText.class, null).setText("ABCD12");
        find(gate.getWindow().getDecorView(), TextView.class, "确定").performClick();
        assertFalse(gate.isShowing());

        // The first login creates the inviter, whose code is used below; the second makes a new
        // user the account the following calls act for.
        UserInfoEntity inviter = Backend.login(phone());
        Backend.login(phone());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The code sits inside longer text and brackets, so on resume Home must pick it out of the
        // whole clipboard string.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "快来看视频【" + inviter.inviteCode + "】"));
        controller.pause().resume();
        // The latest dialog is either still the gate or not an invite prompt at all: resuming with
        // a code on the clipboard must not open a second prompt.
        assertFalse(ShadowDialog.getLatestDialog() != gate && ShadowDialog.getLatestDialog() instanceof PromptInputDialog);
        // The wait ends when a dialog shows the inviter's username in tv_name, which happens once
        // the clipboard code has been acted on.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_name) != null
                && inviter.username.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString()));
        // By the end, the server log must not hold the unknown-invite-code message at all.
        assertTrue(BackendServer.LOG.stream().noneMatch(l -> l.contains("邀请码不存在")));
    }

    @Test
    public void loginOfAnInvitedUserWithoutACodeShowsTheInviter() {
        // The inviter logs in first, then the user, so the bind call below is made as the user,
        // with the inviter's code.
        UserInfoEntity inviter = Backend.login(phone());
        UserInfoEntity user = Backend.login(phone());
        Backend.Reply bound = new Backend.Reply();
        AppApi.getInstance().writeInviteCode(inviter.inviteCode, bound);
        // Reading the body takes the bind's reply before Home is built, so the link already exists
        // on the server when Home asks for it.
        bound.body();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The user saved in the app now has an empty inviteCode, yet Home's login handler must
        // still show the inviter's name.
        user.inviteCode = "";
        UserManager.getInstance().saveUserInfo(user);
        // The handler is invoked directly on the test thread rather than after a real login.
        home.onLoginSuccessEvent(new event.LoginSuccessEvent());
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_name) != null
                && inviter.username.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void returningToTheForegroundOnHomeShowsTheInterstitial() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Home is stopped first so the next start counts as a return to the foreground.
        controller.pause().stop();
        // The last showing is backdated by 600_000 ms, ten minutes, and the assertion checks that
        // the return rewrote that time at or after the moment it began.
        SPUtils.getInstance().put("ADVERTISEMENT_LAST_SHOW_TIME", System.currentTimeMillis() - 600_000);
        long before = System.currentTimeMillis();
        controller.restart().start().resume();
        assertTrue(SPUtils.getInstance().getLong("ADVERTISEMENT_LAST_SHOW_TIME") >= before);
    }

    @Test
    public void developerSettingsPromptShowsOnResumeWhenAdbIsOn() {
        // Both config flags and the global ADB setting are set before Home exists, so its first
        // resume sees them.
        TaskService.getInstance().saveAppConfig("{\"checkUsbConnect\":true,\"adEnabled\":true}");
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        Robolectric.buildActivity(HomeActivity.class).setup();
        boolean shown = false;
        // Every shown dialog is scanned, not only the latest, because Home's setup can also show
        // others, such as the invite prompt.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            shown |= d instanceof DeveloperSettingsDialog && d.isShowing();
        }
        assertTrue(shown);
    }

    @Test
    public void repeatedTapsOnOnePixelAreReportedOnce() {
        // Pixel reporting is turned on through the saved config before Home is built.
        TaskService.getInstance().saveAppConfig("{\"pixelEnabled\":true,\"pixelCount\":3}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int i = 0; i < 6; i++) {
            long t = SystemClock.uptimeMillis();
            // All six ACTION_UP events land at (10, 20) with equal down and event times, so they
            // hit the same spot; obtain's last argument is the meta state.
            home.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10f, 20f, 0));
        }
        // The wait first makes sure one homePixel report has arrived, and the count then rules out
        // repeats from the six taps.
        waitFor(() -> BackendServer.LOG.stream().anyMatch(l -> l.startsWith("ad error homePixel")));
        assertEquals(1, BackendServer.LOG.stream().filter(l -> l.startsWith("ad error homePixel")).count());
    }

    @Test
    public void guessSongTabAsksFromTheSongAssetAndScoresARightAnswer() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The shown question can only be matched once the song list has loaded.
        waitFor(() -> !app.remote.CommonAppTools.songs.isEmpty());
        BottomTabLayout tabs = home.findViewById(R.id.tab_layout);
        tabs.getChildAt(1).performClick();
        settle(200);
        TextView question = home.findViewById(R.id.tv_question);
        com.lanrilor.lajiao.entity.SongEntity song = null;
        // The shown question is matched against every loaded song; the last match wins, and if
        // none matches, assertNotNull fails.
        for (com.lanrilor.lajiao.entity.SongEntity s : CommonAppTools.songs) {
            if (s.question.contentEquals(question.getText())) song = s;
        }
        assertNotNull(song);
        TextView a = home.findViewById(R.id.tv_answer_a);
        (song.true_answer.contentEquals(a.getText()) ? a : (TextView) home.findViewById(R.id.tv_answer_b)).performClick();
        assertEquals("回答正确", ShadowToast.getTextOfLatestToast());
        // A single right answer must read as a score of 1.
        assertEquals("得分：1", ((TextView) home.findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void findTabShowsTheVideoGrid() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomTabLayout tabs = home.findViewById(R.id.tab_layout);
        // The third tab becomes current at once, but the grid's items come later, so they are
        // polled.
        tabs.getChildAt(2).performClick();
        assertEquals(2, tabs.getCurrentPosition());
        waitFor(() -> {
            // With no text given, the first RecyclerView in depth-first order matches.
            androidx.recyclerview.widget.RecyclerView grid = find(home.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class, null);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0;
        });
    }

    /**
     * Builds an 11-digit number: nextInt(89_999_999) yields 0 to 89_999_998, so the suffix runs
     * from 10_000_000 to 99_999_998 and always has eight digits; for example, 0 gives 13910000000.
     * Two calls can repeat a number, though rarely.
     */
    private static String phone() {
        return "139" + (10_000_000 + new java.util.Random().nextInt(89_999_999));
    }

    /**
     * Pops started intents one at a time and returns the first whose component class matches;
     * earlier ones are discarded, null means the queue ran out, and every queued intent must name
     * a component.
     */
    private static Intent nextStarted(Class<? extends Activity> type) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * The condition is checked before any idling, so one that is already true returns at once;
     * otherwise the helper settles 50 ms between checks and fails with "timed out" after fifteen
     * seconds of real time.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            settle(50);
        }
    }

    /**
     * Alternates advancing the main looper by 50 ms with a 20 ms real sleep until the given real
     * time has passed, and the do-while makes even settle(0) run one pass. Looper time runs ahead
     * of real time: settle(200) is at most ten passes, or up to 500 ms of looper time.
     */
    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of cutting the settle short without notice.
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Depth-first search from root that returns the first view of the given type whose text, if
     * one is given, matches exactly; when text is set, the type must be a TextView kind, because
     * root is cast to TextView.
     */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
