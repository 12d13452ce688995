// Stand-in for BaseRecyclerViewAdapterHelper v3 (com.chad.library.adapter.base.listener.OnLoadMoreListener).
package com.chad.library.adapter.base.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
