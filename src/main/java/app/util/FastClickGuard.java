/*
 * Rejects taps closer together than 500 ms to the last accepted one, with one shared time across
 * the process.
 */
package app.util;

import android.os.SystemClock;

/**
 * Double-tap guard: a click within MIN_INTERVAL_MS of the last accepted one counts as fast.
 */
public final class FastClickGuard {
    private static final long MIN_INTERVAL_MS = 500;
    /**
     * Starting at minus the interval makes the very first click count as slow: now minus (−500) is
     * at least 500.
     */
    private static long lastClickTime = -MIN_INTERVAL_MS;

    private FastClickGuard() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // With the last accepted click at 1000, a click at 1300 is fast and leaves lastClickTime
        // unchanged; a click at 1600 is accepted and becomes the new mark.
        if (now >= lastClickTime && now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
