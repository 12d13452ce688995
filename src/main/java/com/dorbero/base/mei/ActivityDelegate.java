/*
 * Helps a FragmentActivity that also implements CompatPage in two ways: it hides the soft keyboard
 * when a touch lands outside the focused EditText, and it sets up a BaseContentLayout refresh
 * controller. hideKeyboardOnTouch takes a MotionEvent and checks the keyboard through the decor
 * view's visible frame. It checks the touch point through isOutsideEditText. setupRefresh reads
 * the host's status bar and full screen flags and routes refresh callbacks back to the host.
 */
package com.dorbero.base.mei;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dorbero.base.R;

import app.layout.BaseContentLayout;
import app.layout.StatusHelper;

/**
 * Activity 辅助类：点击输入框外部时隐藏软键盘，并配置刷新布局
 */
@Deprecated
public class ActivityDelegate {
    private View.OnLayoutChangeListener softKeyboardLayoutListener;
    private boolean enabled = true;
    private BaseContentLayout refreshController = null;
    private FragmentActivity activity;
    private CompatPage host;

    /**
     * The host must be a FragmentActivity; any other CompatPage fails here with a
     * RuntimeException, so activity and host always refer to the same object.
     */
    public ActivityDelegate(CompatPage host) {
        if (host instanceof FragmentActivity) {
            this.host = host;
            activity = (FragmentActivity) host;
        } else {
            throw new RuntimeException("Must extends FragmentActivity/AppCompatActivity");
        }
    }

    /**
     * Detects if the keyboard is visible
     */
    private boolean isKeyboardVisible() {
        // Any non-zero gap between the decor view height and the visible frame bottom counts as
        // visible. For example, a height of 2000 and a visible bottom of 1200 leave 800, so this
        // returns true.
        Rect r = new Rect();
        int contentViewTop = activity.getWindow().getDecorView().getHeight();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int visibleBottomOfScreen = r.bottom;
        int heightDiff = contentViewTop - visibleBottomOfScreen;
        return heightDiff != 0;
    }

    /**
     * Acts only on ACTION_DOWN while enabled. Returns true only when a hide request was sent;
     * false leaves the event to the caller.
     */
    public boolean hideKeyboardOnTouch(MotionEvent ev) {
        if (enabled && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = activity.getCurrentFocus();
            // isOutsideEditText returns false for a null or non-EditText focus, so v is non-null
            // when its window token is read below.
            if (isKeyboardVisible() && isOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    return true;
                }
            }
        }
        return false;
    }

    public boolean isOutsideEditText(View v, MotionEvent ev) {
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Edges are exclusive: with left 100 and width 200, right is 300, and a touch at x 300
            // counts as outside.
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    protected void removeLayoutChangeListener() {
        if (softKeyboardLayoutListener != null) {
            activity.getWindow().getDecorView().removeOnLayoutChangeListener(softKeyboardLayoutListener);
        }

    }

    /**
     * The controller is built once from the first statusHelper and refreshId; later calls reuse it
     * and ignore those arguments, but still pass the current flags to getRootView.
     */
    public void setupRefresh(final StatusHelper statusHelper, int refreshId) {
        if (refreshController == null) {
            refreshController = new BaseContentLayout(statusHelper, refreshId);
        }
        boolean withStatusBar = host.isStatusBarAnnotated();
        boolean fullScreen = host.isFullScreenAnnotated();
        refreshController.getRootView(withStatusBar, fullScreen);
        // A header and listener are set only when either flag is on: onLoadMore calls
        // host.onPrepareView and onRefresh calls host.onReady.
        if (withStatusBar | fullScreen) {
            refreshController.setRefreshHeader(host.createRefreshHeader());
            refreshController.setRefreshListener(new BaseContentLayout.RefreshListener() {
                @Override
                public void onLoadMore() {
                    host.onPrepareView();
                }

                @Override
                public void onRefresh() {
                    host.onReady();
                }
            });
        }
    }

    /**
     * The saved state is not read; the fixed base theme is applied whatever it holds.
     */
    public void applyTheme(@Nullable Bundle savedInstanceState) {
        activity.setTheme(R.style.MeiBaseTheme);
    }
}
