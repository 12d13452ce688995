// Stand-in for BaseRecyclerViewAdapterHelper v3 (com.chad.library.adapter.base.BaseQuickAdapter): a
// RecyclerView adapter over a data list, with an optional header and a load-more footer.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import loadmore.LoadMoreAdapter;
import loadmore.LoadMoreModule;
import viewutils.ViewInflater;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    static final int HEADER_VIEW = 0x10000111;
    static final int LOAD_MORE_VIEW = 0x10000222;

    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private final LoadMoreModule loadMoreModule;
    private Context context;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
        this.loadMoreModule = this instanceof LoadMoreAdapter ? ((LoadMoreAdapter) this).getLoadMoreModule(this) : null;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(VH holder, T item);

    public List<T> getData() {
        return data;
    }

    public Context getContext() {
        if (context == null) {
            throw new IllegalStateException("The adapter is not attached to a RecyclerView yet");
        }
        return context;
    }

    public LoadMoreModule getLoadMoreModule() {
        if (loadMoreModule == null) {
            throw new IllegalStateException(getClass().getName() + " does not implement LoadMoreAdapter");
        }
        return loadMoreModule;
    }

    /** Uses the given list itself as the data. */
    public void setNewData(List<T> list) {
        if (list == data) {
            return;
        }
        data = list == null ? new ArrayList<>() : list;
        dataReplaced();
    }

    /** Replaces the data with a copy of the given list. */
    public void setList(List<T> list) {
        // This swaps in a new copy, so a list taken earlier from getData() stops tracking the
        // adapter; the library clears and refills its own list instead.
        data = list == null ? new ArrayList<>() : new ArrayList<>(list);
        dataReplaced();
    }

    public void addData(Collection<? extends T> newData) {
        int start = data.size();
        data.addAll(newData);
        notifyItemRangeInserted(getHeaderLayoutCount() + start, newData.size());
    }

    public void addData(int position, T item) {
        data.add(position, item);
        notifyItemInserted(getHeaderLayoutCount() + position);
    }

    public void addData(int position, Collection<? extends T> newData) {
        data.addAll(position, newData);
        notifyItemRangeInserted(getHeaderLayoutCount() + position, newData.size());
    }

    /** Removes the item at the given data position. */
    public void removeAt(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        // The library follows this with notifyItemRangeChanged for the rows after the removed one;
        // this notifies only the removal.
        notifyItemRemoved(getHeaderLayoutCount() + position);
    }

    public void addHeaderView(View view) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(view.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(view);
        if (headerLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        headerLayout.removeAllViews();
        notifyItemRemoved(0);
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(ViewInflater.inflate(parent, layoutResId));
    }

    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        return (VH) new BaseViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public int getItemCount() {
        boolean footer = loadMoreModule != null && loadMoreModule.hasLoadMoreView();
        return getHeaderLayoutCount() + data.size() + (footer ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int header = getHeaderLayoutCount();
        if (position < header) {
            return HEADER_VIEW;
        }
        int dataPosition = position - header;
        return dataPosition < data.size() ? getDefItemViewType(dataPosition) : LOAD_MORE_VIEW;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (viewType == HEADER_VIEW) {
            if (headerLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            return createBaseViewHolder(headerLayout);
        }
        if (viewType == LOAD_MORE_VIEW) {
            return createBaseViewHolder(loadMoreModule.createView(parent));
        }
        return onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int type = getItemViewType(position);
        if (type == HEADER_VIEW) {
            return;
        }
        if (type == LOAD_MORE_VIEW) {
            loadMoreModule.bind(holder);
            return;
        }
        convert(holder, data.get(position - getHeaderLayoutCount()));
    }

    private void dataReplaced() {
        if (loadMoreModule != null) {
            loadMoreModule.reset();
        }
        notifyDataSetChanged();
    }
}
