// Stand-in for blankj AndroidUtilCode AppUtils on PackageManager.
package com.blankj.utilcode.util;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Process;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isAppInstalled(String packageName) {
        if (packageName == null || packageName.isEmpty()) return false;
        try {
            Utils.getApp().getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchApp(String packageName) {
        if (packageName == null || packageName.isEmpty()) return;
        Intent intent = Utils.getApp().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) return;
        ActivityUtils.startActivity(intent);
    }

    public static String getAppVersionName() {
        PackageInfo pi = packageInfo(0);
        return pi == null || pi.versionName == null ? "" : pi.versionName;
    }

    /** Finishes every activity, then ends the process. */
    public static void exitApp() {
        ActivityUtils.finishAllActivities();
        Process.killProcess(Process.myPid());
    }

    static PackageInfo packageInfo(int flags) {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getAppVersionCode() {
        PackageInfo pi = packageInfo(0);
        return pi == null ? -1 : (int) pi.getLongVersionCode();
    }

    public static boolean isAppDebug() {
        return (Utils.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Hands the apk to the package installer. */
    public static void installApp(File apk) {
        if (apk == null || !apk.isFile()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // This passes a file Uri. The library's installApp builds a content Uri through its own
        // file provider instead.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Utils.getApp().startActivity(intent);
    }

    /** One "AA:BB:..." entry per signing certificate. */
    public static List<String> getAppSignaturesSHA1() {
        List<String> out = new ArrayList<>();
        PackageInfo pi = packageInfo(PackageManager.GET_SIGNATURES);
        if (pi == null || pi.signatures == null) return out;
        try {
            for (Signature s : pi.signatures) {
                byte[] d = MessageDigest.getInstance("SHA1").digest(s.toByteArray());
                StringBuilder sb = new StringBuilder();
                for (byte b : d) {
                    if (sb.length() > 0) sb.append(':');
                    sb.append(String.format("%02X", b));
                }
                out.add(sb.toString());
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}
