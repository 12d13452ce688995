/*
 * Keeps the children-mode password in SP; a non-empty stored password means the mode is on.
 * setPassword switches the mode: a password turns it on, and the same password turns it off.
 */
package children;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

/**
 * Children mode is on while a password is stored. Entering a password when the mode is off turns it
 * on with that password; entering the stored password when it is on turns it off.
 */
public class ChildrenModeManager {
    private static final String KEY_PASSWORD = "children_mode_password";
    private static ChildrenModeManager instance;

    public static synchronized ChildrenModeManager getInstance() {
        if (instance == null) {
            instance = new ChildrenModeManager();
        }
        return instance;
    }

    public boolean isChildrenMode() {
        return !TextUtils.isEmpty(SPUtils.getInstance().getString(KEY_PASSWORD, ""));
    }

    /** Returns false when the password is empty or does not match the stored one. */
    public boolean setPassword(Activity activity, String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        if (!isChildrenMode()) {
            // The third argument makes SPUtils commit at once, so the mode is stored before the
            // method returns.
            SPUtils.getInstance().put(KEY_PASSWORD, password, true);
            return true;
        }
        if (password.equals(SPUtils.getInstance().getString(KEY_PASSWORD, ""))) {
            // Storing an empty password turns the mode off, since isChildrenMode tests only for
            // emptiness.
            SPUtils.getInstance().put(KEY_PASSWORD, "", true);
            return true;
        }
        return false;
    }
}
