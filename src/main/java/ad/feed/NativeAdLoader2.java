/*
 * Loads feed-style native ads from the TT, GDT and KS SDKs and hands the rendered views to a
 * NativeAdCallback. The public entry points check gates in AppSecurityUtils and TaskService, reset
 * errorCount and start with a TT request. Each load error increments errorCount and either hands
 * over to another network or, once the count passes 3, reports onError. The screen-width path runs
 * TT, GDT default, KS default, then GDT default; the position path runs TT, GDT, KS, then GDT. The
 * single shared instance holds errorCount, renderFailCount and the last GDT loader, so overlapping
 * requests share these values.
 */
package ad.feed;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import app.ads.dialog.DislikeFilterDialog;

import app.media.AppSecurityUtils;

import app.service.ViewLoadListener;

import app.task.AdSdkManager;
import app.task.TaskService;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader2 {

    /**
     * Created lazily by getInstance; volatile so that the double-checked locking there publishes a
     * fully constructed object to other threads.
     */
    private static volatile NativeAdLoader2 instance;

    /**
     * The most recent GDT loader; each GDT load replaces it before starting its request.
     */
    private NativeExpressAD nativeExpressAd;

    /**
     * Load failures counted across one request's whole fallback chain. The public entry points set
     * it to 0, or 4, before loading; every TT, GDT and KS error handler increments it and compares
     * it with 3.
     */
    int errorCount = 0;

    /**
     * Render failures in the current batch. It is reset at the start of each TT and GDT load, and
     * the render callbacks compare it with the batch size.
     */
    int renderFailCount = 0;

    /**
     * Number of GDT ads requested, and the number of render successes or failures the GDT
     * callbacks wait for before reporting.
     */
    private int adCount =  1;

    /**
     * Returns the one shared loader, creating it under the class lock on the first call.
     */
    public static NativeAdLoader2 getInstance() {
        if (instance == null) {
            synchronized (NativeAdLoader2.class) {
                if (instance == null) {
                    instance = new NativeAdLoader2();
                }
            }
        }
        return instance;
    }

    private NativeAdLoader2() {

    }

    /**
     * Receives the outcome of a load. onAdsLoaded gets the rendered views. onAdClosed gets the
     * hashCode of a view from that list, after a dislike or close, so callers can match it to the
     * view they hold. onError means the request stopped without delivering views.
     */
    public interface NativeAdCallback {
        void onAdsLoaded(List<View> adViews);

        void onAdClosed(int adId);

        void onError();
    }

    /**
     * Requests count TT express ads at adWidth, which callers compute in dp, and routes the result
     * to TtDefaultAdLoadListener, whose error path falls back to loadGdtDefaultAd. renderFailCount
     * is reset first because the render listeners compare it with the batch size. A null adNative
     * ends with onError, without counting toward errorCount.
     */
    private void loadTtNativeAds(Activity activity, String ttId, int count, int adWidth, NativeAdCallback callback) {
        renderFailCount = 0;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttId) //广告ID
                .setSupportDeepLink(true)
                .setAdCount(count)
                .setIsAutoPlay(true)
                .setExpressViewAcceptedSize(adWidth, 0)
                .setImageAcceptedSize(640, 320)
                .build();
        TTAdNative adNative = AdSdkManager.getTtAdManager().createAdNative(activity);
        if (adNative == null) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        adNative.loadNativeExpressAd(adSlot, new TtDefaultAdLoadListener(this, callback, activity));
    }

    /**
     * Position-based TT request for one ad. The position selects the code id and width through the
     * getters below, and TtPositionAdLoadListener keeps it so that the loadGdtAd and loadKsFeed
     * fallbacks use the same position.
     */
    private void loadTtAdByPosition(Activity activity, int position, NativeAdCallback callback) {
        renderFailCount = 0;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getTtPosId(position)) //广告ID
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(getTtAdWidth(position), 0)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // As in loadTtNativeAds, a null from createAdNative is reported through onError.
        TTAdNative adNative = AdSdkManager.getTtAdManager().createAdNative(activity);
        if (adNative == null) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        adNative.loadNativeExpressAd(adSlot, new TtPositionAdLoadListener(this, callback, activity, position));
    }

    /**
     * Screen-width GDT request, reached as a fallback from the TT and KS default paths. Views are
     * collected in a list local to this call and delivered once adCount renders succeed; with
     * adCount 1, one success delivers and one render failure reports onError.
     */
    final void loadGdtDefaultAd(Activity activity, NativeAdCallback callback) {
        renderFailCount = 0;
        final List<View> views = new ArrayList<>();
        // Width is the screen width in dp; height -2 lets GDT size the height automatically.
        ADSize adSize = new ADSize(ConvertUtils.px2dp(ScreenUtils.getScreenWidth()), -2);
        nativeExpressAd = new NativeExpressAD(activity, adSize, "YOUR_GDT_POS_ID_1", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // A no-fill counts as a failure. Arriving from a TT error, errorCount goes from 1
                // to 2 and the request hands over to KS; arriving back from KS, it goes from 3 to
                // 4 and the chain ends.
                errorCount++;
                if (errorCount > 3) {
                    callback.onError();
                } else {
                    loadKsDefaultFeed(activity, callback);
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                // A null or empty list ends the request with onError, without trying another
                // network or changing errorCount.
                if (adList == null || adList.isEmpty()) {
                    callback.onError();
                    return;
                }
                for (NativeExpressADView adView : adList) {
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
                        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {

                        }

                        @Override
                        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoCached(NativeExpressADView nativeExpressADView) {

                        }
                    });
                    // Views are delivered only from onRenderSuccess, so each loaded view must be
                    // rendered before the callback can fire.
                    adView.render();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                renderFailCount++;
                // Compares with adCount rather than the loaded list size; with one ad requested,
                // the first render failure reports onError.
                if (renderFailCount == adCount) {
                    callback.onError();
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                views.add(adView);
                if (views.size() == adCount) {
                    callback.onAdsLoaded(views);
                }
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {

            }

            @Override
            public void onADClicked(NativeExpressADView adView) {

            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                // The close id is the hashCode of the same view that onRenderSuccess added to the
                // delivered list.
                callback.onAdClosed(adView.hashCode());
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {

            }

        });
        VideoOption.Builder videoOptionBuilder = new VideoOption.Builder();
        // Auto-play always, with sound on both inline and on the detail page.
        videoOptionBuilder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(false)
                .setDetailPageMuted(false);
        nativeExpressAd.setVideoOption(videoOptionBuilder.build());

        nativeExpressAd.loadAD(adCount);
    }

    /**
     * Position-based GDT request. It follows the same flow as loadGdtDefaultAd, but its size and
     * id come from the position getters, and a no-fill falls back to loadKsFeed.
     */
    final void loadGdtAd(Activity activity, int position, NativeAdCallback callback) {
        renderFailCount = 0;
        final List<View> views = new ArrayList<>();
        ADSize adSize = new ADSize(getGdtAdWidth(position), getGdtAdHeight(position));
        nativeExpressAd = new NativeExpressAD(activity, adSize, getGdtPosId(position), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // Position chain trace: a TT error sets errorCount to 1, a no-fill here sets it to
                // 2, a KS error sets it to 3, and a second no-fill here sets it to 4 and ends with
                // onError.
                errorCount++;
                if (errorCount > 3) {
                    callback.onError();
                } else {
                    loadKsFeed(activity, position, callback);
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                if (adList == null || adList.isEmpty()) {
                    callback.onError();
                    return;
                }
                for (NativeExpressADView adView : adList) {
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
                        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {

                        }

                        @Override
                        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoCached(NativeExpressADView nativeExpressADView) {

                        }
                    });
                    adView.render();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                renderFailCount++;
                if (renderFailCount == adCount) {
                    callback.onError();
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                views.add(adView);
                if (views.size() == adCount) {
                    callback.onAdsLoaded(views);
                }
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {

            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                // A close is reported to the caller through onAdClosed, using the view's hashCode
                // as the id.
                callback.onAdClosed(adView.hashCode());
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {

            }

        });
        VideoOption.Builder videoOptionBuilder = new VideoOption.Builder();
        videoOptionBuilder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(false)
                .setDetailPageMuted(false);
        nativeExpressAd.setVideoOption(videoOptionBuilder.build());

        nativeExpressAd.loadAD(adCount);
    }

    /**
     * Screen-width KS request for one ad, reached from loadGdtDefaultAd; its error path returns to
     * loadGdtDefaultAd. KS hands back ready views, so there is no render step and renderFailCount
     * is not used.
     */
    private void loadKsDefaultFeed(Activity activity, NativeAdCallback callback) {
        KsScene scene = new KsScene.Builder(6998000015L)
                .adNum(1)
                .build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                // In the usual chain, errorCount goes from 2 to 3 here; 3 is not above 3, so one
                // more GDT attempt follows.
                errorCount++;
                if (errorCount > 3) {
                    callback.onError();
                } else {
                    loadGdtDefaultAd(activity, callback);
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    callback.onError();
                    return;
                }
                List<View> views = new ArrayList<>();
                for (KsFeedAd ksFeedAd : list) {
                    // Each view is fetched once and captured by its dislike handler, so the close
                    // id matches the view that is delivered.
                    View view = ksFeedAd.getFeedView(activity);
                    ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onDislikeClicked() {
                            callback.onAdClosed(view.hashCode());
                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }

                    });
                    views.add(view);
                    // Views are added synchronously in this loop, so the size check passes only
                    // after the last ad, and onAdsLoaded fires once with every view.
                    if (views.size() == list.size()) {
                        callback.onAdsLoaded(views);
                    }
                }
            }
        });
    }

    /**
     * Position-based KS request sized by getKsAdWidth in pixels; its error path returns to
     * loadGdtAd with the same position.
     */
    private void loadKsFeed(Activity activity, int position, NativeAdCallback callback) {
        KsScene scene = new KsScene.Builder(getKsPosId(position))
                .width(getKsAdWidth(position))
                .height(0)
                .adNum(1)
                .build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                errorCount++;
                if (errorCount > 3) {
                    callback.onError();
                } else {
                    loadGdtAd(activity, position, callback);
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    callback.onError();
                    return;
                }
                List<View> views = new ArrayList<>();
                for (KsFeedAd ksFeedAd : list) {
                    View view = ksFeedAd.getFeedView(activity);
                    ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onDislikeClicked() {
                            callback.onAdClosed(view.hashCode());
                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }

                    });
                    views.add(view);
                    if (views.size() == list.size()) {
                        callback.onAdsLoaded(views);
                    }
                }
            }
        });
    }

    /**
     * Attaches a DislikeFilterDialog to a TT ad, so that picking a filter word reports the ad as
     * closed. It returns without attaching when enablePersonalAd is false, the ad has no filter
     * words, or activity is null; the render listeners always pass true. Any exception while
     * building or attaching the dialog is caught and ignored. The listeners call this after their
     * delivery check, so such an exception does not change what they deliver.
     */
    final void setDislikeFilter(Activity activity, TTNativeExpressAd ad, View adView, boolean enablePersonalAd, NativeAdCallback callback) {
        if (!enablePersonalAd) {
            return;
        }
        List<FilterWord> words = ad.getDislikeInfo().getFilterWords();
        if (words == null || words.isEmpty()) {
            return;
        }
        if (activity == null) {
            return;
        }
        try {
            //dislike设置
            DislikeFilterDialog dialog = new DislikeFilterDialog(activity, words);
            // The chosen word goes to onDislikeWordSelected together with the rendered view, whose
            // hashCode becomes the close id.
            dialog.setListener(value -> onDislikeWordSelected(callback, adView, value));
            ad.setDislikeDialog(dialog);
        }catch (Exception e) {
            
        }
    }


    /**
     * Loads one screen-width TT ad for a ViewLoadListener and translates NativeAdCallback events:
     * the first view goes to onLoaded, a close goes to onClose, and errors, including a failed
     * gate, go to onFail.
     */
    public void fetchFirstTtNativeAd(Activity activity, ViewLoadListener listener) {
        if (!AppSecurityUtils.isEnabled()) {
            listener.onFail();
            return;
        }
        if (!TaskService.getInstance().shouldShowInfoAd()) {
            listener.onFail();
            return;
        }
        // Reset so this request can use the full chain: up to four load failures across TT, GDT
        // and KS before onFail.
        errorCount = 0;
        loadTtNativeAds(activity, "YOUR_TT_CODE_ID_1", 1, ConvertUtils.px2dp(ScreenUtils.getScreenWidth()), new NativeAdCallback() {
            @Override
            public void onAdsLoaded(List<View> adViews) {
                // The listener takes a single view, so only the first one is passed on.
                if (!CollectionUtils.isEmpty(adViews)) {
                    listener.onLoaded(adViews.get(0));
                }
            }

            @Override
            public void onAdClosed(int adId) {
                listener.onClose();
            }

            @Override
            public void onError() {
                listener.onFail();
            }
        });
    }

    /**
     * Same flow as fetchFirstTtNativeAd, but with a different TT code id.
     */
    public void fetchSecondTtNativeAd(Activity activity, ViewLoadListener listener) {
        if (!AppSecurityUtils.isEnabled()) {
            listener.onFail();
            return;
        }
        if (!TaskService.getInstance().shouldShowInfoAd()) {
            listener.onFail();
            return;
        }
        errorCount = 0;
        loadTtNativeAds(activity, "YOUR_TT_CODE_ID_2", 1, ConvertUtils.px2dp(ScreenUtils.getScreenWidth()), new NativeAdCallback() {
            @Override
            public void onAdsLoaded(List<View> adViews) {
                if (!CollectionUtils.isEmpty(adViews)) {
                    listener.onLoaded(adViews.get(0));
                }
            }

            @Override
            public void onAdClosed(int adId) {
                listener.onClose();
            }

            @Override
            public void onError() {
                listener.onFail();
            }
        });
    }

    /**
     * TT request for position 1 behind three gates, including an extra isShowMsgAndStoreGoodAd
     * check. A failed gate reports onError without loading anything.
     */
    public void loadTtAdWithConfig(Activity activity, NativeAdCallback callback) {
        if (!AppSecurityUtils.isEnabled()) {
            callback.onError();
            return;
        }
        if (!TaskService.getInstance().isShowMsgAndStoreGoodAd()) {
            callback.onError();
            return;
        }
        if (!TaskService.getInstance().shouldShowInfoAd()) {
            callback.onError();
            return;
        }
        // Reset so the position chain of TT, GDT, KS and GDT can run in full.
        errorCount = 0;
        loadTtAdByPosition(activity, 1, callback);
    }

    /**
     * Half-width TT request gated by isShowFindPageAd. It goes through the default listener, but
     * with errorCount preset, the first TT error takes it from 4 to 5 and ends with onError.
     */
    public void loadTtAdHalfWidth(Activity activity, NativeAdCallback callback) {
        if (!AppSecurityUtils.isEnabled()) {
            callback.onError();
            return;
        }
        if (!TaskService.getInstance().isShowFindPageAd()) {
            callback.onError();
            return;
        }
        if (!TaskService.getInstance().shouldShowInfoAd()) {
            callback.onError();
            return;
        }
        // starts above the retry limit, so a failure does not fall back to other networks
        errorCount = 4;
        // Width is the screen width in dp minus 8, halved. A 360 dp screen gives (360 - 8) / 2 =
        // 176, and integer division drops any half.
        loadTtNativeAds(activity, "YOUR_TT_CODE_ID_3", 1, (ConvertUtils.px2dp(ScreenUtils.getScreenWidth()) - 8) / 2, callback);
    }

    /**
     * The position getters ignore their argument and return fixed values, so every position
     * currently loads the same ad slot.
     */
    private String getGdtPosId(int position) {
        return "YOUR_GDT_POS_ID_2";
    }

    private int getGdtAdHeight(int position) {
        return -2;
    }

    private int getGdtAdWidth(int position) {
        return 300;
    }

    private long getKsPosId(int position) {
        return 6998000022L;
    }

    /**
     * The KS width is converted from 300 dp to pixels using the device density, while the TT and
     * GDT widths are passed as a plain 300.
     */
    private int getKsAdWidth(int position) {
        return SizeUtils.dp2px(300.0F);
    }

    private String getTtPosId(int position) {
        return "YOUR_TT_CODE_ID_4";
    }

    private int getTtAdWidth(int position) {
        return 300;
    }

    /**
     * Shows the chosen word's name in a short toast, then reports the close with the view's
     * hashCode as the id, the same id form the GDT and KS paths use.
     */
    private static void onDislikeWordSelected(NativeAdCallback callback, View adView, FilterWord value) {
        ToastUtils.showShort(value.getName());
        callback.onAdClosed(adView.hashCode());
    }
}
