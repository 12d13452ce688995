/*
 * Shows search keywords one per row, starting from an empty list, and passes a tapped keyword to
 * an optional listener.
 */
package com.lanrilor.lajiao.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrilor.lajiao.R;

import java.util.ArrayList;

public class SearchHistoryAdapter extends com.dorbero.base.mei.adapter.BaseAdapter<String> {
    private OnKeywordClickListener listener;
    public SearchHistoryAdapter(@Nullable OnKeywordClickListener listener) {
        super(R.layout.item_search_keyword, new ArrayList<>());
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String keyword) {
        holder.setText(R.id.tv_name, keyword);
        // Only the keyword text view is clickable, not the whole row, and the keyword captured at
        // this bind is the one reported.
        holder.getView(R.id.tv_name).setOnClickListener(v -> onItemClick(keyword, v));
    }

    private void onItemClick(String keyword, View view) {
        // The constructor accepts a null listener, so a tap checks it before calling.
        if (listener != null) {
            listener.onKeywordClick(keyword);
        }
    }

    public interface OnKeywordClickListener {
        void onKeywordClick(String keyword);
    }
}
