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

    /**
     * Resets the paint to normal weight after the superclass has run.
     */
    @Override
    public void a(int index, int totalCount) {
        super.a(index, totalCount);
        getPaint().setTypeface(Typeface.DEFAULT);
    }

    /**
     * Switches the paint to bold after the superclass has run.
     */
    @Override
    public void c(int index, int totalCount) {
        super.c(index, totalCount);
        getPaint().setTypeface(Typeface.DEFAULT_BOLD);
    }
}
