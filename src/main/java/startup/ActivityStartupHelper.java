/*
 * Stores the elapsed realtime of the first init call; later calls keep it, because 0 marks the
 * unset value.
 */
package startup;

import android.os.SystemClock;

/** Notes when the first activity of the process was created. */
public class ActivityStartupHelper {
    private static long firstActivityTime;

    public static void init() {
        if (firstActivityTime == 0) {
            firstActivityTime = SystemClock.elapsedRealtime();
        }
    }
}
