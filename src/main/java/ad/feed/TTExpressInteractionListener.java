/*
 * Handles render results for one loaded Pangle express ad. A render failure counts toward the
 * shared failCount and falls back to GDT. A success marks the load listener delivered, hands the
 * view to the caller and then attaches the dislike dialog.
 */
package ad.feed;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class TTExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final TTExpressLoadListener loadListener;
    /**
     * Kept so the dislike dialog can be bound to this ad after it renders.
     */
    final TTNativeExpressAd ad;

    TTExpressInteractionListener(TTExpressLoadListener loadListener, TTNativeExpressAd ad) {
        this.loadListener = loadListener;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(View view, int type) {

    }

    @Override
    public void onAdShow(View view, int type) {

    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        loadListener.manager.failCount++;
        if (loadListener.callback != null) {
            if (loadListener.manager.failCount >= 3) {
                loadListener.callback.onError();
            } else {
                loadListener.manager.loadGdtExpressAd(loadListener.activity, loadListener.width, loadListener.callback);
            }
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Set before the callback so that TTVideoAdListener ignores video errors once the caller
        // has the view.
        loadListener.delivered = true;
        if (loadListener.callback != null) {
            loadListener.callback.onAdLoaded(view);
        }
        // Runs after onAdLoaded; debugInfo is true, so the dialog is installed whenever filter
        // words exist.
        loadListener.manager.bindDislikeDialog(loadListener.activity, ad, view, true, loadListener.callback);
    }
}
