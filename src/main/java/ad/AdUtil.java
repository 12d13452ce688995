/*
 * Keeps the ads on/off switch, a count of ad load failures, and the request keys with their fetch
 * time and an upgrade flag in the app's default SharedPreferences through SPUtils. Each value has
 * its own fixed preference name. Every getter reads storage on each call, so a setter's change is
 * seen at once by all callers, and nothing is cached in memory.
 */
package ad;

import com.blankj.utilcode.util.SPUtils;

/**
 * The ads switch and the store of the rotating request keys from /task/getPublishKeyV2.
 */
public class AdUtil {
    /**
     * Preference names. Renaming one makes the value stored under the old name unreachable, and
     * its getter falls back to its default.
     */
    private static final String AD_ENABLED = "AD_ENABLED";
    private static final String KEY = "PUBLISH_KEY";
    private static final String SIMPLE_KEY = "PUBLISH_SIMPLE_KEY";
    private static final String RANDOM_KEY = "PUBLISH_RANDOM_KEY";
    private static final String USER_PRI_KEY = "PUBLISH_USER_PRI_KEY";
    private static final String KEY_TIME = "PUBLISH_KEY_TIME";
    private static final String KEY_UPGRADED = "PUBLISH_KEY_UPGRADED";
    private static final String AD_LOAD_ERRORS = "AD_LOAD_ERRORS";

    /** Ads are on unless the last server config turned them off. */
    public static boolean isEnabled() {
        // The default of true keeps ads on for a fresh install before any config has been stored.
        return SPUtils.getInstance().getBoolean(AD_ENABLED, true);
    }

    public static boolean isAdEnabled() {
        return isEnabled();
    }

    public static void setEnabled(boolean enabled) {
        SPUtils.getInstance().put(AD_ENABLED, enabled);
    }

    /** Counts interstitial load failures. */
    public static void onLoadError() {
        // This read-then-write is not atomic, so two callers on different threads at the same
        // moment can record one failure instead of two.
        SPUtils.getInstance().put(AD_LOAD_ERRORS, SPUtils.getInstance().getInt(AD_LOAD_ERRORS, 0) + 1);
    }

    public static String getKey() {
        // Empty until setKey has stored a value. The other key getters behave the same way.
        return SPUtils.getInstance().getString(KEY, "");
    }

    /** The key the server encrypts the signed-in user's profile with. */
    public static String getDecryptKey() {
        // This returns the same stored value as getKey, so setKey changes both.
        return getKey();
    }

    public static void setKey(String key) {
        SPUtils.getInstance().put(KEY, key);
    }

    public static String getSimpleKey() {
        return SPUtils.getInstance().getString(SIMPLE_KEY, "");
    }

    public static void setSimpleKey(String key) {
        SPUtils.getInstance().put(SIMPLE_KEY, key);
    }

    public static String getRandomKey() {
        return SPUtils.getInstance().getString(RANDOM_KEY, "");
    }

    public static void setRandomKey(String key) {
        SPUtils.getInstance().put(RANDOM_KEY, key);
    }

    public static String getUserPriKey() {
        return SPUtils.getInstance().getString(USER_PRI_KEY, "");
    }

    public static void setUserPriKey(String key) {
        SPUtils.getInstance().put(USER_PRI_KEY, key);
    }

    public static long getKeyTime() {
        // With no time stored, this returns SPUtils' default for getLong rather than zero.
        return SPUtils.getInstance().getLong(KEY_TIME);
    }

    public static void setKeyTime(long time) {
        SPUtils.getInstance().put(KEY_TIME, time);
    }

    public static boolean isKeyUpgraded() {
        return SPUtils.getInstance().getBoolean(KEY_UPGRADED, false);
    }

    public static void setKeyUpgraded(boolean upgraded) {
        SPUtils.getInstance().put(KEY_UPGRADED, upgraded);
    }
}
