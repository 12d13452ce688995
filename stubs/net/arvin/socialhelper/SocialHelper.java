// Stand-in for SocialHelper (net.arvin.socialhelper), the WeChat/QQ sign-in and share library.
package net.arvin.socialhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import net.arvin.socialhelper.callback.SocialLoginCallback;
import net.arvin.socialhelper.callback.SocialShareCallback;
import net.arvin.socialhelper.entities.ShareEntity;
import net.arvin.socialhelper.entities.ThirdInfoEntity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Sign-in answers on the main looper with an identity made from the request (app id, platform and
 * time), never a fixed user; shares answer success. Tests set failLogins / failShares to get errors.
 */
public class SocialHelper {
    public static boolean failLogins;
    public static boolean failShares;
    private static final int TYPE_WX = 1;
    private static final int TYPE_QQ = 2;
    private final String wxAppId;
    private final String qqAppId;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SocialHelper(String wxAppId, String qqAppId) {
        this.wxAppId = wxAppId;
        this.qqAppId = qqAppId;
    }

    public void loginWX(Activity activity, SocialLoginCallback callback) {
        login("wx", wxAppId, true, callback);
    }

    public void loginQQ(Activity activity, SocialLoginCallback callback) {
        login("qq", qqAppId, false, callback);
    }

    private void login(String platform, String appId, boolean withUnionId, SocialLoginCallback callback) {
        long time = System.currentTimeMillis();
        main.post(() -> {
            if (failLogins) {
                callback.socialError("授权失败");
                return;
            }
            // The ids come from the request time, so repeated sign-ins give different users,
            // unlike the real platforms, which return the same openId for one account.
            String openId = hash(platform + ":" + appId + ":" + time);
            String unionId = withUnionId ? hash("union:" + openId) : null;
            callback.loginSuccess(new ThirdInfoEntity(openId, unionId, platform + "_" + openId.substring(0, 6), ""));
        });
    }

    public void shareWX(Activity activity, ShareEntity entity, SocialShareCallback callback) {
        share(TYPE_WX, callback);
    }

    public void shareQQ(Activity activity, ShareEntity entity, SocialShareCallback callback) {
        share(TYPE_QQ, callback);
    }

    /**
     * The entity and activity are never used and no share screen opens.
     */
    private void share(int type, SocialShareCallback callback) {
        main.post(() -> {
            if (failShares) callback.socialError("分享失败");
            else callback.shareSuccess(type);
        });
    }

    /**
     * Does nothing here, while SocialHelper hands this result to the QQ SDK.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static String hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 16; i++) b.append(String.format("%02x", d[i]));
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
