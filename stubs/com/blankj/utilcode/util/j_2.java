// Stand-in for blankj AndroidUtilCode AppUtils under its obfuscated name j_2.
package com.blankj.utilcode.util;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public final class j_2 {
    private j_2() {
    }

    /** exitApp. */
    public static void b() { AppUtils.exitApp(); }

    /** isAppInstalled. */
    public static boolean x(String packageName) { return AppUtils.isAppInstalled(packageName); }

    /** launchApp. */
    public static void y(String packageName) { AppUtils.launchApp(packageName); }

    /** getAppVersionName. */
    public static String l() { return AppUtils.getAppVersionName(); }

    /** getAppVersionCode. */
    public static int j() {
        PackageInfo pi = AppUtils.packageInfo(0);
        return pi == null ? -1 : (int) pi.getLongVersionCode();
    }

    /** isAppDebug. */
    public static boolean v() {
        return (Utils.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** installApp: hands the apk to the package installer. */
    public static void u(File apk) {
        if (apk == null || !apk.isFile()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Utils.getApp().startActivity(intent);
    }

    /** getAppSignaturesSHA1: one "AA:BB:..." entry per signing certificate. */
    public static List<String> h() {
        List<String> out = new ArrayList<>();
        PackageInfo pi = AppUtils.packageInfo(PackageManager.GET_SIGNATURES);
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
