// Stand-in for material (BottomSheetBehavior): keeps a CoordinatorLayout child's sheet state and moves it:
// expanded shows the whole sheet at the bottom of the parent, collapsed leaves only the peek height (none here).
package com.google.android.material.bottomsheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    private final List<BottomSheetCallback> mCallbacks = new ArrayList<>();
    private int mState = STATE_COLLAPSED;
    /**
     * This is never set and stays 0, so a collapsed sheet sits wholly below the parent, while
     * material's default peek height is chosen automatically.
     */
    private int mPeekHeight;
    private V mView;

    public BottomSheetBehavior() {
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) params;
        // A child with no behavior gets a new one here, while material throws
        // IllegalArgumentException.
        if (lp.getBehavior() == null) {
            // No layout_behavior attribute here: the sheet gets its behavior now and is placed at once.
            BottomSheetBehavior<V> created = new BottomSheetBehavior<>();
            lp.setBehavior(created);
            if (view.getParent() instanceof View && ((View) view.getParent()).getHeight() > 0) {
                created.settle(view, (View) view.getParent());
            }
        }
        if (!(lp.getBehavior() instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        BottomSheetBehavior<V> behavior = (BottomSheetBehavior<V>) lp.getBehavior();
        behavior.mView = view;
        return behavior;
    }

    public void addBottomSheetCallback(BottomSheetCallback callback) {
        if (!mCallbacks.contains(callback)) mCallbacks.add(callback);
    }

    public void setState(int state) {
        if (state != STATE_EXPANDED && state != STATE_COLLAPSED) throw new IllegalArgumentException("Illegal state argument: " + state);
        if (state == mState) return;
        mState = state;
        if (mView != null && mView.getParent() instanceof View && ((View) mView.getParent()).getHeight() > 0) {
            settle(mView, (View) mView.getParent());
        }
        // The sheet jumps at once and each callback hears one onSlide of 0 or 1, then
        // onStateChanged, while material animates and reports STATE_SETTLING and many slide
        // offsets on the way.
        for (BottomSheetCallback callback : new ArrayList<>(mCallbacks)) {
            if (mView != null) {
                callback.onSlide(mView, state == STATE_EXPANDED ? 1f : 0f);
                callback.onStateChanged(mView, state);
            }
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        mView = child;
        settle(child, parent);
        return true;
    }

    private void settle(View child, View parent) {
        int parentHeight = parent.getHeight();
        int top = mState == STATE_EXPANDED ? Math.max(0, parentHeight - child.getHeight()) : parentHeight - mPeekHeight;
        child.offsetTopAndBottom(top - child.getTop());
    }
}
