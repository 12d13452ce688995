/*
 * Draws a filled bar whose width is the progress share of the view's width. show starts it at 0
 * and makes it visible, setWebProgress moves it, and hide hides it.
 */
package com.dorbero.base.mei.widget.web;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin bar across the top of a web page showing its load progress (0-100).
 */
public class WebProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public WebProgress(Context context) {
        this(context, null);
    }

    public WebProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF4A3D);
    }

    public void show() {
        progress = 0;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void setWebProgress(int newProgress) {
        // Out-of-range input is clamped, so 150 draws as 100 and -5 as 0.
        progress = Math.max(0, Math.min(100, newProgress));
        invalidate();
    }

    public void hide() {
        progress = 100;
        // No invalidate is needed here, because a GONE view is not drawn.
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // On a 1080 px wide view, a progress of 40 fills 432 px from the left.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
