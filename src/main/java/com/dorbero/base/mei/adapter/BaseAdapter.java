/*
 * Extends BaseQuickAdapter with a counter of data loads, so callers can tell a fresh list from
 * appended pages.
 */
package com.dorbero.base.mei.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collection;
import java.util.List;

public abstract class BaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Starts at 0 until the first setList or setNewData. For example, setList followed by two
     * addData calls gives 3.
     */
    private int dataVersion;

    public BaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseAdapter() {
        super(0);
    }

    public int getDataSize() {
        return getData().size();

    }

    /**
     * setList resets the version to 1, the same as setNewData.
     */
    @Override
    public void setList(@Nullable List<T> data) {
        super.setList(data);
        dataVersion = 1;
    }

    @Override
    public void addData(@NonNull Collection<? extends T> newData) {
        super.addData(newData);
        // Each append adds one however many items it carries, so the value counts calls rather
        // than items.
        dataVersion++;
    }

    @Override
    public void setNewData(@Nullable List<T> data) {
        super.setNewData(data);
        dataVersion = 1;
    }

    /**
     * 设置新数据时重置为1，每次追加数据时加1
     *
     * @return 当前数据版本
     */
    public int getDataVersion() {
        return dataVersion;
    }
}
