/*
 * Receives TT load results for position-based requests. A load error raises errorCount and falls
 * back to loadGdtAd with the stored position, or reports onError once the count passes 3; unlike
 * the default listener, it sends no error report. A loaded batch renders each ad with its own
 * render listener over one shared views list.
 */
package ad.feed;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

class TtPositionAdLoadListener implements TTAdNative.NativeExpressAdListener {
    final NativeAdLoader2 loader;
    final NativeAdLoader2.NativeAdCallback callback;
    final Activity activity;
    final int position;

    TtPositionAdLoadListener(NativeAdLoader2 loader, NativeAdLoader2.NativeAdCallback callback, Activity activity, int position) {
        this.loader = loader;
        this.callback = callback;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(int i, String s) {
        loader.errorCount++;
        if (loader.errorCount > 3) {
            callback.onError();
        } else {
            loader.loadGdtAd(activity, position, callback);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null list ends the request with onError, without any fallback.
        if (ads == null) {
            callback.onError();
            return;
        }
        final List<View> views = new ArrayList<>();
        for (TTNativeExpressAd ad : ads) {
            ad.setVideoAdListener(new TtPositionVideoListener(this));
            ad.setExpressInteractionListener(new TtPositionRenderListener(this, ads, views, ad));
            ad.render();
        }
    }
}
