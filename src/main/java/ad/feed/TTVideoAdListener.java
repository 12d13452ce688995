/*
 * Acts only on Pangle video errors. Before delivery, each one increments failCount and, below
 * three, restarts with GDT; after delivery it is ignored. All other playback events do nothing.
 */
package ad.feed;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Video errors on a Pangle ad that is not yet delivered count toward the same failCount as load errors.
 */
class TTVideoAdListener implements TTNativeExpressAd.ExpressVideoAdListener {
    final TTExpressLoadListener loadListener;

    TTVideoAdListener(TTExpressLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onVideoLoad() {
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        // Stops a GDT ad from being loaded for a caller that already received a Pangle view.
        if (loadListener.delivered) {
            return;
        }
        loadListener.manager.failCount++;
        if (loadListener.callback != null) {
            // Example: a Kuaishou failure (1), then this Pangle video error (2), loads GDT. One
            // more failure there reaches 3 and calls onError.
            if (loadListener.manager.failCount >= 3) {
                loadListener.callback.onError();
            } else {
                loadListener.manager.loadGdtExpressAd(loadListener.activity,loadListener.width,loadListener.callback);
            }
        }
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
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public void onVideoAdComplete() {

    }

    @Override
    public void onClickRetry() {

    }
}
