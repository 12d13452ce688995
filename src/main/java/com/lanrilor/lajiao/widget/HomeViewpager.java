/*
 * A ViewPager that takes no part in touch handling, so its page changes only through code.
 */
package com.lanrilor.lajiao.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages change only through its tabs: swiping is turned off.
 */
public class HomeViewpager extends ViewPager {
    public HomeViewpager(Context context) {
        super(context);
    }

    public HomeViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves every touch to the page's children.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consuming nothing means a drag can never scroll the pager.
        return false;
    }
}
