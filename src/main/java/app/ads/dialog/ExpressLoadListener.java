/*
 * Receives the native express result for loadNativeExpressAd2 and keeps the dialog, activity and
 * callback that its two helper listeners read back. The first ad gets ExpressVideoListener and
 * ExpressInteractionListener before rendering. An error or empty list moves on to
 * loadKsFeedSecondary.
 */
package app.ads.dialog;

import android.app.Activity;

import com.blankj.utilcode.util.CollectionUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.ads.dialog.AdDialog.AdCallback;

class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    final AdCallback callback;
    final Activity activity;
    final AdDialog dialog;

    ExpressLoadListener(AdDialog dialog, Activity activity, AdCallback callback) {
        this.dialog = dialog;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(int i, String s) {
        // This moves on even when callback is null. loadKsFeedSecondary then checks callback on
        // each of its own paths.
        dialog.loadKsFeedSecondary(activity, callback);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            TTNativeExpressAd data = list.get(0);
            data.setVideoAdListener(new ExpressVideoListener(this));
            data.setExpressInteractionListener(new ExpressInteractionListener(this, data));
            data.render();
        } else {
            if (callback != null) {
                dialog.loadKsFeedSecondary(activity, callback);
            }
        }
    }
}
