// Stand-in for blankj AndroidUtilCode ActivityUtils under its obfuscated name a_2.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class a_2 {
    private a_2() {
    }

    /** isActivityAlive. */
    public static boolean m(Context context) {
        return ActivityUtils.isActivityAlive(context);
    }

    /** isActivityAlive(Context). */
    public static boolean n(Context context) {
        return ActivityUtils.isActivityAlive(context);
    }

    /** getTopActivity. */
    public static Activity k() {
        return ActivityUtils.getTopActivity();
    }

    public static void startActivity(Intent intent) {
        ActivityUtils.startActivity(intent);
    }
}
