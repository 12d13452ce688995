// Stand-in for the ByteDance DP content SDK (com.bytedance.sdk.dp).
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class DPSdk {
    /** Tests set this to make start() report failure. */
    public static boolean failInit;
    private static String settingFile;

    private DPSdk() {
    }

    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }

    public static void init(Context context, String settingFileName, DPSdkConfig config) {
        settingFile = settingFileName;
    }

    /** Answers on the main looper: success once init() has named a setting file. */
    public static void start(StartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failInit || settingFile == null) listener.onStartComplete(false, "start failed");
            else listener.onStartComplete(true, "");
        });
    }
}
