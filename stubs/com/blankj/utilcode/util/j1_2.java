// Stand-in for blankj AndroidUtilCode StringUtils under its obfuscated name j1_2.
package com.blankj.utilcode.util;

public final class j1_2 {
    private j1_2() {
    }

    /** isEmpty. */
    public static boolean d(CharSequence s) { return StringUtils.isEmpty(s); }

    /** getString(@StringRes). */
    public static String b(int resId) { return StringUtils.getString(resId); }
}
