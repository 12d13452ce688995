// Stand-in for blankj AndroidUtilCode ThreadUtils: the main Looper.
package com.blankj.utilcode.util;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static void runOnUiThread(Runnable r) { Utils.runOnMain(r); }

    public static void runOnUiThreadDelayed(Runnable r, long delayMillis) { Utils.MAIN.postDelayed(r, delayMillis); }
}
