// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk).
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    /** Tests set this to make start() report failure. */
    public static boolean failInit;
    /** Tests set this to make every ad load answer with onError. */
    public static boolean failLoads;
    private static volatile boolean ready;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /** Starts the SDK; the callback answers on the main looper. */
    public static void start(Callback callback) {
        StandIn.post(() -> {
            // Depends only on failInit here; no init() with an app id has to come first, as the
            // SDK needs.
            ready = !failInit;
            if (callback == null) return;
            if (ready) callback.success();
            else callback.fail(4000, "init failed");
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
