// Stand-in for blankj AndroidUtilCode StringUtils (real and obfuscated member names as the app calls them).
package com.blankj.utilcode.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) { return s == null || s.length() == 0; }

    /** isEmpty. */
    public static boolean d(CharSequence s) { return isEmpty(s); }

    public static String getString(int resId) { return Utils.getApp().getString(resId); }

    public static String getString(int resId, Object... args) { return Utils.getApp().getString(resId, args); }
}
