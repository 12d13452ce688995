// Stand-in for BaseRecyclerViewAdapterHelper v3's LoadMoreModule marker interface, renamed; an adapter
// implementing it gets a load-more module from BaseQuickAdapter.
package loadmore;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface LoadMoreAdapter {
    LoadMoreModule getLoadMoreModule(BaseQuickAdapter<?, ?> adapter);
}
