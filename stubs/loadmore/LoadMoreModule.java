// Stand-in for BaseRecyclerViewAdapterHelper v3's BaseLoadMoreModule, renamed: keeps the load-more state of
// one adapter, shows its footer and calls the load-more listener when the footer comes into view.
package loadmore;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LoadMoreModule {
    static final int COMPLETE = 0;
    static final int LOADING = 1;
    static final int FAIL = 2;
    static final int END = 3;

    private final BaseQuickAdapter<?, ?> adapter;
    private final LoadMoreView loadMoreView = new DefaultLoadMoreView();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnLoadMoreListener listener;
    private boolean enabled;
    private boolean endGone;
    private int status = COMPLETE;

    public LoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setEnableLoadMore(boolean enable) {
        boolean had = hasLoadMoreView();
        enabled = enable;
        boolean has = hasLoadMoreView();
        if (had && !has) {
            adapter.notifyItemRemoved(footerPosition());
        } else if (!had && has) {
            status = COMPLETE;
            adapter.notifyItemInserted(footerPosition());
        }
    }

    public void loadMoreComplete() {
        setStatus(COMPLETE);
    }

    public void loadMoreEnd() {
        loadMoreEmpty(false);
    }

    /** Ends loading more; with gone the footer is taken away instead of showing its end view. */
    public void loadMoreEmpty(boolean gone) {
        if (!hasLoadMoreView()) {
            return;
        }
        endGone = gone;
        status = END;
        if (gone) {
            adapter.notifyItemRemoved(footerPosition());
        } else {
            adapter.notifyItemChanged(footerPosition());
        }
    }

    public void loadMoreFail() {
        setStatus(FAIL);
    }

    /** Whether the adapter shows the footer as its last item. */
    public boolean hasLoadMoreView() {
        if (listener == null || !enabled || (status == END && endGone)) {
            return false;
        }
        return !adapter.getData().isEmpty();
    }

    /** New data was set: loading more starts over. */
    public void reset() {
        status = COMPLETE;
        endGone = false;
    }

    public View createView(ViewGroup parent) {
        return loadMoreView.createView(parent);
    }

    /** Binds the footer; showing it with nothing pending asks the listener for the next page. */
    public void bind(BaseViewHolder holder) {
        // A tap on the failed footer tries again.
        loadMoreView.getLoadFailView(holder).setOnClickListener(v -> retry());
        loadMoreView.convert(holder, status);
        // The next page is asked for only when the footer is bound, while BRVAH's module can also
        // start earlier through its preload count and can turn auto loading off.
        if (status == COMPLETE && hasLoadMoreView()) {
            status = LOADING;
            loadMoreView.convert(holder, status);
            handler.post(this::callListener);
        }
    }

    /**
     * Only a tap on the fail view in FAIL retries here, while BRVAH listens on the whole footer
     * and also reloads from COMPLETE, and from END when end clicks are enabled.
     */
    private void retry() {
        if (status == FAIL) {
            setStatus(LOADING);
            callListener();
        }
    }

    private void callListener() {
        if (listener != null && status == LOADING) {
            listener.onLoadMore();
        }
    }

    private void setStatus(int newStatus) {
        if (!hasLoadMoreView()) {
            return;
        }
        status = newStatus;
        adapter.notifyItemChanged(footerPosition());
    }

    private int footerPosition() {
        return adapter.getHeaderLayoutCount() + adapter.getData().size();
    }
}
