// Stand-in for blankj AndroidUtilCode StringUtils.
package com.blankj.utilcode.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) { return s == null || s.length() == 0; }

    /** True when the text is null, empty or only whitespace. */
    public static boolean isTrimEmpty(String s) { return s == null || s.trim().isEmpty(); }

    public static String getString(int resId) { return Utils.getApp().getString(resId); }

    public static String getString(int resId, Object... args) { return Utils.getApp().getString(resId, args); }
}
