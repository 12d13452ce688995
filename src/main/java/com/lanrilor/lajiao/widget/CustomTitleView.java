/*
 * A pager title that keeps its superclass's colour transition and switches its paint to bold when
 * selected and back to default when deselected.
 */
package com.lanrilor.lajiao.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class CustomTitleView extends ColorTransitionPagerTitleView {


    public CustomTitleView(Context context) {
        super(context);
    }

    @Override
    protected void onSelectionChanged(int index, int totalCount) {
        super.onSelectionChanged(index, totalCount);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // The super call runs first, so bold is applied after the superclass's own selection
        // handling.
        getPaint().setTypeface(Typeface.DEFAULT_BOLD);
    }
}
