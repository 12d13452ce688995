/*
 * Receives the banner express result for loadBannerExpressAd2 and keeps the dialog, activity and
 * callback that BannerInteractionListener reads back. The first ad is rendered. An error or empty
 * list moves on to loadKsFeedPrimary, and a null callback ends the chain without any report.
 */
package app.ads.dialog;

import android.app.Activity;

import com.blankj.utilcode.util.CollectionUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.ads.dialog.AdDialog.AdCallback;

class BannerLoadListener implements TTAdNative.NativeExpressAdListener {
    final AdCallback callback;
    final Activity activity;
    final AdDialog dialog;

    BannerLoadListener(AdDialog dialog, AdCallback callback, Activity activity) {
        this.dialog = dialog;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {
        if (callback != null) {
            dialog.loadKsFeedPrimary(activity, callback);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            TTNativeExpressAd bannerAd = list.get(0);
            // The listener is set before render, so the render outcome reaches it.
            bannerAd.setExpressInteractionListener(new BannerInteractionListener(this, bannerAd));
            bannerAd.render();
        } else {
            if (callback != null) {
                dialog.loadKsFeedPrimary(activity, callback);
            }
        }
    }
}
