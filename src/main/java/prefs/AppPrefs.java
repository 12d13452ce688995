/*
 * Static wrapper over the default SPUtils store, keeping one boolean under a fixed key.
 */
package prefs;

import com.blankj.utilcode.util.SPUtils;

/**
 * App-wide flags kept in the shared preferences: whether the user agreed to the privacy terms.
 */
public final class AppPrefs {
    private static final String PRIVACY_AGREED = "PRIVACY_AGREED";

    private AppPrefs() {
    }

    /**
     * Reads false until setPrivacyAgreed has stored a value.
     */
    public static boolean isPrivacyAgreed() {
        return SPUtils.getInstance().getBoolean(PRIVACY_AGREED, false);
    }

    public static void setPrivacyAgreed(boolean agreed) {
        SPUtils.getInstance().put(PRIVACY_AGREED, agreed);
    }
}
