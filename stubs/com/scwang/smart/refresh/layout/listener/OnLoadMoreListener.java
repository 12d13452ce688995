// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout.listener.OnLoadMoreListener).
package com.scwang.smart.refresh.layout.listener;

import app.refresh.RefreshEvent;

public interface OnLoadMoreListener {
    /**
     * The library passes a RefreshLayout.
     */
    void onLoadMore(RefreshEvent refreshLayout);
}
