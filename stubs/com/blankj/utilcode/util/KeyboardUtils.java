// Stand-in for blankj AndroidUtilCode KeyboardUtils (obfuscated member names as the app calls them) on InputMethodManager.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    /** hideSoftInput(View). */
    public static void d(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** hideSoftInput(View), as the search page calls it. */
    public static void f(View view) { d(view); }

    /** hideSoftInput(Activity). */
    public static void c(Context context) {
        Activity activity = ActivityUtils.toActivity(context);
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        d(focus != null ? focus : activity.getWindow().getDecorView());
    }
}
