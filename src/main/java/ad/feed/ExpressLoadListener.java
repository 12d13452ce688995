/*
 * Handles the result of the express feed request made by NativeAdLoader.loadToutiaoExpressAd. A
 * request error or a null or empty list falls through to the loader's Kuaishou request; otherwise
 * each returned ad gets listeners and is rendered. Rendered views gather in one list, and the
 * loader's shared renderFailCount tallies failures, so the LoadCallback fires when the last
 * returned ad reports success or failure. With an Activity context, each successfully rendered
 * view also gets a dislike dialog.
 */
package ad.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.CollectionUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    /**
     * Owns renderFailCount, which this listener increments, and the Kuaishou fallback and dislike
     * binding it delegates to.
     */
    final NativeAdLoader adLoader;
    /**
     * May be null: then a request error ends silently without the fallback, and ads still render
     * but nothing is reported.
     */
    final NativeAdLoader.LoadCallback callback;
    final Context context;

    @Override
    public void onError(int code, String message) {
        // A request error falls back to the Kuaishou feed with the same context and callback.
        if (callback != null) {
            adLoader.loadKuaishouAd(context, callback);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            // Successfully rendered views; this same list object is handed to onAdsLoaded, and its
            // size plus renderFailCount shows how many ads have reported so far.
            List<View> loadeds = new ArrayList<>();
            for (final TTNativeExpressAd ad : list) {
                ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                    @Override
                    public void onVideoLoad() {

                    }

                    @Override
                    public void onVideoError(int i, int i1) {

                    }

                    @Override
                    public void onVideoAdStartPlay() {

                    }

                    @Override
                    public void onVideoAdPaused() {

                    }

                    @Override
                    public void onVideoAdContinuePlay() {

                    }

                    @Override
                    public void onProgressUpdate(long l, long l1) {

                    }

                    @Override
                    public void onVideoAdComplete() {

                    }

                    @Override
                    public void onClickRetry() {

                    }
                });
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {

                    }

                    @Override
                    public void onAdShow(View view, int i) {

                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        // Failures are counted on the loader so that both render callbacks check
                        // the same tally.
                        adLoader.renderFailCount++;
                        if (callback == null) {
                            return;
                        }
                        // Example with 3 ads: 3 failures give onError; with 2 views already in
                        // loadeds, one failure gives 1 + 2 = 3 and those two views are delivered.
                        if (adLoader.renderFailCount == list.size()) {
                            callback.onError();
                        } else if (adLoader.renderFailCount + loadeds.size() == list.size()) {
                            callback.onAdsLoaded(loadeds);
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        loadeds.add(view);
                        // Delivers only when this success is the last outstanding report; with 3
                        // ads and 1 earlier failure, that is the second success, since 2 == 3 - 1.
                        if (callback != null && loadeds.size() == list.size() - adLoader.renderFailCount) {
                            callback.onAdsLoaded(loadeds);
                        }

                        // The dialog needs an Activity, so other contexts get none; it is bound
                        // after the delivery check above.
                        if (context instanceof Activity) {
                            adLoader.bindDislikeDialog((Activity) context, ad, view, true, callback);
                        }
                    }
                });

                // Both listeners are set before this call so the render outcome reaches the
                // counting code above.
                ad.render();
            }
        } else {
            // A null or empty list is treated like a request error and also falls back to
            // Kuaishou.
            if (callback != null) {
                adLoader.loadKuaishouAd(context, callback);
            }
        }
    }

    ExpressLoadListener(NativeAdLoader adLoader1, NativeAdLoader.LoadCallback callback1, Context context1) {
        adLoader = adLoader1;
        callback = callback1;
        context = context1;
    }
}
