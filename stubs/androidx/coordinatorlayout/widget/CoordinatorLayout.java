// Stand-in for androidx.coordinatorlayout (CoordinatorLayout): a FrameLayout whose children may carry a
// Behavior that positions them after the frame layout pass (the bottom sheet uses this).
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // All children get the frame layout first, and the Behavior's return value is ignored.
        // AndroidX lays out a child itself only when there is no Behavior or the Behavior returns
        // false.
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Behavior<View> behavior = ((LayoutParams) child.getLayoutParams()).mBehavior;
            if (behavior != null && child.getVisibility() != GONE) behavior.onLayoutChild(this, child, getLayoutDirection());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) lp) : new LayoutParams(lp);
    }

    public abstract static class Behavior<V extends View> {
        /** Positions the child after the parent laid it out; true if it did. */
        public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
            return false;
        }
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        Behavior mBehavior;

        public LayoutParams(Context c, AttributeSet attrs) {
            // A layout_behavior attribute is not read here, so only setBehavior attaches one.
            // AndroidX creates the named Behavior from XML.
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public Behavior getBehavior() {
            return mBehavior;
        }

        public void setBehavior(Behavior behavior) {
            mBehavior = behavior;
        }
    }
}
