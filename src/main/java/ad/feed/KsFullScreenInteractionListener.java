/*
 * Records KS full-screen playback events into a trace. On dismissal, it signs that trace with the
 * manager's current server token and reports the result through the manager, using the activity,
 * index and callback held by the load listener. Playback start triggers the token fetch.
 */
package ad.feed;

import app.media.AppSecurityUtils;

import com.kwad.sdk.api.KsFullScreenVideoAd;

class KsFullScreenInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    private final KsFullScreenLoadListener loadListener;
    /**
     * Supplied by the caller. Events are appended in the order they arrive, so the text sent on
     * dismissal lists them in order.
     */
    final StringBuilder trace;

    KsFullScreenInteractionListener(KsFullScreenLoadListener listener, StringBuilder builder) {
        this.loadListener = listener;
        this.trace = builder;
    }

    @Override
    public void onAdClicked() {
        trace.append("onAdClicked,");
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onPageDismiss() {
        // The dismissal entry is appended before signing, so the signed text and the sent trace
        // match.
        trace.append("onPageDismiss,");
        String note = AppSecurityUtils.sign(loadListener.manager.serverToken, trace.toString());
        loadListener.manager.reportRewardResult(
                loadListener.activity,
                loadListener.rewardIndex,
                "ks_full",
                note,
                trace.toString(),
                loadListener.callback
        );
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        trace.append("onVideoPlayError code = " + code + ",");
    }

    @Override
    public void onVideoPlayEnd() {
        trace.append("onVideoPlayEnd,");
    }

    @Override
    public void onVideoPlayStart() {
        trace.append("onVideoPlayStart,");
        loadListener.manager.fetchServerToken("ks_full");
    }
}
