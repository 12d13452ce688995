/*
 * Callbacks for activity lifecycle events, plus one for a fragment being attached to its activity;
 * every callback receives the activity it concerns.
 */
package com.alralin.adclog;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * activity生命周期管理
 */
public interface ActivityLifecycleListener {
    void onActivityCreated(Activity activity, Bundle bundle);
    void onActivityStarted(Activity activity);
    void onFragmentAttached(Activity activity, Fragment fragment);
    void onActivityResumed(Activity activity);
    void onActivityPaused(Activity activity);
    void onActivityStopped(Activity activity);
    void onActivityDestroyed(Activity activity);
}
