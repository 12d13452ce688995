/*
 * A text change keeps the old text and moves progress from 0 to 1 with a ValueAnimator. onDraw
 * slides both texts by one line height, scaled by the progress that remains, inside a clip. The
 * measured width covers the wider of the two texts, so neither is cut off during the roll. Null
 * text is treated as empty, and the same text again does nothing.
 */
package com.dorbero.base.mei.widget.ticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Shows a line of text; a new text rolls in from the preferred direction over the animation
 * duration.
 */
public class TickerView extends View {

    public enum ScrollingDirection {
        ANY, UP, DOWN
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private String previousText = "";
    private ScrollingDirection direction = ScrollingDirection.ANY;
    private long animationDuration = 350;
    private Interpolator interpolator;
    /**
     * At 1 the new text sits in its final place and the old one is not drawn.
     */
    private float progress = 1f;
    private ValueAnimator animator;

    public TickerView(Context context) {
        this(context, null);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setPreferredScrollingDirection(ScrollingDirection direction) {
        this.direction = direction;
    }

    public void setAnimationDuration(int duration) {
        this.animationDuration = duration;
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        String next = text == null ? "" : text;
        // Setting the text that is already shown is a no-op, so repeated updates do not start the
        // roll again.
        if (next.equals(this.text)) return;
        // If a roll is interrupted, the old text becomes the text that was rolling in, and the new
        // roll starts from there.
        previousText = this.text;
        this.text = next;
        // A new layout is needed because the width depends on both the old and the new text.
        requestLayout();
        if (animator != null) animator.cancel();
        // Detached views, or a duration of 0 or less, skip the roll and show the new text at once.
        if (animationDuration <= 0 || !isAttachedToWindow()) {
            progress = 1f;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationDuration);
        if (interpolator != null) animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // For example, with "99" at 20 px and "100" at 30 px the content width is 30 plus the
        // horizontal padding, whichever of the two is current.
        int w = (int) Math.ceil(Math.max(paint.measureText(text), paint.measureText(previousText))) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        // The font ascent is negative, so subtracting it puts the baseline one ascent below the
        // top padding.
        float baseline = getPaddingTop() - fm.ascent;
        // UP rolls the new text in from below, DOWN from above.
        float sign = direction == ScrollingDirection.DOWN ? -1f : 1f;
        // With lineHeight 20 and progress 0.25, under UP the new text is drawn 15 px below its
        // place and the old text 5 px above it. ANY moves the same way as UP.
        float offset = (1f - progress) * lineHeight * sign;
        canvas.save();
        // The clip hides the parts of either text that slide outside the view.
        canvas.clipRect(0, 0, getWidth(), getHeight());
        // The old text is skipped once the roll has finished.
        if (progress < 1f) {
            canvas.drawText(previousText, getPaddingLeft(), baseline + offset - lineHeight * sign, paint);
        }
        canvas.drawText(text, getPaddingLeft(), baseline + offset, paint);
        canvas.restore();
    }
}
