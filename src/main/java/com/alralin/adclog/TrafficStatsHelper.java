/*
 * Sums the bytes this app received and sent on one network type over a time range, taken from
 * NetworkStatsManager summary buckets that match the app's own uid. The uid is looked up once and
 * cached. The lookup runs through an AspectJ around-advice, so the static join point built at
 * class load, PackageInfoClosure and queryPackageInfo together make the actual getPackageInfo
 * call.
 */
package com.alralin.adclog;

import android.Manifest;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.hook.MethodAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class TrafficStatsHelper {
    /**
     * APK的uid
     */
    public static volatile int cachedUid = -1;
    /**
     * Static description of the getPackageInfo call, built once by initJoinPoints and shared by
     * every join point created for the uid lookup.
     */
    private static JoinPoint.StaticPart packageInfoStaticPart;

    static {
        // Runs at class load, so the static part exists before queryTrafficBytes can create a join
        // point.
        initJoinPoints();
    }

    public static long queryTrafficBytes(@NonNull Context context, long startTime, long endTime, int networkType) {
        try {
            long totalByte=0;
            //判断READ_PHONE_STATE权限
            if (!TrafficStatsHelper.hasPhoneStatePermission()) {
                // Without the permission the result is 0, which looks the same as no traffic.
                return totalByte;
            }
            NetworkStatsManager networkStatsManager;
            if ((networkStatsManager=(NetworkStatsManager) context.getApplicationContext().getSystemService(Context.NETWORK_STATS_SERVICE))==null)
            {
                return totalByte;
            }

            // 只需要获取应用本身的uid
            long rxTraffic = 0, txTraffic = 0;
            NetworkStats networkStats = null;
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            try {
                // A failed query is only logged; networkStats stays null, the loop is skipped and
                // 0 is returned.
                networkStats = networkStatsManager.querySummary(networkType, null, startTime, endTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            while (networkStats != null && networkStats.hasNextBucket()) {
                networkStats.getNextBucket(bucket);
                int bucketUid=bucket.getUid();
                // Resolved on the first bucket; if the lookup fails or returns null, the uid stays
                // -1 and the lookup is tried again on each later bucket.
                if (cachedUid == -1) {
                    PackageManager packageManager = context.getApplicationContext().getPackageManager();
                    try {
                        String packageName=context.getApplicationContext().getPackageName();
                        // The join point and the closure state must carry the same manager, name
                        // and flags, in the order PackageInfoClosure reads them.
                        JoinPoint joinPoint=Factory.makeJP(packageInfoStaticPart,null,packageManager,packageName,Conversions.intObject(PackageManager.GET_META_DATA));
                        PackageInfo packageInfo = (PackageInfo) MethodAspect.getInstance().aroundCallGetPackageInfo(new PackageInfoClosure(new Object[]{packageManager,packageName,Conversions.intObject(PackageManager.GET_META_DATA),joinPoint}).linkClosureAndJoinPoint(16));
                        if (packageInfo != null) {
                            cachedUid = packageInfo.applicationInfo.uid;
                        }
                    } catch (PackageManager.NameNotFoundException ex) {
                        ex.printStackTrace();
                    }
                }
                if (cachedUid == bucketUid) {
                    // Example: two buckets for this uid with rx 500, tx 200 and rx 100, tx 0 give
                    // 800; buckets for other uids are skipped.
                    rxTraffic = rxTraffic + bucket.getRxBytes();
                    txTraffic = txTraffic + bucket.getTxBytes();
                }
            }
            if (networkStats != null) {
                networkStats.close();
            }
            totalByte=rxTraffic+txTraffic;
            return totalByte;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static boolean hasPhoneStatePermission() {
        // True only on API levels 23 to 27 with READ_PHONE_STATE granted, so on any other level
        // queryTrafficBytes returns 0. The check uses ContextHolder.appContext, not the caller's
        // context.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            int permissionGranted=ContextCompat.checkSelfPermission(ContextHolder.appContext, Manifest.permission.READ_PHONE_STATE);
            return permissionGranted==PackageManager.PERMISSION_GRANTED;
        }
        else
        {
            return false;
        }
    }

    static final PackageInfo queryPackageInfo(PackageManager packageManager,String packageName,int flags,JoinPoint joinPoint) throws PackageManager.NameNotFoundException
    {
        Object returnValue=packageManager.getPackageInfo(packageName,flags);
        return (PackageInfo)returnValue;
    }
    private static void initJoinPoints() {
        Factory factory=new Factory("SourceFile",TrafficStatsHelper.class);
        MethodSignature methodSignature=factory.makeMethodSig("401","getPackageInfo","android.content.pm.PackageManager","java.lang.String:int","arg0:arg1","android.content.pm.PackageManager$NameNotFoundException","android.content.pm.PackageInfo");
        packageInfoStaticPart=factory.makeSJP(JoinPoint.METHOD_CALL,methodSignature,3);
    }

    // Rethrows any throwable from the aspect call without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the original throwable, checked or not,
        // propagates; the method never returns normally.
        throw (T) thrown;
    }
}
