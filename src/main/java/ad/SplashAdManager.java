/*
 * Shows at most one launch splash ad at a time from a singleton. showSplashAd tears down any
 * earlier attempt, starts the TT SDK, loads one express ad, renders it and hands the rendered view
 * to the listener. The listener field marks the live attempt: every SDK callback compares it with
 * the listener its attempt began with, so callbacks from an ended or replaced attempt do nothing.
 * After the ad reports it is shown, a main-thread Runnable counts down, and destroy stops that
 * Runnable and releases the ad.
 */
package ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.task.AdSdkManager;

/**
 * Launch splash ad (cold and warm start). The TT SDK is started first, then one express ad is loaded
 * and rendered into the caller's container. Once shown it counts down from COUNTDOWN seconds,
 * reporting each second, and is dismissed at the end.
 */
public class SplashAdManager {
    private static final int COUNTDOWN = 5;
    private static final SplashAdManager INSTANCE = new SplashAdManager();

    /**
     * The countdown is posted to the main looper, so onCountdown and onADDismissed always run on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null when no attempt is live, either after destroy or after fail has ended the attempt.
     */
    private SplashAdListener listener;
    private TTNativeExpressAd splashAd;
    private int remaining;

    private SplashAdManager() {
    }

    public static SplashAdManager getInstance() {
        return INSTANCE;
    }

    public void showSplashAd(Activity activity, FrameLayout container, SplashAdListener adListener) {
        // Clearing the old attempt first makes its pending SDK callbacks stale and releases its ad
        // before the new one loads.
        destroy();
        listener = adListener;
        // Nothing to show into: the splash is over before it starts.
        if (container == null || activity.isFinishing()) {
            adListener.onAdFinished();
            listener = null;
            return;
        }
        AdSdkManager.init(activity, new AdSdkManager.InitCallback() {
            @Override
            public void onSuccess() {
                // SDK start can finish after destroy or after a newer showSplashAd call, so the ad
                // is loaded only if this attempt is still current.
                if (listener == adListener) {
                    loadAd(activity, adListener);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                fail(adListener);
            }
        });
    }

    private void loadAd(Activity activity, SplashAdListener adListener) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_SPLASH_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        AdSdkManager.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                fail(adListener);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A load that arrives for an attempt that has been replaced or destroyed is
                // dropped without any callback.
                if (listener != adListener) return;
                if (ads == null || ads.isEmpty()) {
                    fail(adListener);
                    return;
                }
                // Only the first ad is used, which matches setAdCount(1).
                splashAd = ads.get(0);
                splashAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (listener == adListener) adListener.onADClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // The countdown starts when the ad is shown rather than when it is
                        // rendered, so only time on screen is counted.
                        if (listener == adListener) startCountdown();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        fail(adListener);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // This class only passes the rendered view to the listener; it never adds
                        // the view to the container itself.
                        if (listener == adListener) adListener.onAdLoaded(view);
                    }
                });
                splashAd.render();
            }
        });
    }

    private void fail(SplashAdListener adListener) {
        // Clearing the listener ends the attempt, so onError fires at most once per attempt even
        // if several errors arrive, for example a render failure after a load error.
        if (listener != adListener) return;
        listener = null;
        adListener.onError();
    }

    private void startCountdown() {
        // Removing any pending tick first means a repeated onAdShow restarts the count instead of
        // running two chains side by side.
        handler.removeCallbacks(tick);
        remaining = COUNTDOWN;
        tick.run();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Reading the field once per tick means a destroy or fail between ticks stops the
            // chain on the next run.
            SplashAdListener adListener = listener;
            if (adListener == null) return;
            if (remaining > 0) {
                // Post-decrement reports the value before lowering it. With COUNTDOWN 5, the first
                // tick runs at once and reports 5, then 4, 3, 2 and 1 one second apart; the sixth
                // tick, at about five seconds, sees 0 and dismisses.
                adListener.onCountdown(remaining--);
                handler.postDelayed(this, 1000);
            } else {
                adListener.onADDismissed();
            }
        }
    };

    /** Stops the countdown and drops the ad and the listener (and with it the activity). */
    public void destroy() {
        handler.removeCallbacks(tick);
        // With the listener cleared, any later SDK callback fails its listener check and does
        // nothing.
        listener = null;
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
    }

    public interface SplashAdListener {
        void onAdLoaded(View adView);

        void onCountdown(int countdown);

        void onADClicked();

        void onADDismissed();

        void onAdFinished();

        void onError();
    }
}
