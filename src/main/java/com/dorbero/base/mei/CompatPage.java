/*
 * Callbacks and flags that a page exposes, so shared page code can read its settings, get a
 * refresh header view and tell the page when it is prepared and when it is ready.
 */
package com.dorbero.base.mei;

import android.view.View;

/**
 * Page hooks ActivityDelegate uses: the two flags it passes on as refresh and load-more, the
 * refresh header, and the callbacks for load-more (onPrepareView) and refresh (onReady).
 */
public interface CompatPage {
    boolean isStatusBarAnnotated();

    boolean isFullScreenAnnotated();

    View createRefreshHeader();

    void onPrepareView();

    void onReady();
}
