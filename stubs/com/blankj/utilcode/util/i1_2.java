// Stand-in for blankj AndroidUtilCode SizeUtils under its obfuscated name i1_2.
package com.blankj.utilcode.util;

public final class i1_2 {
    private i1_2() {
    }

    /** dp2px. */
    public static int a(float dp) { return SizeUtils.dp2px(dp); }

    /** px2dp. */
    public static int b(float px) { return SizeUtils.px2dp(px); }
}
