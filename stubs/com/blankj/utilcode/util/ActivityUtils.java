// Stand-in for blankj AndroidUtilCode ActivityUtils.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static boolean isActivityAlive(Context context) {
        Activity a = toActivity(context);
        return a != null && !a.isFinishing() && !a.isDestroyed();
    }

    public static Activity getTopActivity() {
        Iterator<Activity> it = Utils.ACTIVITIES.descendingIterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (isActivityAlive(a)) return a;
        }
        return null;
    }

    public static void startActivity(Intent intent) {
        Activity top = getTopActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(intent);
        }
    }

    static void finishAllActivities() {
        for (Activity a : new ArrayList<>(Utils.ACTIVITIES)) a.finish();
    }

    static Activity toActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
