/*
 * Draws a rounded track and a white knob itself instead of using a button drawable. The on/off
 * state, the toggle on click and the checked-change listener all come from CompoundButton.
 */
package com.dorbero.base.mei.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CompoundButton;

/**
 * On/off switch: a click toggles it, and the checked-change listener hears every change.
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The background and button drawable are cleared so that only what onDraw paints is shown.
        setClickable(true);
        setBackground(null);
        setButtonDrawable(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        // The default size is 48×28 dp; resolveSize keeps a parent's exact size or a smaller
        // maximum size.
        setMeasuredDimension(resolveSize(Math.round(48 * dp), widthMeasureSpec), resolveSize(Math.round(28 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(isChecked() ? 0xFF4CD964 : 0xFFE5E5E5);
        canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
        // With h = 28 the track radius is 14 and the knob radius is 14 - 2 = 12, which leaves a 2
        // px ring of track colour around the knob.
        float r = h / 2f - h / 14f;
        paint.setColor(Color.WHITE);
        // The knob centre sits half a height in from the left end when off and from the right end
        // when on.
        canvas.drawCircle(isChecked() ? w - h / 2f : h / 2f, h / 2f, r, paint);
    }
}
