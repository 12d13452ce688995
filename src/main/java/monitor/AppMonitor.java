/*
 * A single instance owns one daemon scheduler thread that logs used heap against the maximum heap,
 * in KB, at a fixed rate. init is synchronized, and only the first call starts the timer; later
 * calls return at once, even with a different interval. The first log comes after one full
 * interval.
 */
package monitor;

import android.app.Application;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Logs the app's memory use every given number of seconds. */
public class AppMonitor {
    private static final AppMonitor INSTANCE = new AppMonitor();
    private ScheduledExecutorService timer;

    public static AppMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application, int intervalSeconds) {
        if (timer != null) {
            return;
        }
        // A daemon thread, so the timer does not keep the process alive.
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "AppMonitor");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleAtFixedRate(() -> {
            Runtime rt = Runtime.getRuntime();
            // Used heap is total minus free; with 64 MB total and 16 MB free, this logs 49152 KB.
            Log.i("AppMonitor", application.getPackageName() + " heap used "
                    + (rt.totalMemory() - rt.freeMemory()) / 1024 + " KB of " + rt.maxMemory() / 1024 + " KB");
        }, intervalSeconds, intervalSeconds, TimeUnit.SECONDS);
    }
}
