/*
 * TextView that hands its background to a RadiusDrawableHelper and exposes that helper through
 * getDelegate. Beyond the selected state and the half-height radius, it can also force a square
 * size in onMeasure, measuring twice so the text is laid out again for the final size.
 */
package com.dorbero.base.mei.widget.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import ui.radius.RadiusDrawableHelper;

/**
 * TextView whose background is a rounded shape built from the rv_* attributes.
 */
public class RadiusTextView extends TextView {
    private final RadiusDrawableHelper<?> delegate;

    public RadiusTextView(Context context) {
        this(context, null);
    }

    public RadiusTextView(Context context, AttributeSet attrs) {
        // Defaults to the platform textViewStyle so that the normal TextView look still applies.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RadiusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new RadiusDrawableHelper<>(this, context, attrs);
    }

    public RadiusDrawableHelper<?> getDelegate() {
        return delegate;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The delegate is null during the superclass constructor, so a call made from there skips
        // the helper.
        if (delegate != null) delegate.setSelected(selected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (delegate != null && delegate.isWidthHeightEqualEnable()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The first pass finds the natural size, and the larger side wins. For example, 30×20
            // becomes an exact 30×30 spec for both dimensions.
            int size = MeasureSpec.makeMeasureSpec(Math.max(getMeasuredWidth(), getMeasuredHeight()), MeasureSpec.EXACTLY);
            super.onMeasure(size, size);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (delegate != null && delegate.isRadiusHalfHeightEnable()) {
            // Runs after onMeasure, so with a square size the radius is half the side, which draws
            // a circle.
            delegate.setRadius(getHeight() / 2f);
            delegate.updateBackground();
        }
    }
}
