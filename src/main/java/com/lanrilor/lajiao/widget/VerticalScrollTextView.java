/*
 * Splits the text into lines at startScroll and cycles through them: each line waits stillTime,
 * slides out upward while fading, and the next slides in from below. stopScroll cancels the timer
 * and the animation and puts the full text back.
 */
package com.lanrilor.lajiao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Notice text that shows its lines one at a time: each line stays for the still time, then
 * slides up and the next line comes in from below.
 */
public class VerticalScrollTextView extends TextView {
    /**
     * Both times are in milliseconds.
     */
    private int stillTime = 3000;
    private int animTime = 500;
    private String[] lines;
    private int index;
    private boolean scrolling;
    /**
     * A single Runnable instance, so removeCallbacks cancels exactly the one that was posted.
     */
    private final Runnable next = this::showNext;

    public VerticalScrollTextView(Context context) {
        super(context);
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextStillTime(int time) {
        stillTime = time;
    }

    public void setAnimTime(int time) {
        animTime = time;
    }

    public void startScroll() {
        // Stopping first puts the full text back, so a restart splits all the lines again instead
        // of only the one on screen.
        stopScroll();
        lines = getText().toString().split("\n");
        index = 0;
        scrolling = true;
        setText(lines[0]);
        // Single-line text is shown without any timer.
        if (lines.length > 1) {
            postDelayed(next, stillTime);
        }
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(next);
        animate().cancel();
        setTranslationY(0);
        setAlpha(1f);
        if (lines != null) {
            // Puts all lines back, so a later start shows them again.
            setText(String.join("\n", lines));
            lines = null;
        }
    }

    private void showNext() {
        if (!scrolling) {
            return;
        }
        // animTime is split evenly between the slide out and the slide in: 500 gives 250 each.
        animate().translationY(-getHeight()).alpha(0f).setDuration(animTime / 2).withEndAction(() -> {
            // Wraps to the first line: with three lines, index 2 goes to 0.
            index = (index + 1) % lines.length;
            setText(lines[index]);
            setTranslationY(getHeight());
            animate().translationY(0).alpha(1f).setDuration(animTime / 2).withEndAction(() -> {
                // Checked again because stopScroll may run while the animation is still going.
                if (scrolling) {
                    postDelayed(next, stillTime);
                }
            }).start();
        }).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the pending timer is removed here; the scrolling flag is left as it is.
        removeCallbacks(next);
    }
}
