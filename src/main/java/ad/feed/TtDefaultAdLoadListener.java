/*
 * Receives TT load results for the screen-width and half-width requests of NativeAdLoader2. A load
 * error raises the loader's errorCount and either falls back to loadGdtDefaultAd or reports
 * onError. A successful load renders each ad, with one render listener per ad and a single views
 * list shared by all of them.
 */
package ad.feed;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.remote.AppApi;

import app.task.TaskService;

import java.util.ArrayList;
import java.util.List;

class TtDefaultAdLoadListener implements TTAdNative.NativeExpressAdListener {
    final NativeAdLoader2 loader;
    final NativeAdLoader2.NativeAdCallback callback;
    final Activity activity;

    TtDefaultAdLoadListener(NativeAdLoader2 loader, NativeAdLoader2.NativeAdCallback callback, Activity activity) {
        this.loader = loader;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {
        loader.errorCount++;
        if (loader.errorCount > 3) {
            callback.onError();
        } else {
            loader.loadGdtDefaultAd(activity, callback);
        }
        // The error is reported whenever TaskService enables reporting, after the fallback or
        // onError has already been started.
        if (TaskService.getInstance().isReportAdInfoError()) {
            AppApi.getInstance().reportAdError("loadTTInfoAd", String.valueOf(i), s);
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
            ad.setVideoAdListener(new TtDefaultVideoListener(this));
            ad.setExpressInteractionListener(new TtDefaultRenderListener(this, ads, views, ad));
            ad.render();
        }
    }
}
