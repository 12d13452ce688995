/*
 * LinearLayout that hands its background to a RadiusDrawableHelper. It passes the selected state
 * on to the helper, and after each layout sets the radius to half the height when the helper's
 * half-height option is on.
 */
package com.dorbero.base.mei.widget.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ui.radius.RadiusDrawableHelper;

/**
 * LinearLayout whose background is a rounded shape built from the rv_* attributes.
 */
public class RadiusLinearLayout extends LinearLayout {
    private final RadiusDrawableHelper<?> delegate;

    public RadiusLinearLayout(Context context) {
        this(context, null);
    }

    public RadiusLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new RadiusDrawableHelper<>(this, context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The delegate is a final field that is still null while the superclass constructor runs,
        // so any setSelected call made from there skips the helper.
        if (delegate != null) delegate.setSelected(selected);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (delegate != null && delegate.isRadiusHalfHeightEnable()) {
            // Reapplied after every layout, because the height, and with it the radius, is only
            // known then; a 48 px tall layout gets a radius of 24.
            delegate.setRadius(getHeight() / 2f);
            delegate.updateBackground();
        }
    }
}
