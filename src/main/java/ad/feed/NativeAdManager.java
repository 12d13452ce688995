/*
 * Loads one native feed ad by trying GDT, Kuaishou and Pangle in a ring, and reports the outcome
 * through NativeAdCallback. loadAd resets the shared failCount and picks the starting network.
 * Each failure handler increments failCount and calls the next loader, until three failures
 * produce onError: GDT goes to Kuaishou, Kuaishou to Pangle, and Pangle back to GDT. One shared
 * instance holds the counter, and the listener classes in this package read and write it directly.
 * On success the ad view goes to onAdLoaded, and later dislike events report that view's hashCode
 * through onDislike.
 */
package ad.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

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
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

import java.util.List;

public class NativeAdManager {
    /**
     * volatile lets the double-checked lock in getInstance see a fully constructed instance.
     */
    private static volatile NativeAdManager instance;
    /**
     * The Kuaishou handlers compare against this; the listener classes use the same limit written
     * as 3.
     */
    private final int maxRetries = 3;
    /**
     * Package-private so the listener classes can increment it; it counts failures across all
     * networks for the load begun by the latest loadAd. Example: starting at GDT, a GDT, a
     * Kuaishou and a Pangle failure give 1, 2 and 3. The third calls onError, so each network is
     * tried once.
     */
    int failCount = 0;

    /**
     * Holds the latest GDT loader; each loadGdtExpressAd call replaces it.
     */
    private NativeExpressAD nativeAd;

    private NativeAdManager() {
    }

    public static NativeAdManager getInstance() {
        // The unsynchronised test skips locking once the instance exists. The second test inside
        // the lock stops two threads from both constructing one.
        if (instance == null) {
            synchronized (NativeAdManager.class) {
                if (instance == null) {
                    instance = new NativeAdManager();
                }
            }
        }
        return instance;
    }

    public interface NativeAdCallback {
        void onAdLoaded(View adView);
        /**
         * Receives the hashCode of the view earlier passed to onAdLoaded, so callers can key shown
         * ads by that value.
         */
        void onDislike(int viewId);

        void onError();
    }

    public void loadAd(final Activity activity, final int width, @Nullable final NativeAdCallback callback) {
        // When disabled, the caller gets onError at once, no network is contacted and failCount is
        // left as it was.
        if(!AppSecurityUtils.isEnabled()){
            if(callback!=null){
                callback.onError();
            }
            return;
        }
        // Reset before the first attempt so failures left over from an earlier load do not shorten
        // this load's chain.
        failCount = 0;
        // 1: GDT, 2: Kuaishou, otherwise Pangle after its SDK is initialised
        int adInfoType = TaskService.getInstance().getAdInfoType();
        if(adInfoType == 1){
            loadGdtExpressAd(activity,width,callback);
        }else if(adInfoType == 2){
            loadKsFeedAd(activity,width,callback);
        }else {
            // Pangle is requested only after its SDK reports ready. An init failure goes straight
            // to GDT without counting as a failure, so the chain still gets three attempts.
            AdSdkManager.init(activity, new AdSdkManager.InitCallback() {
                @Override
                public void onSuccess() {
                    loadTtExpressAd(activity, width, callback);
                }

                @Override
                public void onFail(int code, String msg) {
                    loadGdtExpressAd(activity,width,callback);
                }
            });
        }
    }

    final void loadGdtExpressAd(final Activity activity, final int width, @Nullable final NativeAdCallback callback) {
        // Width is converted to dp before use. The Kuaishou path uses the raw width, so the two
        // paths may size differently.
        ADSize adSize = new ADSize(ConvertUtils.px2dp(width), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The listener keeps the raw pixel width so that a fallback to another network receives
        // the same value.
        nativeAd = new NativeExpressAD(activity, adSize, "YOUR_GDT_POS_ID",
                new GdtExpressLoadListener(this, callback, activity, width));
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS) // 设置播放视频的网络条件
                .setAutoPlayMuted(false) // 设置自动播放视频时是否静音
                .setDetailPageMuted(false); // 设置视频详情页是否静音
        if (nativeAd != null) {
            nativeAd.setVideoOption(builder.build());
            // Requests a single ad; GdtExpressLoadListener only ever uses the first element.
            nativeAd.loadAD(1);
        }
    }

    /**
     * Requests one Kuaishou feed ad. An error, an empty list or a null view each count as one
     * failure and move on to Pangle.
     */
    final void loadKsFeedAd(final Activity activity, final int width, @Nullable final NativeAdCallback callback) {
        KsScene scene = new KsScene.Builder(0L)
                .width(width)
                .adNum(1)
                .build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                failCount++;
                if (callback != null) {
                    if (failCount >= maxRetries) {
                        callback.onError();
                    } else {
                        loadTtExpressAd(activity, width, callback);
                    }
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                // An empty list is never indexed.
                if(CollectionUtils.isNotEmpty(list)){
                    KsFeedAd ksFeedAd = list.get(0);
                    // A null view is handled like an empty result: one counted failure.
                    View feedView = ksFeedAd.getFeedView(activity);
                    if(feedView!=null){
                        // Attached before delivery so that a dislike on the shown view reaches the
                        // caller.
                        ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onAdShow() {
                            }

                            @Override
                            public void onDislikeClicked() {
                                if (callback != null) {
                                    // feedView is the same object given to onAdLoaded below, so
                                    // its hashCode identifies the ad.
                                    callback.onDislike(feedView.hashCode());
                                }
                            }

                            @Override
                            public void onDownloadTipsDialogShow() {
                            }

                            @Override
                            public void onDownloadTipsDialogDismiss() {
                            }
                        });
                        if(callback!=null){
                            callback.onAdLoaded(feedView);
                        }
                    }else {
                        failCount++;
                        if (callback != null) {
                            if (failCount >= maxRetries) {
                                callback.onError();
                            } else {
                                loadTtExpressAd(activity, width, callback);
                            }
                        }
                    }
                }else {
                    failCount++;
                    if (callback != null) {
                        if (failCount >= maxRetries) {
                            callback.onError();
                        } else {
                            loadTtExpressAd(activity, width, callback);
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests one Pangle express ad at the width converted to dp, with height passed as 0.
     * Results go to TTExpressLoadListener, which falls back to GDT on failure.
     */
    private void loadTtExpressAd(final Activity activity, final int width,
                                 @Nullable final NativeAdCallback callback) {
        AdSdkManager.getAdManager().createAdNative(activity)
                .loadNativeExpressAd(new AdSlot.Builder()
                        .setCodeId("YOUR_TT_CODE_ID")
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(ConvertUtils.px2dp(width), 0)
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .build(), new TTExpressLoadListener(this, callback, activity, width));
    }



    /**
     * Installs a filter-word dislike dialog on a rendered Pangle ad. It does nothing unless
     * debugInfo is true, the ad has at least one filter word and the activity is non-null. An
     * exception while building the dialog is printed and not rethrown, so delivery is unaffected.
     */
    final void bindDislikeDialog(Activity activity, TTNativeExpressAd ad, View adView, boolean debugInfo,
                                 @Nullable NativeAdCallback callback) {
        if (debugInfo) {
            List<FilterWord> filterWords = ad.getDislikeInfo().getFilterWords();
            if (filterWords == null || filterWords.isEmpty()) {
                return;
            }
            if (activity == null) {
                return;
            }
            try {
                DislikeFilterDialog dislikeFilterDialog = new DislikeFilterDialog(activity, filterWords);
                // Choosing a word shows its name and reports a dislike for adView.
                dislikeFilterDialog.setListener(((FilterWord filterWord) -> onFilterWordSelected(callback, adView, filterWord)));
                ad.setDislikeDialog(dislikeFilterDialog);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * adView is the view TTExpressInteractionListener passed to onAdLoaded, so the reported
     * hashCode matches it.
     */
    private static void onFilterWordSelected(@Nullable NativeAdCallback callback, View adView, FilterWord filterWord) {
        ToastUtils.showShort(filterWord.getName());
        if (callback != null) {
            callback.onDislike(adView.hashCode());
        }
    }
}
