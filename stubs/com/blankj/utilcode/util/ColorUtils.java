// Stand-in for blankj AndroidUtilCode ColorUtils.
package com.blankj.utilcode.util;

public final class ColorUtils {
    private ColorUtils() {
    }

    public static int getColor(int colorRes) { return Utils.getApp().getColor(colorRes); }
}
