/*
 * Shows one interstitial ad per request by trying several ad SDKs in a fixed fallback order and
 * reporting the outcome through AdCallback. show checks a security switch, a TaskService flag and
 * a minimum request interval, then resets the shared failure counter. It then initialises
 * AdSdkManager and starts with loadTtAd, or with loadGdtAd if initialisation fails. Failures pass
 * along a chain: loadTtAd to loadTtInteractionAd, that to loadGdtAd, and that to loadKsAd, whose
 * load errors end in a RetryDialog. failCount, lastRequestTime and dialog live on the single
 * shared instance, so every request made through getInstance uses the same values.
 */
package ad.feed;

import android.app.Activity;

import androidx.annotation.Nullable;

import ad.AdUtil;
import app.ads.dialog.RetryDialog;
import app.media.AppSecurityUtils;
import app.remote.AppApi;
import app.task.AdSdkManager;
import app.task.TaskService;

import com.blankj.utilcode.util.ActivityUtils;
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

public class InterstitialAdLoader {
    /**
     * Counts load failures since the last accepted show call. show resets it to 0, and the
     * listeners in loadTtInteractionAd, loadGdtAd and loadKsAd increment it. The first two loaders
     * compare it with 6 to decide between another fallback and onError.
     */
    private int failCount=0;
    /**
     * Wall-clock time in milliseconds of the last request that passed the checks in show. Only
     * accepted requests update it, so refused calls do not push the throttle window forward.
     */
    private long lastRequestTime = 0;
    /**
     * The RetryDialog most recently opened by loadKsAd's error path. It is kept so that the next
     * KS error can dismiss it before opening a new one, which leaves at most one of these dialogs
     * on screen.
     */
    private RetryDialog dialog;
    private boolean adShowing = false;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile InterstitialAdLoader instance;
    private InterstitialAdLoader() {
    }
    /**
     * Lazily creates the single loader. The second null check inside the lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static InterstitialAdLoader getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdLoader.class) {
                if (instance == null) {
                    instance = new InterstitialAdLoader();
                }
            }
        }
        return instance;
    }

    private TTFullScreenVideoAd ttAd;
    /**
     * The listener created in loadGdtAd calls show on whatever ad this field holds at the moment
     * onADReceive fires.
     */
    private UnifiedInterstitialAD gdtAd;
    /**
     * Requests a GDT interstitial and shows it as soon as it is received. A no-fill response falls
     * through to loadKsAd while failCount stays below 6. A render failure reports onError
     * directly.
     */
    private void loadGdtAd(final Activity site,final AdCallback callback){
        gdtAd = new UnifiedInterstitialAD(site, "YOUR_GDT_POS_ID", new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                //填充广告
                callback.onSuccess3();
                // The callback learns of success before show is called on the received ad.
                gdtAd.show(site);
            }

            @Override
            public void onVideoCached() {
                //缓存视频
            }

            @Override
            public void onNoAD(AdError adError) {
                //无填充广告
                failCount++;
                // show resets failCount to 0, so a first no-fill here raises it to 1 and passes
                // the request on to loadKsAd. Only the sixth or a later failure since show reports
                // onError.
                if(failCount<6){
                    //广点通插屏没广告则去加载快手插屏
                    loadKsAd(site,callback);
                }else{
                    if(callback!=null){
                        callback.onError();
                    }
                }
                //没广告
            }

            @Override
            public void onADOpened() {
                //广告页面打开
            }

            @Override
            public void onADExposure() {
                //广告曝光
            }

            @Override
            public void onADClicked() {
                //点击
            }

            @Override
            public void onADLeftApplication() {
                //广告离开应用
            }

            @Override
            public void onADClosed() {
                //广告关闭
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {
                // A render failure ends the request with onError instead of trying another source,
                // though it still adds to failCount.
                failCount++;
                if(callback!=null){
                    callback.onError();
                }
            }
        });
        //设置视频选项
        gdtAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(true) //静音播放
                .setDetailPageMuted(false)//详情页不静音
                .build());//最后通过build()方法，创建出VideoOption对象
        // Starts the request. Results come back through the listener registered above.
        gdtAd.loadAD();
    }

    /**
     * Requests a mediated full-screen video and shows it once it is cached. If the SDK is not
     * ready, the request ends in onError straight away. A load error, or a cached ad that is not
     * ready, falls back to loadTtInteractionAd without changing failCount.
     */
    private void loadTtAd(final Activity site,final AdCallback callback){
        if (!TTAdSdk.isSdkReady()) {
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
                // The error is passed to AdUtil first. The fallback runs only when there is a
                // callback to report to.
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
                        if(callback!=null){
                            callback.onSuccess3();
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
                    // Showing happens only after the interaction listener above is set, so its
                    // onAdShow, which reports onSuccess3, is in place when the ad appears.
                    ad.showFullScreenVideoAd(site);
                }
            }
        });
    }

    /**
     * Requests KS interstitials for a fixed scene limited to one ad, and shows what comes back.
     * Load errors add to failCount and open a RetryDialog instead of trying another source.
     */
    private void loadKsAd(final Activity site,final AdCallback callback){
        KsScene adScene = new KsScene.Builder(6998000020L)
                .adNum(1)
                .build();
        KsAdSDK.getLoadManager().loadInterstitialAd(adScene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                // KS errors never fall back to another source. The user gets a dialog, and only
                // its failure to load passes onError back to the caller.
                failCount++;
                // Any dialog from an earlier error is dismissed before the field is replaced, so
                // only one RetryDialog stays open.
                if(dialog!=null){
                    dialog.dismiss();
                }
                dialog = new RetryDialog(site, new RetryDialog.DialogListener() {
                    @Override
                    public void onAdReady() {
                    }

                    @Override
                    public void onAdClosed(boolean isExit) {

                    }

                    @Override
                    public void onAdFailed() {
                        if(callback!=null){
                            callback.onError();
                        }
                    }
                });
                dialog.show(); //显示弹框
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                // A null or empty list ends the request with onError without counting a failure.
                if (list == null || list.isEmpty()) {
                    // 错误处理
                    callback.onError();
                    return;
                }

                //广告对象只能使用一次，不能在多个地方使用一个广告对象
                for(KsInterstitialAd ad: list) {
                    // Every ad in the list gets its own play config with video sound off and its
                    // own listener, then is shown on the activity.
                    KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                            .videoSoundEnable(false)
                            .build();
                    ad.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            //广告点击
                        }

                        @Override
                        public void onAdShow() {
                            // Success is reported when a KS ad actually appears, not when it
                            // loads.
                            callback.onSuccess3();
                            //广告展示
                        }

                        @Override
                        public void onAdClosed() {
                            //广告关闭
                        }

                        @Override
                        public void onPageDismiss() {
                            //广告页面消失
                        }

                        @Override
                        public void onVideoPlayStart() {
                            //视频播放开始
                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            //视频播放失败
                        }

                        @Override
                        public void onSkippedAd() {
                            //跳过广告
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            //视频播放结束
                        }
                    });
                    ad.showInterstitialAd(site, config);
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
        // TTAdLoadType.LOAD. No mediation options are set here.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_INTERACTION_CODE_ID")
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        TTAdNative ttAdNative = AdSdkManager.getAdManager().createAdNative(site);
        // With no TTAdNative the request stops here. onError is sent only while the activity is
        // alive, so a finished activity gets no callback from this path.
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
                AdUtil.onLoadError();
                failCount++;
                // With failCount reset by show, the first error here makes it 1, which is not
                // above 6, so loadGdtAd is tried. onError needs at least 7 failures since show.
                if(failCount>6){
                    callback.onError();
                }else{
                    loadGdtAd(site,callback);
                }
                // Sending the error to AppApi depends on a TaskService switch. It happens after
                // the fallback or onError above has already been started.
                if (TaskService.getInstance().isReportAdInteractionError()) {
                    AppApi.getInstance().reportAdError("loadTTInteractionAd", String.valueOf(code), message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The interaction listener is attached at load time so that onAdShow can report
                // onSuccess3. Showing waits for the cached callback below.
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        callback.onSuccess3();
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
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
                if (ActivityUtils.isActivityAlive(site)) {
                    // Showing is posted to the activity's UI thread, and only while the activity
                    // is still alive.
                    site.runOnUiThread(() -> showVideo(ad, site));
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }
            // Static helper for the cached callback. It needs only the ad and the activity, not
            // the enclosing listener.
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
        // A disabled security switch or a false TaskService interaction flag refuses the request
        // before any throttle or counter state changes.
        if(!AppSecurityUtils.isEnabled()){
            callback.onError();
            return;
        }
        if(!TaskService.getInstance().isShowYYBInteraction()){
            callback.onError();
            return;
        }
        // Throttle check. For example, with an interval of 30000 and the last accepted request at
        // 100000, a call at 120000 gives a difference of 20000. That is less than 30000, so
        // onError is sent and nothing loads.
        if(System.currentTimeMillis()-lastRequestTime<TaskService.getInstance().getRequestIntervalTime()){
            if(callback!=null){
                callback.onError();
            }
            return;
        }
        // failCount is reset here so that the thresholds in each loader count only failures that
        // belong to this request.
        lastRequestTime = System.currentTimeMillis();
        failCount = 0;
        //展示穿山甲插屏
        AdSdkManager.init(site, new AdSdkManager.InitCallback() {
            // Successful initialisation starts with the mediated full-screen ad. Failed
            // initialisation skips both TT loaders and starts at loadGdtAd.
            @Override
            public void onSuccess() {
                loadTtAd(site,callback);
            }
            @Override
            public void onFail(int code, String msg) {
                loadGdtAd(site,callback);
            }
        });
    }
    /**
     * 回调
     */
    public interface AdCallback {
        /**
         * Sent when an ad is shown, or for GDT when it is received just before show.
         */
        void onSuccess3();//有广告
        /**
         * Sent when show refuses the request, when a loader cannot start, or when the fallback
         * chain gives up.
         */
        void onError();//没广告
    }

    /**
     * Destroys ttAd's mediation manager when both the ad and its manager exist. The field is set
     * to null only in that case.
     */
    public void destroy2(){
        if(ttAd!=null){
            if(ttAd.getMediationManager()!=null){
                ttAd.getMediationManager().destroy();
                ttAd = null;
            }
        }
    }
}
