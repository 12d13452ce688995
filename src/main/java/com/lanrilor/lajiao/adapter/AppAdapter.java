/*
 * Base for list adapters whose items come from a nullable List<T>. A null list counts as zero
 * items, and setData swaps the list and refreshes every row. SimpleHolder binds nothing per
 * position, for rows whose layout needs no data.
 */
package com.lanrilor.lajiao.adapter;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.action.ResourcesHelper;

public abstract class AppAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {
    private List<T> data;
    private int spanCount = 1;

    public final class SimpleHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        public SimpleHolder(@LayoutRes int layoutId) {
            super(layoutId);
        }

        @Override
        public void onBindView(int position) {
        }
    }

    public AppAdapter(@NonNull Context context) {
        super(context);
    }

    public T getItem(@IntRange(from = 0) int position) {
        List<T> list = this.data;
        if (list == null) {
            return null;
        }
        // null is returned only when no list is set; a set list still throws
        // IndexOutOfBoundsException for a position outside 0..size-1.
        return list.get(position);
    }

    public int getDataSize() {
        List<T> list = this.data;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    @Override
    public Resources getResources() {
        return ResourcesHelper.getResources(this);
    }

    public void setData(@Nullable List<T> list) {
        this.data = list;
        // Every call rebinds all rows, even when only a few changed.
        notifyDataSetChanged();
    }
}
