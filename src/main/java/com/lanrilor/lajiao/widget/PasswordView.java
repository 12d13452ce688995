/*
 * Draws four outlined cells across the view's width and a dot in as many cells as
 * setPassWordLength has counted, redrawing after each change.
 */
package com.lanrilor.lajiao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of four password cells; a dot is drawn in each cell already typed.
 */
public class PasswordView extends View {
    private static final int CELLS = 4;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int length;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A 2dp stroke converted to pixels by the screen density.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.LTGRAY);
        dotPaint.setColor(Color.BLACK);
    }

    public void setPassWordLength(int length) {
        // Clamped to 0..4: 6 shows four dots and -1 shows none.
        this.length = Math.max(0, Math.min(length, CELLS));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each cell takes a quarter of the width; 400px gives 100px cells.
        float cell = (float) getWidth() / CELLS;
        // Insetting by half the stroke keeps the outline from being clipped at the view's edges.
        float half = borderPaint.getStrokeWidth() / 2;
        for (int i = 0; i < CELLS; i++) {
            canvas.drawRect(i * cell + half, half, (i + 1) * cell - half, getHeight() - half, borderPaint);
            if (i < length) {
                // The dot radius is an eighth of the smaller of cell width and height: 100x80
                // gives 10.
                canvas.drawCircle(i * cell + cell / 2, getHeight() / 2f, Math.min(cell, getHeight()) / 8, dotPaint);
            }
        }
    }
}
