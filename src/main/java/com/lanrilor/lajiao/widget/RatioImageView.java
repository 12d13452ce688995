/*
 * Sizes itself from the width it is given and its drawable's intrinsic proportions, and falls back
 * to ImageView measuring when either is not available.
 */
package com.lanrilor.lajiao.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image that takes its height from its width and the aspect ratio of its picture.
 */
public class RatioImageView extends ImageView {
    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Drawables without an intrinsic size report -1, and an unspecified width has no size to
        // scale from; both cases use normal measuring.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0
            && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // The height spec is ignored here. With width 1080 and an 800x600 picture, the height
            // is 1080*600/800 = 810, using integer division.
            setMeasuredDimension(width, width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
