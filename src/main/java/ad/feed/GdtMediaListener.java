/*
 * Watches playback of a GDT video ad. Until its load listener marks the ad delivered, a video
 * error counts as one more shared failure, with the same fall-back-to-Kuaishou rule as a failed
 * load. All other playback events are ignored.
 */
package ad.feed;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * Only video errors matter here; before the ad is delivered they count as a failure of the GDT stage.
 */
class GdtMediaListener implements NativeExpressMediaListener {

    /**
     * The delivered flag, manager, callback and load arguments are read through the load listener,
     * not copied, so a later change to delivered is seen here.
     */
    final GdtExpressLoadListener loadListener;

    GdtMediaListener(GdtExpressLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onVideoInit(NativeExpressADView view) {
    }

    @Override
    public void onVideoLoading(NativeExpressADView view) {
    }

    @Override
    public void onVideoReady(NativeExpressADView view, long loadDuration) {
    }

    @Override
    public void onVideoStart(NativeExpressADView view) {
    }

    @Override
    public void onVideoPause(NativeExpressADView view) {
    }

    @Override
    public void onVideoError(NativeExpressADView view, AdError error) {
        // Once onRenderSuccess has run, the caller already holds the view, and falling back would
        // hand it a second ad.
        if (loadListener.delivered) {
            return;
        }
        loadListener.manager.failCount++;
        if (loadListener.callback != null) {
            if (loadListener.manager.failCount >= 3) {
                loadListener.callback.onError();
            } else {
                loadListener.manager.loadKsFeedAd(loadListener.activity,loadListener.width,loadListener.callback);
            }
        }
    }

    @Override
    public void onVideoComplete(NativeExpressADView view) {
    }

    @Override
    public void onVideoCached(NativeExpressADView view) {
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView view) {
    }

    @Override
    public void onVideoPageClose(NativeExpressADView view) {
    }
}
