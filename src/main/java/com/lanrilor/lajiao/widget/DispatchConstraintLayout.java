/*
 * A ConstraintLayout whose touch delivery to its children can be switched off. When that is on, it
 * consumes every touch event itself and reports only the finger lifting to a listener. When it is
 * off, it dispatches as usual.
 */
package com.lanrilor.lajiao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class DispatchConstraintLayout extends ConstraintLayout {
    private OnDispatchListener dispatchListener;
    /**
     * It starts off, so the layout behaves like a plain ConstraintLayout until setDispatch(true).
     */
    private boolean dispatchEnabled = false;

    public DispatchConstraintLayout(Context context) {
        this(context, null);
    }

    public DispatchConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DispatchConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDispatch(boolean enabled) {
        dispatchEnabled = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dispatchEnabled) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                if (dispatchListener != null) {
                    dispatchListener.onTouchUp();
                }
            }
            // Returning true for every event, ACTION_DOWN included, claims the whole gesture
            // without calling super, so no child sees it.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnDispatchListener {
        void onTouchUp();
    }

    public void setOnDispatchListener(OnDispatchListener listener) {
        dispatchListener = listener;
    }
}
