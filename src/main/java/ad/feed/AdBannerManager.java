/*
 * Loads one banner ad for an Activity by cycling through three ad SDK loaders and hands the
 * resulting View to an AdCallback. loadBanner checks two gates, resets failCount and starts with
 * the express request. Each load or render failure increments failCount and passes the same
 * activity, bannerType and callback to the next loader, in the order express, unified, Ks feed,
 * express. The chain stops with onError once failCount exceeds 3. failCount and bannerView live on
 * the singleton, so every load shares them.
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
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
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

import java.util.ArrayList;
import java.util.List;

/**
 * One process-wide instance, reached through getInstance, keeps the fallback state between the
 * asynchronous SDK callbacks.
 */
public class AdBannerManager {

    /**
     * volatile lets the unsynchronized first check in getInstance see a fully constructed object.
     */
    private static volatile AdBannerManager instance;
    /**
     * Holds the latest unified banner. It is passed to onLoaded, and its hashCode is passed to
     * onClosed.
     */
    private       UnifiedBannerView         bannerView;
    /**
     * Package-private and shared by all three loaders. Only loadBanner resets it, so a fallback
     * chain keeps counting across SDKs.
     */
    int failCount = 0;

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
    private AdBannerManager() {

    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet, and the second
     * check stops two threads from each creating one.
     */
    public static AdBannerManager getInstance() {
        if (instance == null) {
            synchronized (AdBannerManager.class) {
                if (instance == null) {
                    instance = new AdBannerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 统一加载 banner 广告入口，输出 View 给外部开发处理
     *
     * @param activity Activity 上下文
     * @param callback 加载结果回调
     */
    public void loadBanner(Activity activity, AdCallback callback) {
        // Both gates report onError at once, without touching failCount or starting any request.
        if (!AppSecurityUtils.isEnabled()) {
            callback.onError();
            return;
        }
        if (!TaskService.getInstance().shouldShowInfoAd()) {
            callback.onError();
            return;
        }
        // Resetting here gives each new load the full failure budget: failures 1, 2 and 3 fall
        // back, and the fourth ends in onError.
        failCount = 0;
        // Type 1 makes the width getters use the screen width. The position-id getters ignore the
        // type.
        int bannerType = 1;
        loadExpressBanner(activity, bannerType, callback);
    }

    /**
     * Returns pixels. Only loadKsFeed uses it, as the KsScene width.
     */
    private int getBannerWidth(int bannerType) {
        if (bannerType == 2) {
            // Type 2 uses a fixed 288 dp in pixels; other types use the screen width.
            return SizeUtils.dp2px(288.0F);
        } else {
            return ScreenUtils.getScreenWidth();
        }
    }

    private String getUnifiedPosId(int bannerType) {
        return "YOUR_GDT_INFO_POS_ID";
    }

    private long getKsPosId(int bannerType) {
        return 6998000021L;
    }

    private String getExpressPosId(int bannerType) {
        return "YOUR_CSJ_INFO_CODE_ID";
    }

    /**
     * Returns dp. These values feed setExpressViewAcceptedSize, whose comment says it takes dp.
     */
    private int getExpressWidth(int bannerType) {
        if (bannerType == 2) {
            return 288;
        } else {
            // For type 1, the screen width is converted to dp; type 2 is fixed at 288.
            return SizeUtils.px2dp(ScreenUtils.getScreenWidth());
        }
    }

    private int getExpressHeight(int bannerType) {
        int width = getExpressWidth(bannerType);
        // Keeps a 640:100 aspect ratio with integer division, for example 360 dp gives 36000 / 640
        // = 56, and type 2 gives 288 * 100 / 640 = 45.
        return width * 100 / 640;
    }

    final void loadUnifiedBanner(Activity activity, int bannerType, AdCallback callback) {
        if (bannerView != null) {
            // Destroying the previous banner before the field is overwritten keeps only one live
            // UnifiedBannerView from this manager.
            bannerView.destroy();
        }
        String unifiedPosId = getUnifiedPosId(bannerType);
        // The anonymous listener reads the bannerView field rather than a local, so it sees
        // whatever view the field holds when the callback fires.
        bannerView = new UnifiedBannerView(activity, unifiedPosId, new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                callback.onLoaded(bannerView);
            }

            @Override
            public void onNoAD(AdError adError) {
                // A unified failure falls back to the Ks feed loader, unless this was the fourth
                // counted failure.
                failCount++;
                if (failCount > 3) {
                    callback.onError();
                } else {
                    loadKsFeed(activity, bannerType, callback);
                }
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClosed() {
                callback.onClosed(bannerView.hashCode());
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

    private void loadKsFeed(Activity activity, int bannerType, AdCallback callback) {
        // The pixel width from getBannerWidth sizes the KsScene. adNum(1) requests a single ad.
        int width = getBannerWidth(bannerType);
        // 根据宽度配置KsScene
        KsScene scene = new KsScene.Builder(getKsPosId(bannerType))
                              .width(width)
                              .adNum(1)
                              .build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // A Ks load error falls back to the express loader, which closes the cycle back to
                // the start.
                failCount++;
                if (failCount > 3) {
                    callback.onError();
                } else {
                    loadExpressBanner(activity, bannerType, callback);
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                // A null or empty result ends with onError directly. It neither increments
                // failCount nor falls back.
                if (list == null || list.isEmpty()) {
                    callback.onError();
                    return;
                }
                // Builds one View per returned ad and attaches a dislike listener to each.
                List<View> adViews = new ArrayList<>();
                for (KsFeedAd ad : list) {
                    View feedView = ad.getFeedView(activity);
                    ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onDislikeClicked() {
                            // Reports the hash of this ad's own feed view, so the caller can
                            // remove that view.
                            callback.onClosed(feedView.hashCode());
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }
                    });
                    adViews.add(feedView);
                    // True only on the last iteration, so onLoaded fires once and delivers just
                    // the first view.
                    if (adViews.size() == list.size()) {
                        callback.onLoaded(adViews.get(0));
                    }
                }
            }
        });
    }

    private void loadExpressBanner(Activity activity, int bannerType, AdCallback callback) {
        int       expressWidth = getExpressWidth(bannerType);
        int       expressHeight = getExpressHeight(bannerType);
        String    codeId = getExpressPosId(bannerType);
        // A new TTAdNative bound to this activity is created for every request.
        TTAdNative adNativeLoader = AdSdkManager.getAdManager().createAdNative(activity);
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
                // A load error falls back to the unified loader.
                failCount++;
                if (failCount > 3) {
                    callback.onError();
                } else {
                    loadUnifiedBanner(activity, bannerType, callback);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null list ends with onError. An empty list skips the loop, so no callback
                // fires at all.
                if (ads == null) {
                    callback.onError();
                    return;
                }
                // Every returned ad is given a listener and rendered, and the outcome arrives
                // through onRenderSuccess or onRenderFail.
                for (TTNativeExpressAd ad : ads) {
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            // A render failure is counted like a load failure and takes the same
                            // unified fallback.
                            failCount++;
                            if (failCount > 3) {
                                callback.onError();
                            } else {
                                loadUnifiedBanner(activity, bannerType, callback);
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // The view is delivered before the dislike dialog is attached, so the
                            // caller gets it even if that setup returns early.
                            callback.onLoaded(view); // 显示广告
                            showDislikeDialog(activity, ad, view, true, callback);
                        }
                    });
                    // Rendering is asynchronous, and its result reaches the listener set above.
                    ad.render();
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
            // Any exception while building the dialog is caught and dropped. The ad stays shown
            // without the custom dialog.
            try {
                DislikeFilterDialog dislikeDialog = new DislikeFilterDialog(act, filterWords);
                dislikeDialog.setListener(value -> {
                    // 选中选项后提示并通知关闭
                    ToastUtils.showShort(value.getName());
                    // Uses the same view hash that went to onLoaded, so the caller can remove that
                    // exact view.
                    callback.onClosed(adView.hashCode());
                });
                ad.setDislikeDialog(dislikeDialog);
            } catch (Exception e) {
            }
        }
    }

}
