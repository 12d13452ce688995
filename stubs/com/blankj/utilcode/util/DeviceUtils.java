// Stand-in for blankj AndroidUtilCode DeviceUtils.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.util.UUID;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isDevelopmentSettingsEnabled() {
        return Settings.Global.getInt(Utils.getApp().getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) > 0;
    }

    public static boolean isAdbEnabled() {
        return Settings.Global.getInt(Utils.getApp().getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
    }

    /** True when an su binary lies on one of the usual paths. */
    public static boolean isDeviceRooted() {
        String[] dirs = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/system/bin/failsafe/",
                "/data/local/xbin/", "/data/local/bin/", "/data/local/", "/system/sbin/", "/vendor/bin/"};
        for (String d : dirs) {
            if (new File(d + "su").exists()) return true;
        }
        return false;
    }

    /** True for the build properties of the stock emulators. */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys") && Build.MODEL.contains("sdk")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || "google_sdk".equals(Build.PRODUCT) || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }

    /** An id unique to this installation, kept in SharedPreferences. */
    public static synchronized String getUniqueDeviceId() {
        SharedPreferences sp = Utils.getApp().getSharedPreferences("utilcode", Context.MODE_PRIVATE);
        String id = sp.getString("KEY_UDID", null);
        if (id == null) {
            // This is always a fresh random UUID. The library first tries to build the id from the
            // device's Android ID or MAC address, and falls back to a random UUID only when those
            // fail.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("KEY_UDID", id).apply();
        }
        return id;
    }
}
