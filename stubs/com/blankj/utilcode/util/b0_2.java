// Stand-in for blankj AndroidUtilCode DeviceUtils under its obfuscated name b0_2.
package com.blankj.utilcode.util;

import android.os.Build;
import android.provider.Settings;

import java.io.File;

public final class b0_2 {
    private b0_2() {
    }

    /** isDevelopmentSettingsEnabled. */
    public static boolean A() {
        return Settings.Global.getInt(Utils.getApp().getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) > 0;
    }

    /** isAdbEnabled. */
    public static boolean y() {
        return Settings.Global.getInt(Utils.getApp().getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
    }

    /** isDeviceRooted: an su binary on one of the usual paths. */
    public static boolean B() {
        String[] dirs = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/system/bin/failsafe/",
                "/data/local/xbin/", "/data/local/bin/", "/data/local/", "/system/sbin/", "/vendor/bin/"};
        for (String d : dirs) {
            if (new File(d + "su").exists()) return true;
        }
        return false;
    }

    /** isEmulator: the build properties of the stock emulators. */
    public static boolean C() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys") && Build.MODEL.contains("sdk")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || "google_sdk".equals(Build.PRODUCT) || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }
}
