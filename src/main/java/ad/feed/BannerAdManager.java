/*
 * Loads one banner ad of a caller-supplied pixel width and hands the View to an AdCallback. The ad
 * SDK is picked from TaskService's configured banner type, and the loader falls back to the other
 * SDKs on failure. loadBanner enforces a minimum interval between accepted requests, resets
 * failCount, and dispatches to the unified, Ks feed or express loader. Fallbacks run unified to
 * express, express to Ks, and Ks to unified, all sharing failCount, and the third counted failure
 * ends in onError. Every callback tolerates a null AdCallback. Without one, though, a failure is
 * only counted and the chain stops.
 */
package ad.feed;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import app.ads.dialog.DislikeFilterDialog;
import app.media.AppSecurityUtils;
import app.task.AdSdkManager;
import app.task.TaskService;

import com.blankj.utilcode.util.ToastUtils;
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
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * A single process-wide instance keeps the rate-limit time and the failure count across calls and
 * across asynchronous SDK callbacks.
 */
public class BannerAdManager {

    /**
     * volatile lets the unsynchronized null check in getInstance see a fully constructed instance.
     */
    private static volatile BannerAdManager instance;
    /**
     * Holds the latest unified banner. It is passed to onLoaded, and its hashCode is passed to
     * onClosed.
     */
    private       UnifiedBannerView         bannerView;

    /**
     * Holds the System.currentTimeMillis() of the last accepted loadBanner call. It is set before
     * any result is known, so a failed load still starts a new interval.
     */
    private long    lastLoadTime = 0;
    /**
     * Package-private and shared by all three loaders. Only an accepted loadBanner call resets it.
     */
    int             failCount    = 0;
    /**
     * Compared with >=, so failures 1 and 2 fall back and failure 3 calls onError.
     */
    private final int maxRetries  = 3; // 最大连续失败次数

    // 回调接口：处理不同广告类型
    public interface AdCallback {
        void onLoaded(View adView);
        /**
         * Receives hashCode() of the View the closed ad was shown in, so the caller can match it
         * to a View it got from onLoaded.
         */
        void onClosed(int hash);
        void onError();
    }

    // 私有构造函数，防止外部实例化
    private BannerAdManager() {

    }

    /**
     * Double-checked locking: only the first creation takes the lock, and the inner check stops a
     * second instance.
     */
    public static BannerAdManager getInstance() {
        if (instance == null) {
            synchronized (BannerAdManager.class) {
                if (instance == null) {
                    instance = new BannerAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 统一加载 banner 广告入口，输出 View 给外部开发处理
     *
     * @param activity Activity 上下文
     * @param width    广告容器宽度
     * @param callback 加载结果回调
     */
    public void loadBanner(Activity activity, int width, AdCallback callback) {
        // Every early return here calls onError only when a callback exists, and none of them
        // changes failCount.
        if (!AppSecurityUtils.isEnabled()) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        // Calls arriving too soon are rejected without updating lastLoadTime. For example, with an
        // interval of 30000 and a previous accepted call 10000 ms ago, 10000 < 30000 gives
        // onError.
        if (System.currentTimeMillis() - lastLoadTime < TaskService.getInstance().getBannerRequestInterval()) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        lastLoadTime = System.currentTimeMillis();
        failCount = 0;
        // 1：广点通，2：快手，其余：穿山甲
        int adBannerType = TaskService.getInstance().getAdBannerType();
        if (adBannerType == 1) {
            loadUnifiedBanner(activity, width, callback);
        } else if (adBannerType == 2) {
            loadKsFeed(activity, width, callback);
        } else {
            loadExpressBanner(activity, width, callback);
        }
    }

    private void loadUnifiedBanner(Activity activity, int width, AdCallback callback) {
        // Destroys and clears the previous banner before a new one replaces it, so at most one
        // UnifiedBannerView from this manager stays alive.
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        String unifiedPosId = "YOUR_GDT_BANNER_POS_ID";
        // The listener reads the bannerView field, not a local, so its null checks see the field
        // as it is when the callback fires.
        bannerView = new UnifiedBannerView(activity, unifiedPosId, new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                if (callback != null && bannerView != null) {
                    callback.onLoaded(bannerView);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // A unified failure falls back to the express loader. With a null callback it is
                // counted but goes no further.
                failCount++;
                if (callback != null) {
                    if (failCount >= maxRetries) {
                        callback.onError();
                    } else {
                        loadExpressBanner(activity, width, callback);
                    }
                }
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClosed() {
                if (callback != null && bannerView != null) {
                    callback.onClosed(bannerView.hashCode());
                }
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADLeftApplication() {
            }
        });
        bannerView.loadAD();
    }

    /**
     * The caller's width is passed to KsScene unchanged. Only the express loader converts it to
     * dp.
     */
    final void loadKsFeed(Activity activity, int width, AdCallback callback) {
        // 根据宽度配置KsScene
        KsScene scene = new KsScene.Builder(6998000299L)
                              .width(width)
                              .adNum(1)
                              .build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // A Ks load error falls back to the unified loader.
                failCount++;
                if (callback != null) {
                    if (failCount >= maxRetries) {
                        callback.onError();
                    } else {
                        loadUnifiedBanner(activity, width, callback);
                    }
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                // An empty list is skipped; only the first ad is used even if more are returned.
                if (CollectionUtils.isNotEmpty(list)) {
                    // The first ad is used, and a null view from it counts as a failure and takes
                    // the same fallback as an empty list.
                    KsFeedAd ad = list.get(0);
                    View     feedView = ad.getFeedView(activity);
                    if (feedView != null) {
                        ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onAdShow() {

                            }

                            @Override
                            public void onDislikeClicked() {
                                if (callback != null) {
                                    // Reports the hash of the same view that was delivered to
                                    // onLoaded.
                                    callback.onClosed(feedView.hashCode());
                                }
                            }

                            @Override
                            public void onDownloadTipsDialogShow() {

                            }

                            @Override
                            public void onDownloadTipsDialogDismiss() {

                            }
                        });
                        if (callback != null) {
                            callback.onLoaded(feedView);
                        }
                    } else {
                        // Covers a returned ad that produced no view.
                        failCount++;
                        if (callback != null) {
                            if (failCount >= maxRetries) {
                                callback.onError();
                            } else {
                                loadUnifiedBanner(activity, width, callback);
                            }
                        }
                    }
                } else {
                    // Covers a null or empty ad list.
                    failCount++;
                    if (callback != null) {
                        if (failCount >= maxRetries) {
                            callback.onError();
                        } else {
                            loadUnifiedBanner(activity, width, callback);
                        }
                    }
                }
            }
        });
    }

    private void loadExpressBanner(Activity activity, int width, AdCallback callback) {
        // The width is converted to dp; the height keeps a 32:5 ratio. Example: 320 gives
        // 320 * 5 / 32 = 50; integer division truncates.
        int expressWidth            = ConvertUtils.px2dp(width);
        int expressHeight = expressWidth * 5 / 32;
        String               codeId         = "YOUR_CSJ_BANNER_CODE_ID";
        // A new TTAdNative bound to this activity is created for every request.
        TTAdNative           adNativeLoader = AdSdkManager.getAdManager().createAdNative(activity);
        // 创建广告请求参数 AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                                .setCodeId(codeId)
                                .setSupportDeepLink(true)
                                .setAdCount(1)
                                .setExpressViewAcceptedSize(expressWidth, expressHeight) // 期望模板广告view的size，单位dp
                                .setAdLoadType(TTAdLoadType.LOAD)
                                .build();
        // 请求广告，调用 Banner 广告异步请求接口
        adNativeLoader.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error falls back to the Ks feed loader.
                failCount++;
                if (callback != null) {
                    if (failCount >= maxRetries) {
                        callback.onError();
                    } else {
                        loadKsFeed(activity, width, callback);
                    }
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (CollectionUtils.isNotEmpty(ads)) {
                    // Only the first returned ad gets a listener and is rendered, and the outcome
                    // arrives through onRenderSuccess or onRenderFail.
                    TTNativeExpressAd ttNativeExpressAd = ads.get(0);
                    ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            // A render failure is counted like a load failure and takes the same
                            // Ks fallback.
                            failCount++;
                            if (callback != null) {
                                if (failCount >= maxRetries) {
                                    callback.onError();
                                } else {
                                    loadKsFeed(activity, width, callback);
                                }
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            if (callback != null) {
                                callback.onLoaded(view); // 显示广告
                            }
                            // Runs even without a callback, so the dialog is attached to the
                            // rendered ad either way.
                            showDislikeDialog(activity, ttNativeExpressAd, view, true, callback);
                        }
                    });
                    ttNativeExpressAd.render();
                } else {
                    // An empty or null ad list counts as one failure.
                    failCount++;
                    if (callback != null) {
                        if (failCount >= maxRetries) {
                            callback.onError();
                        } else {
                            loadKsFeed(activity, width, callback);
                        }
                    }
                }
            }
        });
    }

    // 设置自定义 dislike 弹窗
    final void showDislikeDialog(Activity act, TTNativeExpressAd ad, View adView, boolean isBindedGlobalAction, AdCallback callback) {
        // The only caller passes true, so the dialog is always attempted.
        if (isBindedGlobalAction) {
            // 获取穿山甲的 dislike 选项
            final List<FilterWord> filterWords = ad.getDislikeInfo().getFilterWords();
            // Without filter words there is nothing to offer, so the ad is left without a custom
            // dialog.
            if (filterWords == null || filterWords.isEmpty()) {
                return;
            }
            if (act == null) {
                return;
            }
            // Any exception while building the dialog is caught and its stack trace printed. The
            // ad stays shown without the custom dialog.
            try {
                DislikeFilterDialog dislikeDialog = new DislikeFilterDialog(act, filterWords);
                dislikeDialog.setListener(value -> {
                    // 选中选项后提示并通知关闭
                    ToastUtils.showShort(value.getName());
                    if (callback != null) {
                        // Uses the same view hash that went to onLoaded, so the caller can remove
                        // that exact view.
                        callback.onClosed(adView.hashCode());
                    }
                });
                ad.setDislikeDialog(dislikeDialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
