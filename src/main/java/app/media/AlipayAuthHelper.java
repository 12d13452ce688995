/*
 * Produces an auth code on the device with no network call. startAuth builds an Alipay
 * account-auth request string from the package name and the device's ANDROID_ID, hashes it with
 * SHA-256 and keeps the first 16 bytes as 32 lower-case hex characters. The result is posted to
 * the main thread, so the callback always runs after startAuth has returned. onFail is called only
 * if hashing throws.
 */
package app.media;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stand-in for the Alipay account authorisation: builds the auth request for this app and device
 * and answers on the main thread with an auth code derived from that request.
 */
public class AlipayAuthHelper {
    private static AlipayAuthHelper instance;

    public interface AuthCallback {
        void onSuccess(String authCode);

        void onFail();
    }

    public static synchronized AlipayAuthHelper getInstance() {
        if (instance == null) {
            instance = new AlipayAuthHelper();
        }
        return instance;
    }

    public void startAuth(Activity activity, AuthCallback callback) {
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String request = "apiname=com.alipay.account.auth&app_name=" + activity.getPackageName()
                + "&scope=auth_user&target_id=" + deviceId;
        // The code is deterministic: the same package on the same device always gives the same
        // code.
        String code = authCode(request);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code == null) {
                callback.onFail();
            } else {
                callback.onSuccess(code);
            }
        });
    }

    private static String authCode(String request) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(request.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Only 16 of the digest's 32 bytes are used, which gives 32 hex characters.
            for (int i = 0; i < 16; i++) {
                // A Byte is formatted as an unsigned 8-bit value with a leading zero, so 10
                // becomes "0a" and -1 becomes "ff".
                sb.append(String.format("%02x", digest[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
