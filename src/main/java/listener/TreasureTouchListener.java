/*
 * Scales the touched view to 90 percent while it is pressed and restores it on up or cancel. It
 * fires the click action only when the finger lifts inside the view.
 */
package listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shrinks the touched view while pressed and runs the click action when the press ends inside it.
 */
public class TreasureTouchListener implements View.OnTouchListener {
    private static final float PRESSED_SCALE = 0.9f;
    private Runnable clickAction;

    /**
     * Returns this, typed as View.OnTouchListener, so the call can go straight into
     * setOnTouchListener.
     */
    public View.OnTouchListener setClickAction(Runnable action) {
        this.clickAction = action;
        return this;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setScaleX(PRESSED_SCALE);
                v.setScaleY(PRESSED_SCALE);
                // Returning true on down is what makes the view receive the later up and cancel
                // events.
                return true;
            case MotionEvent.ACTION_UP:
                v.setScaleX(1f);
                v.setScaleY(1f);
                // Event coordinates are relative to the view, so 0..width by 0..height is the
                // inside. Lifting at x = -5 only restores the scale and runs nothing.
                if (event.getX() >= 0 && event.getX() <= v.getWidth() && event.getY() >= 0 && event.getY() <= v.getHeight()
                        && clickAction != null) {
                    clickAction.run();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                v.setScaleX(1f);
                v.setScaleY(1f);
                return true;
            default:
                return false;
        }
    }
}
