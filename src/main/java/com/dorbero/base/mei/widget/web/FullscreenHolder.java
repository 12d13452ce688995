/*
 * Black container that takes every touch that reaches it, so views underneath never get one while
 * it is shown.
 */
package com.dorbero.base.mei.widget.web;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Black full-screen container for a web page's video; it keeps touches from reaching the page
 * below.
 */
public class FullscreenHolder extends FrameLayout {

    public FullscreenHolder(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true also consumes touches that the children did not handle.
        return true;
    }
}
