/*
 * Shows a non-cancelable dialog holding one draw-feed express ad loaded through TTAdNative. The
 * constructor inflates the layout, starts loadFeedAd, and posts a task that shows the close button
 * after 3 seconds. loadFeedAd reports either onViewReady with the rendered view or onError through
 * FeedViewListener. The constructor's listener stores the ad, notifies FeedDialogListener and
 * attaches the view. Closing destroys the stored ad, dismisses and reports whether an ad ever
 * rendered, and dismiss also drops the pending close-button task.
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
import com.lanrilor.lajiao.R;

import java.util.List;

import base.BaseDialog2;

public class FeedAdDialog extends BaseDialog2 {
    /**
     * Made visible either by the 3-second task or when an ad view is attached, whichever happens
     * first.
     */
    private ImageView closeButton;
    /**
     * Set only when a rendered ad is delivered; onCloseClick destroys it if present.
     */
    private TTNativeExpressAd expressAd;
    private FrameLayout adContainer;
    /**
     * True once any ad has rendered, even if its view was then dropped because the dialog was not
     * showing; passed to onAdClosed.
     */
    private boolean adShown = false;
    /**
     * Bound to the looper of the thread running the constructor; it carries only the delayed
     * close-button task, which dismiss removes.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };

    public FeedAdDialog(Activity activity, FeedDialogListener adDialogListener) {
        super(activity);
        // Back presses and outside taps cannot close it, so only the close button or a load
        // failure ends the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initWindow();

        View mView = LayoutInflater.from(activity).inflate(R.layout.lj_retry_ad_layout2, null);
        this.setContentView(mView);
        closeButton = mView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(v -> onCloseClick(adDialogListener, v));
        adContainer = mView.findViewById(R.id.container);

        adShown = false;

        loadFeedAd(activity, new FeedViewListener() {
            @Override
            public void onViewReady(View view, TTNativeExpressAd expressAd) {
                FeedAdDialog.this.expressAd = expressAd;
                // Set before the alive and showing checks, so it stays true even when the view
                // below is not attached.
                adShown = true;
                adDialogListener.onAdReady();
                // Attaches only while the activity is alive and the dialog is showing. A view that
                // arrives otherwise is dropped.
                if (ActivityUtils.isActivityAlive(activity)) {
                    if (FeedAdDialog.this.isShowing()) {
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
                // When the activity is gone, the failure is ignored: the dialog stays open and
                // onAdFailed is not called.
                if (ActivityUtils.isActivityAlive(activity)) {
                    // The dialog is dismissed before onAdFailed is reported, so the listener sees
                    // it already closed.
                    FeedAdDialog.this.dismiss();
                    adDialogListener.onAdFailed();
                }
            }
        });


        // Fallback so the close button appears even if no ad arrives; dismiss removes the task, so
        // it never runs after dismissal.
        handler.postDelayed(() -> showCloseButton(), 3000);
    }

    private void onCloseClick(FeedDialogListener dialogListener, View v) {
        if (expressAd != null) {
            // The ad is destroyed before dismissing. adShown is read after dismiss, which does not
            // change it.
            expressAd.destroy();
        }
        dismiss();
        dialogListener.onAdClosed(adShown);
    }

    @Override
    public void dismiss() {
        // The handler is cleared first, so the delayed task is gone even if super.dismiss then
        // throws.
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            super.dismiss();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    public void loadFeedAd(Activity activity, FeedViewListener listener) {
        // Width is the screen minus 64dp. For example, a 1080 px screen at density 3 gives 1080 -
        // 192 = 888, and the height is 888 * 16 / 9 = 1578 by integer division, a 9:16 portrait
        // size.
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
                // Each callback path checks listener for null, so loadFeedAd also works without
                // one.
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (CollectionUtils.isEmpty(list)) {
                    if (listener != null) {
                        listener.onError();
                    }
                } else {
                    // Only the first ad is used, matching setAdCount(1).
                    TTNativeExpressAd ttNativeExpressAd = list.get(0);
                    ttNativeExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                        @Override
                        public void onVideoLoad() {

                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            // A video error also reports onError, even after the view was
                            // attached; in the constructor's listener that dismisses the dialog.
                            if (listener != null) {
                                listener.onError();
                            }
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
                    // Registered before render() so that the render result reaches the listener
                    // through onRenderSuccess or onRenderFail.
                    ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {

                        }

                        @Override
                        public void onAdShow(View view, int type) {

                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            if (listener != null) {
                                listener.onError();
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            if (listener != null) {
                                // The view is passed together with its ad so the caller can keep
                                // the ad for destroy().
                                listener.onViewReady(view, ttNativeExpressAd);
                            }
                        }
                    });
                    ttNativeExpressAd.render();
                }
            }
        });
    }

    private void showCloseButton() {
        // Runs on the handler's looper from the delayed task, and does nothing if the dialog has
        // already been dismissed, because dismiss removes the task.
        closeButton.setVisibility(View.VISIBLE);
    }

    public interface FeedDialogListener {
        void onAdReady();

        void onAdClosed(boolean adShown);

        void onAdFailed();
    }

    public interface FeedViewListener {
        void onViewReady(View view, TTNativeExpressAd ttNativeExpressAd);

        void onError();
    }
}
