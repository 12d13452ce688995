/*
 * Pinch zoom done by a ScaleGestureDetector that builds up a Matrix, which onDraw applies on top
 * of the ImageView's normal drawing. The running scale is clamped between 1 and MAX_SCALE, and the
 * matrix is scaled around the pinch focus.
 */
package com.dorbero.base.mei.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that can be zoomed with a pinch between its own size and four times that.
 */
public class ZoomImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector detector;
    private float scale = 1f;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamps the total scale and not the step. From scale 3.5 a pinch factor of 1.5
                // gives min(4, 5.25) = 4, so only 4 / 3.5 ≈ 1.14 is applied below.
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * d.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Touches are consumed while a pinch is in progress; otherwise the normal ImageView
        // handling, such as clicks, still runs.
        return detector.isInProgress() || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        canvas.save();
        // The zoom goes onto the canvas before the ImageView draws, so it adds to the view's own
        // image matrix instead of replacing it.
        canvas.concat(zoom);
        super.onDraw(canvas);
        canvas.restore();
    }
}
