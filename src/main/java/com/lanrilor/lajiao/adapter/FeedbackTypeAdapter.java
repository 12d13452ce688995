/*
 * Lists feedback type strings and tracks one selected row. A tap stores that row as
 * selectedPosition and marks it in selectedMap, and convert colours and selects each row's name
 * from that map. setList rebuilds the map for the new list, which drops all marks, while
 * selectedPosition keeps its value.
 */
package com.lanrilor.lajiao.adapter;

import android.util.SparseBooleanArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.R;

import app.remote.ResourceHelper;

import java.util.List;

public class FeedbackTypeAdapter extends com.dorbero.base.mei.adapter.BaseAdapter<String> {
    private SparseBooleanArray selectedMap;
    /**
     * -1 means no row has been selected yet.
     */
    private int selectedPosition = -1;

    public FeedbackTypeAdapter() {
        super(2131558573);
    }

    private void onItemClick(BaseViewHolder baseViewHolder, View view) {
        setSelectedPosition(baseViewHolder.getBindingAdapterPosition());
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public void setList(@Nullable List<String> list) {
        this.selectedMap = new SparseBooleanArray(list == null ? 0 : list.size());
        super.setList(list);
    }

    /**
     * Must follow setList, which creates selectedMap; calling it earlier fails on a null map.
     */
    public void setSelectedPosition(int position) {
        int previous = this.selectedPosition;
        if (previous != position) {
            // The new row is marked first, then the old one is unmarked and refreshed, then all
            // rows are rebound. Example: moving from 2 to 5 sets 5 true and 2 false, then stores
            // 5. Tapping the already selected row changes nothing.
            this.selectedMap.put(position, true);
            if (previous > -1) {
                this.selectedMap.put(previous, false);
                notifyItemChanged(this.selectedPosition);
            }
            notifyDataSetChanged();
            this.selectedPosition = position;
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String str) {
        // Rows absent from the map read as false, so they show the unselected colour.
        boolean selected = this.selectedMap.get(baseViewHolder.getBindingAdapterPosition());
        baseViewHolder.setText(R.id.tv_name, str).setTextColor(R.id.tv_name, ResourceHelper.getColor(selected ? 2131099888 : 2131099831));
        baseViewHolder.getView(R.id.tv_name).setSelected(selected);
        final FeedbackTypeAdapter feedbackTypeAdapter = this;
        baseViewHolder.itemView.setOnClickListener(view -> feedbackTypeAdapter.onItemClick(baseViewHolder, view));
    }
}
