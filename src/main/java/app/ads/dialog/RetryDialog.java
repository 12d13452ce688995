/*
 * Shows a non-cancelable dialog with one portrait ad and tries three ad sources in turn.
 * loadFeedAd asks TTAdNative for a draw-feed express ad; on its load error loadDrawAd2 asks
 * KsAdSDK for a draw ad, and on that error loadExpressAd asks NativeExpressAD. All three report
 * through the same AdViewListener: onViewReady marks adShown, notifies the DialogListener and
 * attaches the view, while onError dismisses and reports onAdFailed. Empty results, render
 * failures and video errors go straight to onError without trying the next source. A delayed task
 * shows the close button after 3 seconds, and closing destroys any stored TTAdNative ad.
 */
package app.ads.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.task.AdSdkManager;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.lanrilor.lajiao.R;

import java.util.List;

import base.BaseDialog2;

public class RetryDialog extends BaseDialog2 {
    private ImageView closeButton;
    /**
     * Holds only the ad from loadFeedAd. Views from the other two sources are not stored, so
     * closing destroys nothing for them.
     */
    private TTNativeExpressAd expressAd;
    private FrameLayout adContainer;
    /**
     * True once any source has delivered a view, even if the view was dropped; passed to
     * onAdClosed.
     */
    private boolean adShown = false;
    /**
     * Kept in a field while its load is in flight, and replaced on each loadExpressAd call.
     */
    private NativeExpressAD nativeExpressAd;
    /**
     * Bound to the constructing thread's looper; it carries only the delayed close-button task,
     * which dismiss removes.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };

    public RetryDialog(Activity activity, DialogListener dialogListener) {
        super(activity);
        // Back presses and outside taps cannot close it, so only the close button or a failure
        // ends the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initWindow();

        View mView = LayoutInflater.from(activity).inflate(R.layout.lj_retry_ad_layout, null);
        this.setContentView(mView);
        closeButton = mView.findViewById(R.id.iv_close);
        this.closeButton.setOnClickListener(v -> onCloseClick(dialogListener, v));
        adContainer = mView.findViewById(R.id.container);

        adShown = false;
        // The chain starts with loadFeedAd, and the other two loaders run only as its load-error
        // fallbacks.
        loadFeedAd(activity, new AdViewListener() {
            @Override
            public void onViewReady(View view) {
                // Set before the checks, so a view dropped below still counts as shown for
                // onAdClosed.
                adShown = true;
                // The loaders call onViewReady once per delivered view, so with several views this
                // and the attach below run for each, and every attach replaces the previous one.
                dialogListener.onAdReady();
                // The view is attached only while the activity is alive and the dialog is showing.
                // Otherwise it is dropped and not retried.
                if (ActivityUtils.isActivityAlive(activity)) {
                    if (RetryDialog.this.isShowing()) {
                        closeButton.setVisibility(View.VISIBLE);
                        if (view != null) {
                            if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                                ((ViewGroup) view.getParent()).removeAllViews();
                            }
                            adContainer.removeAllViews();
                            adContainer.addView(view);
                        }
                    }
                }
            }

            @Override
            public void onError() {
                // There is no activity-alive check here, so dismiss and onAdFailed run whenever
                // any source fails.
                RetryDialog.this.dismiss();
                dialogListener.onAdFailed();
            }
        });


        // Fallback so the close button appears even if no ad arrives; dismiss removes the task.
        handler.postDelayed(() -> showCloseButton(), 3000);
    }

    private void onCloseClick(DialogListener dialogListener, View v) {
        if (expressAd != null) {
            // Only a TTAdNative ad is destroyed, because views from the other sources are not
            // kept.
            expressAd.destroy();
        }
        dismiss();
        dialogListener.onAdClosed(adShown);
    }

    private void loadExpressAd(Activity activity, AdViewListener listener) {
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(64);
        // Same size rule as the other sources: screen width minus 64dp, and height width * 16 / 9
        // by integer division, for example 888 by 1578.
        ADSize adSize = new ADSize(width, width * 16 / 9);
        nativeExpressAd = new NativeExpressAD(activity, adSize, "YOUR_GDT_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // A null or empty list fails the whole chain, because this is the last source.
                if (list == null || list.isEmpty()) {
                    listener.onError();
                } else {
                    for (NativeExpressADView adView : list) {
                        adView.setMediaListener(new NativeExpressMediaListener() {
                            @Override
                            public void onVideoInit(NativeExpressADView nativeExpressADView) {

                            }

                            @Override
                            public void onVideoLoading(NativeExpressADView nativeExpressADView) {

                            }

                            @Override
                            public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

                            }

                            @Override
                            public void onVideoStart(NativeExpressADView nativeExpressADView) {

                            }

                            @Override
                            public void onVideoPause(NativeExpressADView nativeExpressADView) {

                            }

                            @Override
                            public void onVideoComplete(NativeExpressADView nativeExpressADView) {

                            }

                            @Override
                            public void onVideoCached(NativeExpressADView nativeExpressADView) {

                            }

                            @Override
                            public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {

                            }

                            @Override
                            public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

                            }

                            @Override
                            public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

                            }
                        });
                        // Each view is rendered first, and onRenderSuccess below passes it to the
                        // listener.
                        adView.render();
                    }

                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                // A render failure from this source also ends in onError.
                listener.onError();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                listener.onViewReady(nativeExpressADView);
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                // No ad from this last source ends the chain as a failure.
                listener.onError();
            }
        });
        VideoOption.Builder builder = new VideoOption.Builder();
        // Video always auto-plays with sound, both in the ad and in its detail page.
        builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS).setAutoPlayMuted(false).setDetailPageMuted(false);

        nativeExpressAd.setVideoOption(builder.build());
        // Requests one ad; the results arrive in the listener above.
        nativeExpressAd.loadAD(1);
    }

    private void loadDrawAd2(Activity activity, AdViewListener listener) {
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(64);
        // Sized like the other sources, requesting one ad of width by width * 16 / 9.
        KsScene scene = new KsScene.Builder(0L) // Kuaishou draw ad position id
                .adNum(1)
                .width(width)
                .height(width * 16 / 9)
                .build();
        KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
            @Override
            public void onDrawAdLoad(List<KsDrawAd> list) {
                // A null or empty list is reported as an error and does not fall through to
                // loadExpressAd.
                if (list == null || list.isEmpty()) {
                    listener.onError();
                } else {
                    for (KsDrawAd ad : list) {
                        ad.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                            @Override
                            public void onAdShow() {

                            }

                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onVideoPlayStart() {

                            }

                            @Override
                            public void onVideoPlayResume() {

                            }

                            @Override
                            public void onVideoPlayPause() {

                            }

                            @Override
                            public void onVideoPlayEnd() {

                            }

                            @Override
                            public void onVideoPlayError() {

                            }
                        });
                        // Draw views are handed over directly, with no render step, unlike the
                        // other two sources.
                        View drawView = ad.getDrawView(activity);
                        listener.onViewReady(drawView);
                    }

                }
            }

            @Override
            public void onError(int i, String s) {
                // A load failure here falls through to the third source and reuses the same
                // listener.
                loadExpressAd(activity, listener);
            }
        });
    }

    private void loadFeedAd(Activity activity, AdViewListener listener) {
        // Width is the screen minus 64dp. For example, 1080 px at density 3 gives 888, and the
        // height is 888 * 16 / 9 = 1578.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(64);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_PANGLE_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setIsAutoPlay(true)
                .setImageAcceptedSize(width, width * 16 / 9)
                .setAdCount(1)
                .build();
        TTAdNative mTTAdNative = AdSdkManager.getAdManager().createAdNative(activity);
        mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // Only a load error falls back to loadDrawAd2; an empty list and render or video
                // errors below go straight to onError.
                loadDrawAd2(activity, listener);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (CollectionUtils.isEmpty(list)) {
                    listener.onError();
                } else {
                    TTNativeExpressAd ttNativeExpressAd = list.get(0);
                    // Stored before rendering so onCloseClick can destroy it even if rendering has
                    // not finished.
                    expressAd = ttNativeExpressAd;
                    expressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                        @Override
                        public void onVideoLoad() {

                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            // A video error reports onError and dismisses the dialog, even after
                            // the view was attached.
                            listener.onError();
                        }

                        @Override
                        public void onVideoAdContinuePlay() {

                        }

                        @Override
                        public void onVideoAdStartPlay() {

                        }

                        @Override
                        public void onVideoAdPaused() {

                        }

                        @Override
                        public void onVideoAdComplete() {

                        }

                        @Override
                        public void onProgressUpdate(long duration, long total) {

                        }

                        @Override
                        public void onClickRetry() {

                        }
                    });
                    ttNativeExpressAd.setCanInterruptVideoPlay(true);
                    ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {

                        }

                        @Override
                        public void onAdShow(View view, int type) {

                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            listener.onError();
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            listener.onViewReady(view);
                        }
                    });
                    // The listeners are set before render() so that the render result reaches
                    // onRenderSuccess or onRenderFail.
                    ttNativeExpressAd.render();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        if (handler != null) {
            // The pending close-button task is cleared before dismissing; exceptions from
            // super.dismiss are not caught here.
            handler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
    }

    private void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
    }

    public interface DialogListener {
        void onAdReady();

        void onAdClosed(boolean adShown);

        void onAdFailed();
    }

    /**
     * Common result interface shared by all three loaders.
     */
    public interface AdViewListener {
        void onViewReady(View view);

        void onError();
    }
}
