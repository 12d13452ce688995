/*
 * Converts dp to whole pixels by scaling with the display density and rounding half up; for
 * example, 10 dp at density 1.5 gives 15.
 */
package app.ui.util;

import android.content.Context;

public final class DensityUtils {
    // dp转换成px
    public static int dpToPx(final Context context, final double dp) {
        return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
