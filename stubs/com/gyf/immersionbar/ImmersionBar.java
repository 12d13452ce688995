// Stand-in for ImmersionBar (com.gyf.immersionbar.ImmersionBar): applies bar colours and flags to the window.
package com.gyf.immersionbar;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public final class ImmersionBar {
    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();
    private static final int R_TAG = 0x7e0f0001; // view tag key marking a title bar already pushed down
    private final Activity activity;
    private boolean fits;
    private int statusBarColor = Color.TRANSPARENT;
    private int navigationBarColor = Color.BLACK;
    private boolean statusDarkFont, navigationDarkIcon, navigationBarEnabled = true;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    /** One set of bar settings per activity. */
    public static ImmersionBar with(Activity activity) {
        synchronized (BARS) {
            ImmersionBar bar = BARS.get(activity);
            if (bar == null) BARS.put(activity, bar = new ImmersionBar(activity));
            return bar;
        }
    }

    /** Pushes the view below the status bar, once. */
    public static void setTitleBar(Activity activity, View view) {
        if (view == null || Boolean.TRUE.equals(view.getTag(R_TAG))) return;
        int h = statusBarHeight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A wrap_content or match_parent height is left unchanged here; the library waits for
        // layout and then sets such a view's height to its measured height plus the status bar.
        if (lp != null && lp.height > 0) {
            lp.height += h;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + h, view.getPaddingRight(), view.getPaddingBottom());
        view.setTag(R_TAG, Boolean.TRUE);
    }

    public ImmersionBar fitsSystemWindows(boolean fits) { this.fits = fits; return this; }

    public ImmersionBar navigationBarColor(int colorRes) { navigationBarColor = activity.getColor(colorRes); return this; }

    public ImmersionBar navigationBarDarkIcon(boolean dark) { navigationDarkIcon = dark; return this; }

    /** The colour at the given opacity. */
    public ImmersionBar statusBarColor(int colorRes, float alpha) {
        int c = activity.getColor(colorRes);
        statusBarColor = Color.argb(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255), Color.red(c), Color.green(c), Color.blue(c));
        return this;
    }

    public ImmersionBar navigationBarEnable(boolean enabled) { navigationBarEnabled = enabled; return this; }

    public ImmersionBar statusBarDarkFont(boolean dark) { statusDarkFont = dark; return this; }

    /** Applies the settings to the window. */
    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        if (navigationBarEnabled) window.setNavigationBarColor(navigationBarColor);
        View decor = window.getDecorView();
        int ui = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (statusDarkFont) ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (navigationBarEnabled && navigationDarkIcon) ui |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decor.setSystemUiVisibility(ui);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fits);
            root.requestApplyInsets();
        }
    }

    private static int statusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
