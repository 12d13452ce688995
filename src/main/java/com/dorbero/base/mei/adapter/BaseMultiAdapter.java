/*
 * A multi-type list adapter that, like BaseAdapter, counts data loads: setNewData resets the count
 * to 1 and each addData call adds one.
 */
package com.dorbero.base.mei.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collection;
import java.util.List;

public class BaseMultiAdapter<T extends adapter.MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    /**
     * This follows the same version rule as BaseAdapter. Only setNewData resets it here, since setList
     * is not overridden.
     */
    private int dataVersion;

    public BaseMultiAdapter(List<T> data) {
        super(data);
    }

    public int getDataSize() {
        return getData().size();
    }

    /**
     * Maps both null and the empty string to an empty string, so callers can hand the result to
     * text setters without a null check.
     */
    public String emptyToBlank(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    /**
     * Binds nothing, so items show their inflated layout as is unless a subclass overrides this.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, T item) {
    }

    @Override
    public void addData(@NonNull Collection<? extends T> newData) {
        super.addData(newData);
        dataVersion++;
    }

    @Override
    public void setNewData(@Nullable List<T> data) {
        super.setNewData(data);
        dataVersion = 1;
    }

    public int getDataVersion() {
        return dataVersion;
    }
}
