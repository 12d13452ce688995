// Stand-in for blankj AndroidUtilCode ColorUtils under its obfuscated name o_2.
package com.blankj.utilcode.util;

public final class o_2 {
    private o_2() {
    }

    /** getColor(@ColorRes). */
    public static int a(int colorRes) { return Utils.getApp().getColor(colorRes); }
}
