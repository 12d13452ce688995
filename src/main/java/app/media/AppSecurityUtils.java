package app.media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import java.nio.charset.StandardCharsets;

import app.remote.AppApi;
import app.task.TaskService;
import app.task.UserManager;
import crypto.AesCipher;

/**
 * The app's own key: AES of the server's config and of bundled data, request signing, and the
 * error codes that mean a lost login or stale keys.
 */
public class AppSecurityUtils {
    /** The app key shared with the server (AES config, binary-encoded values). */
    public static String privateKey = "app-protocol-key-v1";
    /** One feed reply fetched at start-up, replayed once by AppApi.loadVideoList. */
    public static String cachedValue;

    /** Signing is possible once the server's config has brought the app secret. */
    public static boolean isEnabled() {
        return !TextUtils.isEmpty(TaskService.getInstance().getAppSecret());
    }

    /** HMAC-SHA256 of content under key, lower-case hex. */
    public static String sign(String key, String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            byte[] k = (key == null ? "" : key).getBytes(StandardCharsets.UTF_8);
            // An empty key (no ad token fetched yet) is HMAC's all-zero key; SecretKeySpec refuses an empty array.
            mac.init(new SecretKeySpec(k.length == 0 ? new byte[1] : k, "HmacSHA256"));
            byte[] out = mac.doFinal((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : out) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encryptAes(String content) {
        try {
            return AesCipher.encrypt(AesCipher.parseKey(AesCipher.createKey(privateKey)), content);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decryptAes(String data) {
        try {
            return AesCipher.decrypt(AesCipher.createKey(privateKey), data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isLoginInvalid(int code) {
        return code == 401 || code == 100105;
    }

    public static boolean isTokenInvalid(int code) {
        return isLoginInvalid(code);
    }

    /** A lost login signs the user out; stale keys (100109) are fetched again. */
    public static void handleErrorCode(int code) {
        if (isLoginInvalid(code)) {
            UserManager.getInstance().logout();
        } else if (code == 100109) {
            AppApi.getInstance().fetchEncryptionKeys(true, null);
        }
    }

    public static boolean isAccessibilityServiceEnabled(Context context) {
        try {
            String services = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1
                    && !TextUtils.isEmpty(services);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isAlipayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
