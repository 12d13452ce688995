// Stand-in for blankj AndroidUtilCode ScreenUtils under its obfuscated name d1_2.
package com.blankj.utilcode.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class d1_2 {
    private d1_2() {
    }

    /** getAppScreenWidth. */
    public static int a() { return Utils.getApp().getResources().getDisplayMetrics().widthPixels; }

    /** getScreenHeight. */
    public static int b() { return real().y; }

    /** getScreenWidth. */
    public static int c() { return real().x; }

    private static Point real() {
        Point p = new Point();
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            p.x = Utils.getApp().getResources().getDisplayMetrics().widthPixels;
            p.y = Utils.getApp().getResources().getDisplayMetrics().heightPixels;
        } else {
            wm.getDefaultDisplay().getRealSize(p);
        }
        return p;
    }
}
