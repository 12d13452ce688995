// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

/** A placeholder express ad: render() reports success with a plain view; attaching it reports the show. */
public class TTNativeExpressAd {
    private final View view;
    private ExpressAdInteractionListener interactionListener;
    private ExpressVideoAdListener videoListener;
    private boolean destroyed;

    TTNativeExpressAd(Context context) {
        view = StandIn.placeholder(context);
        view.setOnClickListener(v -> {
            if (interactionListener != null) interactionListener.onAdClicked(v, 1);
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (destroyed) return;
                if (interactionListener != null) interactionListener.onAdShow(v, 1);
                if (videoListener != null) videoListener.onVideoAdStartPlay();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        videoListener = listener;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void render() {
        StandIn.post(() -> {
            if (destroyed) return;
            if (videoListener != null) videoListener.onVideoLoad();
            // Passes -1 and -2 here instead of the rendered ad size the SDK reports, so callers
            // that size views from these get negative numbers.
            if (interactionListener != null) interactionListener.onRenderSuccess(view, -1, -2);
        });
    }

    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo();
    }

    /**
     * Ignored here, so the dialog never opens; the SDK shows it when the ad's dislike control is
     * tapped.
     */
    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
    }

    public void destroy() {
        destroyed = true;
    }
}
