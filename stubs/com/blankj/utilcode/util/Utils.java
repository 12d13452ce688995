// Stand-in for blankj AndroidUtilCode (com.blankj.utilcode.util.Utils): holds the Application and the stack of live activities.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

public final class Utils {
    private static Application app;
    static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Utils() {
    }

    public static void init(Application application) {
        if (application == null || app == application) return;
        app = application;
        ACTIVITIES.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { ACTIVITIES.remove(a); ACTIVITIES.addLast(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { ACTIVITIES.remove(a); ACTIVITIES.addLast(a); }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { ACTIVITIES.remove(a); }
        });
    }

    public static Application getApp() {
        if (app == null) throw new IllegalStateException("Utils.init(Application) was not called");
        return app;
    }

    static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else MAIN.post(r);
    }
}
