// Stand-in for blankj AndroidUtilCode SizeUtils: dp/px arithmetic on the display density.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class SizeUtils {
    private SizeUtils() {
    }

    public static int dp2px(float dp) { return (int) (dp * density() + 0.5f); }

    public static int px2dp(float px) { return (int) (px / density() + 0.5f); }

    private static float density() { return Resources.getSystem().getDisplayMetrics().density; }
}
