/*
 * Shows one interstitial ad per request. It picks the first ad SDK from TaskService's interaction
 * type and, on failure, falls back through the others in a loop that stops at three counted
 * failures. show refuses a request while an ad is marked as showing, when the security switch is
 * off, or inside the configured interval. Otherwise it resets failCount and starts with loadGdtAd,
 * loadKsAd, or loadTtAd after AdSdkManager initialises. Failures cycle from loadTtInteractionAd to
 * loadKsAd to loadGdtAd and back, and the shared adShowing flag is set when an ad appears and
 * cleared on close or failure.
 */
package ad.feed;

import android.app.Activity;

import androidx.annotation.Nullable;

import ad.AdUtil;
import app.media.AppSecurityUtils;
import app.remote.AppApi;
import app.task.AdSdkManager;
import app.task.TaskService;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 插屏广告管理器（单例模式）
 */
public class InterstitialAdManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile InterstitialAdManager instance;

    /**
     * 广告状态
     */
    private boolean adShowing = false;

    /**
     * Holds the GDT ad of the current attempt. loadGdtAd destroys any earlier one before creating
     * the next, and the listener shows whatever this field holds when onADReceive fires.
     */
    private UnifiedInterstitialAD gdtAd;

    /**
     * Once failCount reaches this value, the fallback loop stops and the listener that made the
     * last count sends onError.
     */
    private final int maxRetry = 3;//最大重试次数

    /**
     * Wall-clock time in milliseconds of the last request accepted by show. Refused calls leave it
     * unchanged.
     */
    private long lastRequestTime = 0;

    /**
     * Failures counted since the last accepted show. The TT interaction, KS and GDT listeners
     * increment it, while errors in loadTtAd do not.
     */
    private int failCount = 0;

    private InterstitialAdManager() {
    }

    /**
     * 单例
     * @return
     */
    public static InterstitialAdManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a manager.
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载广点通插屏广告
     * @param site
     * @param callback
     */
    private void loadGdtAd(final Activity site, final AdCallback callback) {
        // When the loop comes back to GDT, the ad from the earlier attempt is released before the
        // field is reassigned.
        if (gdtAd != null) {
            gdtAd.destroy();
            gdtAd = null;
        }
        gdtAd = new UnifiedInterstitialAD(site, "YOUR_GDT_POS_ID", new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // A result that arrives after the activity is gone is dropped, without changing
                // adShowing or calling back.
                if(!ActivityUtils.isActivityAlive(site)){
                    return;
                }
                // The ad counts as showing from the moment it is received, so a show call made
                // meanwhile is refused. It is displayed only when both callback and gdtAd are
                // non-null.
                adShowing = true;
                if (callback != null && gdtAd != null) {
                    callback.onSuccess2();
                    gdtAd.show(site);
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                adShowing = false;
                // Example with type 1: a GDT no-fill makes failCount 1, below 3, so
                // loadTtInteractionAd runs. If that fails as well (2) and loadKsAd then fails (3),
                // the KS listener sends onError.
                failCount++;
                if (callback != null) {
                    //如果广点通也失败，则重试，达到最大次数后触发失败回调
                    if (failCount >= maxRetry) {
                        callback.onError();
                    }else{
                        loadTtInteractionAd(site,callback);
                    }
                }
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                // Closing clears the flag so the next show call is not refused as already showing.
                adShowing = false;
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
                // A render failure is handled like a no-fill: it clears the flag, counts a failure
                // and continues the same loop.
                adShowing = false;
                failCount++;
                if (callback != null) {
                    //如果广点通也失败，则重试，达到最大次数后触发失败回调
                    if (failCount >= maxRetry) {
                        callback.onError();
                    }else{
                        loadTtInteractionAd(site,callback);
                    }
                }
            }
        });
        gdtAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(true) // 自动播放时静音
                .setDetailPageMuted(false) // 设置进入视频详情页面后，是否静音播放
                .build());
        // Starts the request. Results come back through the listener registered above.
        gdtAd.loadAD();
    }

    /**
     * 头条全屏广告
     * @param site
     * @param callback
     */
    private void loadTtAd(final Activity site,final AdCallback callback) {
        // If the SDK is not ready, the request ends with onError at once and no other source is
        // tried.
        if(!TTAdSdk.isSdkReady()){
            if(callback!=null){
                callback.onError();
            }
            return;
        }
        TTAdSdk.getAdManager().createAdNative(site).loadFullScreenVideoAd(new AdSlot.Builder()
                .setCodeId("YOUR_TT_FULLSCREEN_CODE_ID")//穿山甲全屏视频广告位ID
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)//静音
                        .setVolume(0.7F)
                        .setBidNotify(false)//不通知竞价结果
                        .build())
                .build(), new TTAdNative.FullScreenVideoAdListener() {
            //通知加载失败
            @Override
            public void onError(int code, String message) {
                // This error is not counted, so the request reaches loadTtInteractionAd with
                // failCount unchanged. In the default path the loop then allows three more
                // failures: TT interaction (1), KS (2) and GDT (3).
                AdUtil.onLoadError();
                if(callback!=null){
                   loadTtInteractionAd(site,callback);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            //视频缓存到本地的回调，在这个方法里展示广告
            @Override
            public void onFullScreenVideoCached(final TTFullScreenVideoAd ad) {
                // A missing mediation manager or an ad that is not ready falls back to the
                // interaction ad, but only while the activity is still alive.
                if (ad == null || ad.getMediationManager() == null || !ad.getMediationManager().isReady()) {
                    if(ActivityUtils.isActivityAlive(site)){
                        if(callback!=null){
                            loadTtInteractionAd(site,callback);
                        }
                    }
                    return;
                }
                //设置广告互动监听回调
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // The flag is set when the ad appears and cleared in onAdClose. show
                        // checks this flag to refuse overlapping requests.
                        adShowing = true;
                        if(callback!=null){
                            callback.onSuccess2();
                        }
                        if (ad.getMediationManager() != null) {
                            MediationAdEcpmInfo info = ad.getMediationManager().getShowEcpm();
                            if (info != null) {
                                info.getEcpm();
                                //媒体可以根据返回的渠道ECPM做相关业务
                            }
                        }
                    }
                    @Override
                    public void onAdVideoBarClick() {
                    }
                    @Override
                    public void onAdClose() {
                        adShowing = false;
                    }
                    @Override
                    public void onVideoComplete() {
                    }
                    @Override
                    public void onSkippedVideo() {
                    }
                });
                //展示广告
                if (ActivityUtils.isActivityAlive(site)) {
                    // Showing happens only after the interaction listener above is set, and only
                    // while the activity is alive.
                    ad.showFullScreenVideoAd(site);
                }
            }
        });
    }

    /**
     * 加载快手插屏广告
     * @param site
     * @param callback
     */
    private void loadKsAd(final Activity site,final AdCallback callback){
        // The scene asks for a single ad, and onInterstitialAdLoad uses only the first entry of
        // the list.
        KsScene adScene = new KsScene.Builder(6998000020L)
                .adNum(1)
                .build();
        KsAdSDK.getLoadManager().loadInterstitialAd(adScene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                // A KS load error clears the flag, counts a failure and hands the request to
                // loadGdtAd until failCount reaches maxRetry.
                adShowing = false;
                failCount++;
                if (callback != null) {
                    if (failCount >= maxRetry) {
                        callback.onError();
                    }else{
                        loadGdtAd(site,callback);
                    }
                }
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                // An empty list goes to the else branch, which counts it as a failure in the same way
                // as onError.
                if(CollectionUtils.isNotEmpty(list)){
                    // Only the first ad in the list is shown, with video sound turned off through
                    // its play config.
                    KsInterstitialAd ad = list.get(0);
                    KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                            .videoSoundEnable(false)
                            .build();
                    ad.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            // Success is reported when the KS ad appears, and the flag then blocks
                            // new requests until onAdClosed clears it.
                            adShowing = true;
                            if (callback != null) {
                                callback.onSuccess2();
                            }
                        }

                        @Override
                        public void onAdClicked() {

                        }

                        ////////////////关闭广告/////////////////////
                        @Override
                        public void onAdClosed() {
                            // Clearing the flag here lets the next show call through.
                            adShowing = false;
                        }

                        @Override
                        public void onPageDismiss() {

                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {

                        }

                        @Override
                        public void onSkippedAd() {

                        }

                        @Override
                        public void onVideoPlayStart() {

                        }

                        @Override
                        public void onVideoPlayEnd() {

                        }
                    });
                    // The interaction listener is set before showing, so onAdShow can update the
                    // flag and call back.
                    ad.showInterstitialAd(site, config);
                }else{
                    adShowing = false;
                    failCount++;
                    if (callback != null) {
                        //未达到最大次数则改用广点通加载
                        if (failCount >= maxRetry) {
                            callback.onError();
                        }else{
                            loadGdtAd(site,callback);
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载头条插屏
     * @param site
     * @param callback
     */
    private void loadTtInteractionAd(final Activity site, final AdCallback callback){
        // The slot uses a separate code id from loadTtAd, supports deep links and uses
        // TTAdLoadType.LOAD. No mediation options are set.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_INTERACTION_CODE_ID")
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        TTAdNative ttAdNative = AdSdkManager.getAdManager().createAdNative(site);
        // Without a TTAdNative the request stops here without counting a failure. onError is sent
        // only while the activity is alive.
        if(ttAdNative==null){
            if (ActivityUtils.isActivityAlive(site)) {
                if (callback != null) {
                    callback.onError();
                }
            }
            return;
        }
        //step5:请求广告
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The flag is cleared even when the activity has gone. In that case nothing is
                // counted, no fallback starts and no error is reported.
                adShowing = false;
                if(!ActivityUtils.isActivityAlive(site)){
                    return;
                }
                failCount++;
                if (callback != null) {
                    // Below maxRetry the loop moves on to loadKsAd. At maxRetry the request ends
                    // with onError.
                    if (failCount >= maxRetry) {
                        callback.onError();
                    } else {
                        loadKsAd(site,callback);
                    }
                }
                // Once the activity is alive, this error is always sent to AppApi.reportAdError,
                // even when onError was just sent or callback is null.
                AppApi.getInstance().reportAdError("loadTTInteractionAd",String.valueOf(code),message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The listener is attached at load time so that onAdShow and onAdClose keep
                // adShowing in step. Display waits for the cached callback.
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        adShowing = true;
                        if(callback!=null){
                            callback.onSuccess2();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        adShowing = false;
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // Showing is posted to the activity's UI thread, and only for a live activity and
                // a non-null ad.
                if (ActivityUtils.isActivityAlive(site)) {
                    if(ad!=null){
                        site.runOnUiThread(() -> showVideo(ad, site));
                    }
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }
            // Static helper for the cached callback. It needs only the ad and the activity.
            private static void showVideo(TTFullScreenVideoAd ad, Activity site) {
                //step6:在获取到广告后展示
                ad.showFullScreenVideoAd(site);
            }
        });
    }

    /**
     *展示广告
     * @param site
     */
    public void show(final Activity site,final AdCallback callback){
        // Checking adShowing stops a second request while an ad is on screen or a GDT ad has been
        // received but not yet closed.
        if(!AppSecurityUtils.isEnabled() || adShowing){
            if(callback!=null){
                callback.onError();
            }
            return;
        }
        // Throttle check against getInteractionRequestInterval. For example, with an interval of
        // 30000 and the last accepted request at 100000, a call at 120000 gives 20000, which is
        // less, so onError is sent.
        if(System.currentTimeMillis()-lastRequestTime< TaskService.getInstance().getInteractionRequestInterval()){
            if(callback!=null){
                callback.onError();
            }
            return;
        }
        adShowing = false;
        // Only accepted requests update lastRequestTime. failCount restarts at zero so each
        // request gets up to maxRetry counted failures.
        lastRequestTime = System.currentTimeMillis();
        failCount = 0;
        //按配置选择广告来源
        int isDownloadYYB = TaskService.getInstance().getInteractionType();
        // Type 1 starts with GDT and type 2 with KS, and both skip SDK initialisation. Any other
        // value initialises AdSdkManager and begins with the TT full-screen ad, or with GDT if
        // initialisation fails.
        if(isDownloadYYB==1){
            loadGdtAd(site, callback);
        }else if(isDownloadYYB==2){
            loadKsAd(site,callback);
        }else{
            AdSdkManager.init(site, new AdSdkManager.InitCallback() {
                @Override
                public void onSuccess() {
                    loadTtAd(site, callback);
                }

                @Override
                public void onFail(int code, String msg) {
                    loadGdtAd(site, callback);
                }
            });
        }
    }

    /**
     * Exposes the same flag that show uses to refuse overlapping requests.
     */
    public boolean isAdShowing() {
        return adShowing;
    }

    /**
     * 回调
     */
    public interface AdCallback {
        /**
         * Sent when a source shows its ad, or for GDT when it is received just before show.
         */
        void onSuccess2();//有广告

        /**
         * Sent when show refuses the request, when a loader cannot start, or when counted failures
         * reach maxRetry.
         */
        void onError();//没广告
    }
}
