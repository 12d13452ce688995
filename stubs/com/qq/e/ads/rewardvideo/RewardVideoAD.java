// Stand-in for the GDT / Tencent Ads SDK (com.qq.e).
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/** Loading and showing answer on the main looper in the SDK's order (reward before close); it draws nothing. */
public class RewardVideoAD {
    private final RewardVideoADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ServerSideVerificationOptions options;
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        main.post(() -> {
            if (GDTAdSdk.failLoads) {
                listener.onError(new AdError(5004, "no ad"));
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        if (!loaded) return;
        loaded = false;
        // Runs the whole show at once with no video, always completing and paying the reward,
        // while the SDK plays the video first.
        main.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            if (options != null) reward.put("transId", options.customData);
            listener.onReward(reward);
            listener.onADClose();
        });
    }
}
