/*
 * Receives video playback events for TT ads loaded through TtDefaultAdLoadListener. Every handler
 * is empty, so these events have no effect on loading, delivery or the fallback counters.
 */
package ad.feed;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class TtDefaultVideoListener implements TTNativeExpressAd.ExpressVideoAdListener {
    final TtDefaultAdLoadListener parent;

    TtDefaultVideoListener(TtDefaultAdLoadListener parent) {
        this.parent = parent;
    }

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
}
