// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout.listener.OnRefreshListener).
package com.scwang.smart.refresh.layout.listener;

import app.refresh.RefreshEvent;

public interface OnRefreshListener {
    /**
     * The library passes a RefreshLayout.
     */
    void onRefresh(RefreshEvent refreshLayout);
}
