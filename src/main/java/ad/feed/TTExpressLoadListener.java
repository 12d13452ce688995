/*
 * Receives the Pangle load result for one loadAd attempt. An error or an empty list is one more
 * shared failure, which ends in onError at three or otherwise falls back to GDT. A loaded ad gets
 * a video listener and an interaction listener, both reading this object's fields, and is then
 * rendered. Delivery happens in TTExpressInteractionListener.onRenderSuccess, which sets
 * delivered.
 */
package ad.feed;

import android.app.Activity;

import com.blankj.utilcode.util.CollectionUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class TTExpressLoadListener implements TTAdNative.NativeExpressAdListener {

    final NativeAdManager manager;
    final NativeAdManager.NativeAdCallback callback;
    final Activity activity;
    final int width;
    /** Set once the ad is handed to the caller; a later video error then starts no fallback. */
    boolean delivered;

    TTExpressLoadListener(NativeAdManager manager, NativeAdManager.NativeAdCallback callback, Activity activity, int width) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
        this.width = width;
    }

    @Override
    public void onError(int code, String message) {
        // Pangle's fallback is GDT, closing the ring that may have begun at GDT or Kuaishou. With
        // a null callback the counter still rises, but nothing more happens.
        manager.failCount++;
        if (callback != null) {
            if (manager.failCount >= 3) {
                callback.onError();
            } else {
                manager.loadGdtExpressAd(activity,width,callback);
            }
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            TTNativeExpressAd ttNativeExpressAd = list.get(0);
            // Both listeners are set before render, so render and video failures are both caught
            // and counted.
            ttNativeExpressAd.setVideoAdListener(new TTVideoAdListener(this));
            ttNativeExpressAd.setExpressInteractionListener(new TTExpressInteractionListener(this, ttNativeExpressAd));
            ttNativeExpressAd.render();
        } else {
            manager.failCount++;
            if (callback != null) {
                if (manager.failCount >= 3) {
                    callback.onError();
                } else {
                    manager.loadGdtExpressAd(activity, width, callback);
                }
            }
        }
    }
}
