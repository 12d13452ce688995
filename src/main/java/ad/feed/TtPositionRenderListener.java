/*
 * Counts render outcomes for one position-based TT batch. Views are delivered once successes equal
 * the batch size minus render failures, and onError fires only when every ad in the batch failed.
 */
package ad.feed;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class TtPositionRenderListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final TtPositionAdLoadListener parent;
    final List ads;
    final List views;
    final TTNativeExpressAd ad;

    TtPositionRenderListener(TtPositionAdLoadListener parent, List ads, List views, TTNativeExpressAd ad) {
        this.parent = parent;
        this.ads = ads;
        this.views = views;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(View view, int i) {

    }

    @Override
    public void onAdShow(View view, int i) {

    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        parent.loader.renderFailCount++;
        if (parent.loader.renderFailCount == ads.size()) {
            parent.callback.onError();
        } else if (views.size() == ads.size() - parent.loader.renderFailCount) {
            parent.callback.onAdsLoaded(views);
        }
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        views.add(view);
        if (views.size() == ads.size() - parent.loader.renderFailCount) {
            parent.callback.onAdsLoaded(views);
        }
        // The dislike dialog is attached after the delivery check; its close id is this view's
        // hashCode, which matches the view that was delivered.
        parent.loader.setDislikeFilter(parent.activity, ad, view, true, parent.callback);
    }
}
