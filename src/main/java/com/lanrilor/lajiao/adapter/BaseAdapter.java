/*
 * Remembers the RecyclerView it is attached to, so holders can inflate into it and report clicks
 * with it. On attach it installs a layout manager if the list has none. Binding is handed to each
 * holder's onBindView. Holder clicks go to the optional listener with the holder's layout
 * position.
 */
package com.lanrilor.lajiao.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter whose holders inflate a layout id into the attached list and report item clicks.
 */
public abstract class BaseAdapter<VH extends BaseAdapter<?>.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final Context context;
    /**
     * This is set on attach and cleared on detach. A holder inflated while it is null gets no
     * parent, so its root's layout_* attributes are not applied.
     */
    private RecyclerView recyclerView;
    private OnItemClickListener itemClickListener;

    protected BaseAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    /** Used when the attached list has no layout manager of its own. */
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        // This is consulted only on attach, and only when the list has no manager yet.
        return new LinearLayoutManager(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.onBindView(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // An existing manager is kept, so one set before setAdapter wins over createLayoutManager.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(createLayoutManager(context));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(@LayoutRes int layoutId) {
            // Inflating against recyclerView without attaching gives the root RecyclerView layout
            // params. This needs the adapter already attached when holders are created.
            this(LayoutInflater.from(getContext()).inflate(layoutId, recyclerView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // Every holder listens on its own root view, so a row tap reaches onItemClick below.
            itemView.setOnClickListener(this);
        }

        public View getItemView() {
            return itemView;
        }

        public abstract void onBindView(int position);

        @Override
        public void onClick(View view) {
            int position = getLayoutPosition();
            // getLayoutPosition returns NO_POSITION (-1) for a holder being removed, so clicks
            // during that time are dropped.
            if (itemClickListener != null && position >= 0) {
                itemClickListener.onItemClick(recyclerView, view, position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }
}
