/*
 * Opens the app's private "app_settings" preference file once and keeps it.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings store backed by the app's shared preferences.
 */
public class AppSettings {
    private final SharedPreferences prefs;

    public AppSettings(Context context) {
        prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }
}
