// Stand-in for the GDT / Tencent Ads SDK (com.qq.e).
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class GDTAdSdk {
    /** Tests set this to make start() report failure. */
    public static boolean failInit;
    /** Tests set this to make every GDT ad load answer with onNoAD / onError. */
    public static boolean failLoads;
    private static String appId;

    private GDTAdSdk() {
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failInit || appId == null) listener.onStartFailed(new IllegalStateException("start failed"));
            else listener.onStartSuccess();
        });
    }
}
