/*
 * Keeps an expansion value from 0 to 1 and a state among the four constants. onMeasure scales the
 * normally measured height by that value. expand and collapse run a ValueAnimator from the current
 * value to the target, or jump straight there when the view is detached or the duration is not
 * positive. Every change goes through setExpansion, which also sets visibility, asks for a new
 * layout and tells the listener.
 */
package com.dorbero.base.mei.widget.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Container whose height follows an expansion from 0 (collapsed) to 1 (expanded) of its
 * children's height; expand and collapse animate between the two and report each step.
 */
public class ExpandableLayout extends FrameLayout {

    public static final int COLLAPSED = 0;
    public static final int COLLAPSING = 1;
    public static final int EXPANDING = 2;
    public static final int EXPANDED = 3;

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    /**
     * Animation length in milliseconds, as used by ValueAnimator; a value of 0 or less makes every
     * change instant.
     */
    private int duration = 300;
    private float expansion = 0f;
    private int state = COLLAPSED;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        // Counts a view that is still opening as expanded, so a toggle made halfway through an
        // expand will collapse it.
        return state == EXPANDING || state == EXPANDED;
    }

    public void expand() {
        animateTo(1f);
    }

    public void collapse() {
        animateTo(0f);
    }

    private void animateTo(float target) {
        // Cancels any running animation so that two animators never fight over the value. A new
        // run starts from wherever the cancelled one stopped.
        if (animator != null) animator.cancel();
        if (!isAttachedToWindow() || duration <= 0) {
            setExpansion(target);
            return;
        }
        int moving = target > expansion ? EXPANDING : COLLAPSING;
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            float value = (float) a.getAnimatedValue();
            // Only the final frame, where the value equals the target, gets COLLAPSED or EXPANDED;
            // every frame before it reports the moving state.
            setExpansion(value, value == target ? (target == 0f ? COLLAPSED : EXPANDED) : moving);
        });
        animator.start();
    }

    private void setExpansion(float value) {
        // A jump without animation maps 0 to COLLAPSED and every other value to EXPANDED.
        setExpansion(value, value == 0f ? COLLAPSED : EXPANDED);
    }

    private void setExpansion(float value, int newState) {
        expansion = value;
        state = newState;
        // At exactly 0 the view becomes GONE, so it takes no space in its parent even apart from
        // the zero height.
        setVisibility(value == 0f ? GONE : VISIBLE);
        requestLayout();
        if (listener != null) listener.onExpansionUpdate(value, newState);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children measured at 200 px with expansion 0.25 give a height of round(50) = 50 px. The
        // width is left as measured.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }
}
