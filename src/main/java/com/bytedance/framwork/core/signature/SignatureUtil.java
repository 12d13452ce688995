/*
 * Computes the SHA-1 fingerprint of the app's first signing certificate as colon-separated
 * uppercase hex, caching it after the first success. The package lookup goes through
 * MethodAspect's around advice: getSignatureSha1 wraps it in a PackageInfoClosure with a join
 * point built from the static part prepared at class load, and that closure's run calls
 * fetchPackageInfo for the real PackageManager call.
 */
package com.bytedance.framwork.core.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import app.hook.MethodAspect;

public class SignatureUtil {

    private static JoinPoint.StaticPart getPackageInfoStaticPart;

    /**
     * Empty means not yet computed; failures return null without storing anything, so a later call
     * retries.
     */
    private static String cachedSignature = "";

    public static String getSignatureSha1(Context context) {
        try {
            try {

                if (!TextUtils.isEmpty(cachedSignature)) {

                    return cachedSignature;
                }

                PackageManager pm = context.getPackageManager();
                String packageName = context.getPackageName();
                // getPackageInfo(packageName, GET_SIGNATURES) is routed through the aspect's around advice
                PackageInfo packageInfo = (PackageInfo) MethodAspect.getInstance().aroundCallGetPackageInfo(new PackageInfoClosure(new Object[]{pm, packageName, Conversions.intObject(64), Factory.makeJP(getPackageInfoStaticPart, (Object) null, pm, packageName, Conversions.intObject(64))}).linkClosureAndJoinPoint(16));

                Signature[] certs = packageInfo.signatures;

                // Only the first certificate is hashed.
                byte[] raw = certs[0].toByteArray();

                String result = "";

                MessageDigest md = MessageDigest.getInstance("SHA1");
                byte[] der = md.digest(raw);

                StringBuffer sb = new StringBuffer();

                for (int i = 0; i < der.length; i++) {

                    // Masking with 0xFF maps a negative byte into 0-255, so -1 becomes FF and 10
                    // becomes A, padded below to 0A.
                    String ss = Integer.toHexString(der[i] & 0xFF).toUpperCase(
                            Locale.US);

                    if (ss.length() == 1) {
                        sb.append("0");
                    }

                    sb.append(ss);

                    sb.append(":");
                }

                result = sb.toString();

                // Drops the trailing colon; a 20-byte SHA-1 digest gives 20 pairs and 19
                // separators, 59 characters.
                result = result.substring(0, result.length() - 1);

                cachedSignature = result;

                return result;

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when lookup or hashing fails; if the advice returns null, the resulting
            // NullPointerException is caught above and also ends here.
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Performs the real getPackageInfo call for PackageInfoClosure; a NameNotFoundException is
     * rethrown unchecked through sneakyThrow, so it still reaches the caller's catch.
     */
    static final PackageInfo fetchPackageInfo(PackageManager aspect, String packageName, int i, JoinPoint thisJoinPoint) {
        try {
            return aspect.getPackageInfo(packageName, i);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    static {
        initStaticPart();
    }

    /**
     * Describes the call site as a method-call to PackageManager.getPackageInfo(String, int)
     * declaring NameNotFoundException; the static block runs this at class load, before
     * getSignatureSha1 can use the static part.
     */
    private static void initStaticPart() {
        Factory factory = new Factory("SignatureUtil.java", SignatureUtil.class);
        getPackageInfoStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("401", "getPackageInfo", "android.content.pm.PackageManager", "java.lang.String:int", "arg0:arg1", "android.content.pm.PackageManager$NameNotFoundException", "android.content.pm.PackageInfo"), 24);
    }

    // Rethrows any throwable, including checked ones, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
