/*
 * Linear layout manager for a video list that keeps a pager snap helper, a vertical orientation
 * helper and a page listener for callers or subclasses, and lays out extra space beyond the
 * visible area.
 */
package com.lanrilor.lajiao.widget.video;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import pager.VideoPageListener;

public  class AUIVideoListLayoutManager extends LinearLayoutManager {

    protected final PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * Built for VERTICAL whatever orientation the constructor receives.
     */
    protected final OrientationHelper orientationHelper = OrientationHelper.createOrientationHelper(this, RecyclerView.VERTICAL);
    protected VideoPageListener listener;

    public AUIVideoListLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setListener(VideoPageListener listener){
        this.listener = listener;
    }

    /**
     * A fixed 200 pixels of extra layout keeps the views just past the visible edge laid out
     * before they scroll into view.
     */
    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return 200;
    }
}
