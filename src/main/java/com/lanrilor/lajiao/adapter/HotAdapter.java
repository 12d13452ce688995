/*
 * Binds each HotEntity's name into the keyword item, starting from an empty list, and reports the
 * tapped word to the listener.
 */
package com.lanrilor.lajiao.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.entity.HotEntity;

import java.util.ArrayList;

/**
 * Hot search words; a tap passes the word to the listener.
 */
public class HotAdapter extends com.dorbero.base.mei.adapter.BaseAdapter<HotEntity> {
    private final OnHotClickListener listener;

    public interface OnHotClickListener {
        void onHotClick(String keyword);
    }

    public HotAdapter(OnHotClickListener listener) {
        super(R.layout.item_search_keyword, new ArrayList<>());
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HotEntity item) {
        holder.setText(R.id.tv_name, item.name);
        // The listener is called without a null check, so the constructor needs a non-null one.
        holder.getView(R.id.tv_name).setOnClickListener(v -> listener.onHotClick(item.name));
    }
}
