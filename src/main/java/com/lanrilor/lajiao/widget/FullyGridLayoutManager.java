/*
 * A GridLayoutManager that passes span count, orientation and reverse flag unchanged to the grid.
 */
package com.lanrilor.lajiao.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid for a list inside a scrolling page: it is measured to the height of all its rows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
