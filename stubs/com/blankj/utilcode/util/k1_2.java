// Stand-in for blankj AndroidUtilCode ThreadUtils under its obfuscated name k1_2.
package com.blankj.utilcode.util;

public final class k1_2 {
    private k1_2() {
    }

    /** runOnUiThread. */
    public static void e(Runnable r) { Utils.runOnMain(r); }

    /** runOnUiThreadDelayed. */
    public static void f(Runnable r, long delayMillis) { Utils.MAIN.postDelayed(r, delayMillis); }
}
