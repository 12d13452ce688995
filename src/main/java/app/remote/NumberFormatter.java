package app.remote;

import java.util.Locale;

/**
 * Counts for display: below ten thousand as they are, above in units of 万 ("w") with one decimal.
 */
public class NumberFormatter {
    public static String format(int count) {
        if (count < 10000) {
            return String.valueOf(Math.max(count, 0));
        }
        return String.format(Locale.US, "%.1fw", count / 10000f);
    }
}
