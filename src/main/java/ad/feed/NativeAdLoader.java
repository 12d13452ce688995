/*
 * Loads a batch of feed ad views from up to three ad SDKs and reports them through LoadCallback.
 * loadNativeAd is the entry point: after a security switch and a request-interval throttle, it
 * initialises AdSdkManager and starts with the draw feed on success or loadTencentAd on failure.
 * Failures hand off along a chain: draw feed to loadTencentAd, loadTencentAd to
 * loadToutiaoExpressAd when the context is an Activity, and that one to loadKuaishouAd through
 * ExpressLoadListener, whose failures end in onError. The singleton holds request state such as
 * lastRequestTime and renderFailCount, which each rendering loader resets before its batch.
 */
package ad.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.ads.dialog.DislikeFilterDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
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

import app.media.AppSecurityUtils;
import app.task.AdSdkManager;
import app.task.TaskService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeAdLoader {

    private int failCount = 0;

    public static List<View> cachedViews = new ArrayList<>();

    public static List<View> pendingViews = new ArrayList<>();

    public static HashMap<Integer, Object> extras = new HashMap<>();

    /**
     * Set by the click callbacks of the Tencent and draw-feed ads; cleared by every loadNativeAd
     * call, including calls the throttle rejects.
     */
    public static boolean adClicked = false;

    /**
     * Private so that instances come only from getInstance.
     */
    private NativeAdLoader() {
    }

    /**
     * volatile makes the fully constructed instance visible to other threads in the double-checked
     * locking below.
     */
    private static volatile NativeAdLoader instance = null;

    public static NativeAdLoader getInstance() {
        // The outer check skips locking once the instance exists; the inner check, inside the
        // lock, stops two racing threads from each constructing one.
        if (instance == null) {
            synchronized (NativeAdLoader.class) {
                if (instance == null) {
                    instance = new NativeAdLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Loaders report either the rendered views or a failure; onError carries no code or reason.
     */
    public interface LoadCallback {

        void onAdsLoaded(List<View> list);

        void onError();
    }

    public void loadNativeAd(Context context, LoadCallback callback) {
        // With the switch off, no init or request happens and the caller just gets onError.
        if (!AppSecurityUtils.isEnabled()) {
            callback.onError();
            return;
        }

        // These resets run before the throttle check, so even a rejected call clears adClicked.
        failCount = 0;
        adClicked = false;

        // 请求间隔时间内不允许连续多次请求
        if (System.currentTimeMillis() - lastRequestTime < TaskService.getInstance().getDrawFlowRequestInterval()) {
            // Example: with an interval of 3000 ms and the last accepted request 1000 ms ago, 1000
            // < 3000, so the call is rejected.
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        // Stamped before any SDK work, so a request that later fails still blocks the next one for
        // the whole interval.
        lastRequestTime = System.currentTimeMillis();

        // The init result picks the first network: success goes to the draw feed, failure goes
        // straight to loadTencentAd.
        AdSdkManager.init(context, new AdSdkManager.InitCallback() {
            @Override
            public void onFail(int code, String msg) {
                loadTencentAd(context, callback);
            }

            @Override
            public void onSuccess() {
                loadToutiaoDrawAd(context, callback);
            }
        });
    }

    /**
     * Milliseconds of the last accepted loadNativeAd call; the initial 0 makes the first elapsed
     * time the whole current clock value, so the first call gets through.
     */
    private long lastRequestTime = 0;

    /**
     * Held in a field so the request object stays referenced while its listener waits; each
     * loadTencentAd call replaces it.
     */
    private NativeExpressAD expressAd;

    /**
     * Render failures of the current batch; package-private so ExpressLoadListener can update it.
     */
    int renderFailCount = 0;

    private void loadTencentAd(Context context, LoadCallback callback) {
        renderFailCount = 0;
        // Successfully rendered views; this is also the list passed to onAdsLoaded.
        final List<View> list = new ArrayList<>();
        // A one-element array so the anonymous listener can overwrite the expected count; it
        // starts at 3 to match loadAD(3).
        final int[] adCount = {3};

        //调用构造函数实例化NativeExpressAD。
        ADSize size = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        expressAd = new NativeExpressAD(context, size, "YOUR_GDT_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // An empty batch ends with onError here; only onNoAD moves on to another network.
                if (list == null || list.isEmpty()) {
                    callback.onError();
                    return;
                }
                // The target follows the returned size, so a batch of 2 completes after two render
                // reports.
                adCount[0] = list.size();
                for (NativeExpressADView view : list) {
                    //设置媒体相关的监听。
                    view.setMediaListener(new NativeExpressMediaListener() {
                        //广告准备播放了。
                        @Override
                        public void onVideoInit(NativeExpressADView nativeExpressADView) {
                        }

                        //广告正在加载视频资源
                        @Override
                        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
                        }

                        //广告视频资源准备就绪
                        @Override
                        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
                        }

                        //广告开始播放视频。
                        @Override
                        public void onVideoStart(NativeExpressADView nativeExpressADView) {
                        }

                        //暂停播放视频。
                        @Override
                        public void onVideoPause(NativeExpressADView nativeExpressADView) {
                        }

                        //视频播放完成。
                        @Override
                        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
                        }

                        //视频发生错误
                        @Override
                        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                        }

                        //点击跳转进入详情页，或者打开应用商店下载应用成功后返回应用时会回调此函数
                        @Override
                        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

                        }

                        //从详情页面返回时会回调此函数
                        @Override
                        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

                        }

                        //视频缓存完成
                        @Override
                        public void onVideoCached(NativeExpressADView nativeExpressADView) {

                        }

                    });
                    // Render results come back through onRenderSuccess and onRenderFail of the
                    // listener given to the constructor, not through the media listener.
                    view.render();
                }

            }

            @Override
            public void onNoAD(AdError adError) {
                failCount++;
                // Only an Activity context continues to the express feed; any other context ends
                // with onError.
                if (context instanceof Activity) {
                    loadToutiaoExpressAd(context, callback);
                } else {
                    if (callback != null) {
                        callback.onError();
                    }
                }

            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                list.add(nativeExpressADView);
                // The target is the number of returned ads minus the failures so far. For example,
                // with 3 returned and 1 failure the list is delivered once it holds 2 views.
                if (list.size() == adCount[0] - renderFailCount) {
                    callback.onAdsLoaded(list);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                // Example: with 3 ads and 2 views already in the list, the first failure gives 1 +
                // 2 = 3 and the two views are delivered.
                renderFailCount++;
                // All returned ads failed, so nothing can be delivered.
                if (renderFailCount == adCount[0]) {
                    callback.onError();
                } else if (renderFailCount + list.size() == adCount[0]) {
                    callback.onAdsLoaded(list);
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                adClicked = true;
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            }

        });

        //配置视频播放参数。
        VideoOption.Builder builder = new VideoOption.Builder();
        // Sets the Tencent auto-play policy to always, with sound on both in the feed and on the detail
        // page.
        builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(false)
                .setDetailPageMuted(false);
        expressAd.setVideoOption(builder.build());
        //加载广告。
        expressAd.loadAD(3);
    }

    /**
     * Last link of the fallback chain: every failure here ends with onError and starts no further
     * request. The scene asks for 3 ads at the screen width in pixels.
     */
    final void loadKuaishouAd(Context context, final LoadCallback callback) {
        long posid = 6998000298L;
        KsScene scene = new KsScene.Builder(posid).width(ScreenUtils.getScreenWidth()).adNum(3).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> result) {
                final List<View> list = new ArrayList<>();
                // A null or empty result is no usable result.
                if (CollectionUtils.isEmpty(result)) {
                    if (callback != null) {
                        callback.onError();
                    }
                    return;
                }
                for (KsFeedAd feedAd : result) {
                    // The view is captured so the dislike handler below can detach it.
                    final View feedView = feedAd.getFeedView(context);
                    // Ads without a view are skipped.
                    if (feedView == null) {
                        continue;
                    }
                    feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onDislikeClicked() {
                            // Clears every child of the parent, not only this ad view, and only
                            // when the parent is a ViewGroup.
                            if (feedView.getParent() instanceof ViewGroup) {
                                ((ViewGroup) feedView.getParent()).removeAllViews();
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }
                    });
                    list.add(feedView);
                }
                // A batch where no ad yields a view counts as failed; for example, 3 ads with 3
                // null views give onError.
                if (list.isEmpty()) {
                    callback.onError();
                } else {
                    callback.onAdsLoaded(list);
                }
            }
        });
    }


    /**
     * Binds only to TTNativeExpressAd views; isOpen false, no filter words or a null activity
     * leave this dialog unset.
     */
    final void bindDislikeDialog(Activity activity, TTNativeExpressAd ad, View view, boolean isOpen, LoadCallback callback) {
        if (isOpen) {
            List<FilterWord> words = ad.getDislikeInfo().getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            if (activity == null) {
                return;
            }
            // Exceptions from creating or attaching the dialog are printed and not passed on to
            // the render callback that called this method.
            try {
                DislikeFilterDialog dialog = new DislikeFilterDialog(activity, words);
                // Selecting a word runs onDislikeWordSelected with this ad's view.
                dialog.setListener(value -> onDislikeWordSelected(view, value));
                ad.setDislikeDialog(dialog);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Shows the chosen word's name in a short toast, then clears the view's parent, removing all
     * of its children.
     */
    private static void onDislikeWordSelected(View view, FilterWord filterWord) {
        ToastUtils.showShort(filterWord.getName());
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeAllViews();
        }
    }

    /**
     * Requests 3 draw-feed ads: an SDK error falls back to loadTencentAd, but a null or empty
     * result ends with onError.
     */
    private void loadToutiaoDrawAd(Context context, LoadCallback callback) {
        renderFailCount = 0;

        // The accepted express view size is given in dp, so the pixel screen width is converted
        // first.
        int expressWidth = ConvertUtils.px2dp(ScreenUtils.getScreenWidth());

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_DRAW_CODE_ID")
                .setSupportDeepLink(true)
                .setIsAutoPlay(true)
                .setExpressViewAcceptedSize(expressWidth, 0) //view模板根据实际需要设置View大小
                .setAdCount(3)
                .build();

        // Without an ad manager no request can be created, so the call ends with onError and no
        // fallback.
        if (AdSdkManager.getAdManager() == null) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        TTAdNative ttAdNative = AdSdkManager.getAdManager().createAdNative(context);
        ttAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                failCount++;
                loadTencentAd(context, callback);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (CollectionUtils.isEmpty(list)) {
                    callback.onError();
                    return;
                }

                // Shared by all render callbacks of this batch and delivered as is.
                List<View> loadeds = new ArrayList<>();
                for (final TTNativeExpressAd ad : list) {
                    ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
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
                    });
                    ad.setCanInterruptVideoPlay(true);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {
                            adClicked = true;
                        }

                        @Override
                        public void onAdShow(View view, int i) {

                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {
                            renderFailCount++;
                            // Same counting as the Tencent path: with 3 ads, 3 failures give
                            // onError, and a failure that brings failures plus successes to 3
                            // delivers the successes.
                            if (renderFailCount == list.size()) {
                                callback.onError();
                            } else if (renderFailCount + loadeds.size() == list.size()) {
                                callback.onAdsLoaded(loadeds);
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {
                            loadeds.add(view);
                            // Unlike ExpressLoadListener, this path binds no dislike dialog after
                            // a successful render.
                            if (loadeds.size() == list.size() - renderFailCount) {
                                callback.onAdsLoaded(loadeds);
                            }
                        }
                    });
                    ad.render();
                }
            }
        });
    }

    public void loadToutiaoExpressAd(final Context context, final LoadCallback callback) {
        // Asks for 3 express ads at the screen width in dp; load results, render counting and the
        // Kuaishou fallback are handled by ExpressLoadListener.
        TTAdNative ttAdNative = AdSdkManager.getAdManager().createAdNative(context);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_EXPRESS_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(ConvertUtils.px2dp(ScreenUtils.getScreenWidth()), 0)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // Reset before the request so that ExpressLoadListener counts only this batch's failures.
        renderFailCount = 0;
        ttAdNative.loadNativeExpressAd(adSlot, new ExpressLoadListener(this, callback, context));
    }

}
