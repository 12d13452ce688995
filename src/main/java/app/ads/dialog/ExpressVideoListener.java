/*
 * Passes a video error from the ad loaded through ExpressLoadListener straight to the callback as
 * onError, which ends the chain instead of trying loadKsFeedSecondary. Every other video event is
 * ignored.
 */
package app.ads.dialog;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class ExpressVideoListener implements TTNativeExpressAd.ExpressVideoAdListener {
    /**
     * Supplies the callback. When it is null, video errors go unreported.
     */
    final ExpressLoadListener owner;

    @Override
    public void onVideoError(int i, int i1) {
        if (owner.callback != null) {
            owner.callback.onError();
        }
    }

    ExpressVideoListener(ExpressLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoLoad() {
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
