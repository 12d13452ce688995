// Stand-in for RxAndroid (AndroidSchedulers): a Scheduler that runs work on the main Looper.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

public final class AndroidSchedulers {
    private static final Scheduler MAIN_THREAD = new HandlerScheduler(new Handler(Looper.getMainLooper()));

    private AndroidSchedulers() {
    }

    /**
     * Not routed through RxAndroidPlugins, so its main-thread hook cannot replace this scheduler,
     * unlike RxAndroid.
     */
    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }
}
