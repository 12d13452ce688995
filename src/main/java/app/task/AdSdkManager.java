package app.task;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the TT ad SDK once and hands out its manager. Callers that need the SDK call init first;
 * once a start has succeeded, later inits answer success straight away.
 */
public class AdSdkManager {
    private static final AdSdkManager INSTANCE = new AdSdkManager();
    private static volatile boolean initSuccess = false;

    private AdSdkManager() {
    }

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static TTAdManager getTtAdManager() {
        return getAdManager();
    }

    public TTAdNative createAdNative(Context context) {
        return getAdManager().createAdNative(context);
    }

    public static void setInitSuccess(boolean success) {
        initSuccess = success;
    }

    /**
     * Starts the SDK. A success is recorded before the callback runs; a failure is left to the
     * callback.
     */
    public static void init(Context context, TTAdSdk.Callback callback) {
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                setInitSuccess(true);
                callback.success();
            }

            @Override
            public void fail(int code, String msg) {
                callback.fail(code, msg);
            }
        });
    }

    public static void init(Context context, InitCallback callback) {
        if (initSuccess && TTAdSdk.isSdkReady()) {
            callback.onSuccess();
            return;
        }
        init(context, new TTAdSdk.Callback() {
            @Override
            public void success() {
                callback.onSuccess();
            }

            @Override
            public void fail(int code, String msg) {
                setInitSuccess(false);
                callback.onFail(code, msg);
            }
        });
    }

    public interface InitCallback {
        void onSuccess();

        void onFail(int code, String msg);
    }
}
