// Stand-in for BaseRecyclerViewAdapterHelper v3's BaseLoadMoreView, renamed: the footer shown while
// loading more, with one child view per state.
package loadmore;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class LoadMoreView {

    public abstract View createView(ViewGroup parent);

    public abstract View getLoadingView(BaseViewHolder holder);

    public abstract View getLoadCompleteView(BaseViewHolder holder);

    public abstract View getLoadEndView(BaseViewHolder holder);

    public abstract View getLoadFailView(BaseViewHolder holder);

    void convert(BaseViewHolder holder, int status) {
        getLoadingView(holder).setVisibility(status == LoadMoreModule.LOADING ? View.VISIBLE : View.GONE);
        getLoadCompleteView(holder).setVisibility(status == LoadMoreModule.COMPLETE ? View.VISIBLE : View.GONE);
        getLoadEndView(holder).setVisibility(status == LoadMoreModule.END ? View.VISIBLE : View.GONE);
        getLoadFailView(holder).setVisibility(status == LoadMoreModule.FAIL ? View.VISIBLE : View.GONE);
    }
}
