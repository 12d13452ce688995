/*
 * Shows a modal dialog that tries ad sources in turn until one renders, then places the ad view in
 * a card sized to its aspect ratio. The constructor starts at loadDrawFeedAd. On a load failure,
 * each loader calls the next one with the same AdCallback, in this order: draw feed, express feed,
 * native express, loadKsFeedSecondary, fallback express, banner express, loadKsFeedPrimary,
 * unified banner. That callback receives every result: onRendered fills adContainer, onError shows
 * a text fallback or dismisses, and onClosed dismisses. Several render and video errors call
 * onError at once instead of moving on. The listener classes in this package drive the
 * package-private loaders and setupDislike.
 */
package app.ads.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

import app.task.AdSdkManager;
import base.BaseDialog2;
import core.WebLauncher;

public class AdDialog extends BaseDialog2 {

    /**
     * Becomes visible 3 s after construction or as soon as an ad renders, and is hidden again when
     * onError shows the fallback. A click dismisses the dialog.
     */
    private ImageView logoView;
    /**
     * Made visible only by onError's text fallback. A click dismisses the dialog.
     */
    private ImageView closeView;
    /**
     * Holds the title, description and action button shown when the ad chain reports an error and
     * an action URL was given.
     */
    private LinearLayout fallbackLayout;
    private TextView titleView;
    private TextView descView;
    private TextView actionButton;
    private FrameLayout adContainer;
    /**
     * Card around adContainer. onRendered rewrites its ConstraintLayout dimensionRatio to match
     * the ad, and onError hides it.
     */
    private CardView adCard;
    /**
     * The current unified banner. loadBannerAd destroys any earlier one before creating a new one,
     * and its listener reads this field, so callbacks report the latest view.
     */
    private UnifiedBannerView bannerView;
    /**
     * Loader for the express feed stage, replaced each time loadExpressFeedAd runs.
     */
    private NativeExpressAD feedExpressAd;
    /**
     * Loader for the fallback express stage, replaced each time loadFallbackExpressAd runs.
     */
    private NativeExpressAD fallbackExpressAd;

    /**
     * title, desc and actionText appear only in the fallback shown by onError. A null or empty
     * actionUrl makes that error dismiss the dialog instead.
     */
    public AdDialog(Activity activity, String title, String desc, String actionText, String actionUrl) {
        super(activity);
        // Back presses and outside touches do not close the dialog. It is closed by its close
        // views, the action button or the ad callbacks.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initWindow();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_ad, null);
        setContentView(view);

        logoView = view.findViewById(R.id.ds_logo);
        closeView = view.findViewById(R.id.ds_close);
        fallbackLayout = view.findViewById(R.id.ds_bg);
        titleView = view.findViewById(R.id.ds_title);
        descView = view.findViewById(R.id.ds_desc);
        actionButton = view.findViewById(R.id.ds_action);
        adCard = view.findViewById(R.id.ad_root);

        actionButton.setOnClickListener(v -> onActionClick(actionUrl, activity, v));
        logoView.setOnClickListener(v-> onCloseClick(activity,v));

        closeView.setOnClickListener(v -> onSkipClick(activity,v));
        adContainer = view.findViewById(R.id.ad_container);

        // After 3000 ms the logo shows even if no ad has rendered yet, giving a way to dismiss a
        // dialog still waiting on the chain. A dead activity skips this.
        ThreadUtils.runOnUiThreadDelayed(() -> showLogo(activity), 3000);
        // Starts the ad chain. Every stage reports to this one callback, which can be called more
        // than once, for example when a video error follows a successful render.
        loadDrawFeedAd(activity, new AdCallback() {
            @Override
            public void onRendered(View view, float ratio) {
                // Results that arrive after the activity died or the dialog was dismissed are
                // dropped.
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return;
                }
                if (isShowing()) {
                    logoView.setVisibility(View.VISIBLE);
                    if (view != null) {
                        // addView rejects a child that still has a parent, so the view is detached
                        // first. This clears every child of that old parent.
                        if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                            ((ViewGroup) view.getParent()).removeAllViews();
                        }
                        // Clearing first lets a later render replace an earlier one instead of
                        // stacking next to it.
                        adContainer.removeAllViews();
                        adContainer.addView(view);
                        // A ratio of exactly 1 leaves the card's layout ratio as it is.
                        if (ratio != 1) {
                            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) adCard.getLayoutParams();
                            // -1: ratio unknown, measure the container once it is laid out
                            if (ratio == -1) {
                                // Waits 60 ms so the container has been laid out around the new
                                // view before applyRatio measures it.
                                adContainer.postDelayed(() -> applyRatio(params), 60);
                            } else {
                                // For example, a banner reporting 640 by 100 gives 6.4, which
                                // ratioString turns into 32:5.
                                params.dimensionRatio = ratioString(ratio);
                                adCard.setLayoutParams(params);
                            }
                        }
                    }
                }
            }

            // Measures the laid-out container and applies its width-to-height ratio. For example,
            // 900 by 1600 gives 0.5625, which ratioString snaps to 9:16. A zero height gives an
            // infinite or NaN ratio, which calcRatio leaves at 1:1.
            private void applyRatio(ConstraintLayout.LayoutParams params) {
                adContainer.setBackgroundColor(Color.WHITE);
                float w = 1.0f * adContainer.getWidth();
                float h = 1.0f * adContainer.getHeight();
                float ratio = w / h;
                params.dimensionRatio = ratioString(ratio);
                adCard.setLayoutParams(params);
            }

            @Override
            public void onError() {
                // The fallback is applied only while the activity lives and the dialog is still
                // showing.
                if (!ActivityUtils.isActivityAlive(activity) || !isShowing()) {
                    return;
                }
                // StringUtils.isEmpty treats null as empty too, so both cases close the dialog
                // instead of showing the text fallback.
                if (StringUtils.isEmpty(actionUrl)) {
                    dismiss();
                    return;
                }
                // Swaps the ad card and logo for the text fallback and its close view. This also
                // runs when a video error arrives after an ad had already rendered.
                logoView.setVisibility(View.GONE);
                adCard.setVisibility(View.GONE);
                closeView.setVisibility(View.VISIBLE);
                fallbackLayout.setVisibility(View.VISIBLE);
                titleView.setText(title);
                descView.setText(desc);
                actionButton.setText(actionText);
            }

            @Override
            public void onClosed(int viewId) {
                // The id passed by the ad sources is not read here. Any close dismisses the dialog
                // while the activity is alive.
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return;
                }
                dismiss();
            }
        });
    }

    /**
     * 设置广告的不喜欢
     */
    final void setupDislike(Activity activity, TTNativeExpressAd bannerAd, View adView, boolean isShowClose, AdCallback callback) {
        // Only ads rendered with isShowClose set and with at least one filter word get the custom
        // dislike dialog. Both listener classes in this package pass true.
        if (!isShowClose) {
            return;
        }
        // getDislikeInfo is read before the activity null check, so it runs even when activity is
        // null.
        List<FilterWord> filterWords = bannerAd.getDislikeInfo().getFilterWords();
        if (filterWords == null || filterWords.isEmpty()) {
            return;
        }
        if (activity == null) {
            return;
        }
        try {
            final DislikeFilterDialog dislikeFilterDialog = new DislikeFilterDialog(
                    activity,
                    filterWords);
            // Choosing a word ends in the callback's onClosed, which closes this dialog.
            dislikeFilterDialog.setListener(filterWord -> onFilterWordSelected(callback, adView, filterWord));
            bannerAd.setDislikeDialog(dislikeFilterDialog);
        } catch (Exception e) {
            // If building or attaching the dislike dialog fails, the error is printed and the ad
            // stays shown without it.
            e.printStackTrace();
        }
    }

    /**
     * Finds the fraction w:h, with h from 1 to 100, that is closest to ratio, starting from 1:1.
     * For example, 2.5 gives 3:1 at h=1, then an exact 5:2 at h=2.
     */
    private String calcRatio(float ratio) {
        int bestW = 1, bestH = 1;
        double bestError = Math.abs(ratio - (1.0 / 1));
        for (int h = 1; h <= 100; h++) {
            int w = Math.round(h * ratio);
            // Very small ratios round to 0 and are skipped. If every h is skipped, as for 0.004,
            // the result stays 1:1.
            if (w <= 0) continue;
            double error = Math.abs(ratio - ((double) w / h));
            // The strict comparison keeps the smallest h among equally close fractions.
            if (error < bestError) {
                bestW = w;
                bestH = h;
                bestError = error;
            }
        }
        // Divides both terms by their greatest common divisor. Both are at least 1 here, so gcd
        // never returns zero.
        int gcd = gcd(bestW, bestH);
        bestW /= gcd;
        bestH /= gcd;
        return bestW + ":" + bestH;
    }

    // 约分用最大公约数
    private static int gcd(int a, int b) {
        // Euclid's algorithm: gcd(12, 8) goes to gcd(8, 4), then gcd(4, 0), giving 4.
        return b == 0 ? a : gcd(b, a % b);
    }

    /**
     * Snaps ratios within 0.01 of the common shapes to their usual names, so 1.78 becomes 16:9
     * rather than a fraction from calcRatio. At this tolerance no two checks can both match.
     */
    private String ratioString(float ratio) {
        if (Math.abs(ratio - 16.0 / 9) < 0.01) return "16:9";
        if (Math.abs(ratio - 4.0 / 3) < 0.01) return "4:3";
        if (Math.abs(ratio - 1.0) < 0.01) return "1:1";
        if (Math.abs(ratio - 3.0 / 4) < 0.01) return "3:4";
        if (Math.abs(ratio - 9.0 / 16) < 0.01) return "9:16";
        // 其它情况可扩展
        return calcRatio(ratio);
    }

    /**
     * Shows the chosen word as a short toast and reports a close tagged with the ad view's hash
     * code.
     */
    private static void onFilterWordSelected(AdCallback callback, View adView, FilterWord filterWord) {
        ToastUtils.showShort(filterWord.getName());
        if (callback != null) {
            callback.onClosed(adView.hashCode());
        }
    }

    private void onActionClick(String actionUrl, Activity activity, View view) {
        // A value naming an installed app launches that app; all others open in the web launcher.
        // Either way the dialog then closes.
        if (AppUtils.isAppInstalled(actionUrl)) {
            AppUtils.launchApp(actionUrl);
        } else {
            WebLauncher.getInstance().open(activity, actionUrl);
        }
        dismiss();
    }

    /**
     * Dismisses only while the activity is alive. The clicked view is not used.
     */
    private void onCloseClick(Activity activity, View view) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        dismiss();
    }

    /**
     * Same behaviour as onCloseClick, bound to closeView instead of logoView.
     */
    private void onSkipClick(Activity activity, View view) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        dismiss();
    }

    /**
     * Runs on the UI thread 3000 ms after construction.
     */
    private void showLogo(Activity activity) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        logoView.setVisibility(View.VISIBLE);
    }

    /**
     * Rules for the ratio passed to onRendered: 1 keeps the card's layout ratio, -1 makes the
     * dialog measure the container after layout, and any other value is applied as width divided
     * by height.
     */
    public interface AdCallback {
        void onRendered(View view, float ratio);

        /**
         * Reported when a stage gives up without moving on, including errors from an ad that was
         * already shown.
         */
        void onError();

        /**
         * viewId is the hash code of the closed or disliked ad view.
         */
        void onClosed(int viewId);
    }

    /**
     * Last stage of the chain, reached from loadKsFeedPrimary. When no ad arrives it reports
     * onError, with no further fallback.
     */
    private void loadBannerAd(Activity activity, AdCallback callback) {
        // A banner from an earlier call is destroyed, so at most one banner exists at a time.
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        bannerView = new UnifiedBannerView(activity, "YOUR_GDT_BANNER_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                if (callback != null)
                    callback.onError();
            }

            @Override
            public void onADReceive() {
                // Passes -1 because no size is known here, so the dialog measures the container
                // instead.
                if (callback != null && bannerView != null)
                    callback.onRendered(bannerView, -1);
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClosed() {
                if (callback != null && bannerView != null) {
                    // The close is reported with the hash code of the current banner field.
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
     * Second stage, reached from loadDrawFeedAd. A missing ad moves on to loadNativeExpressAd2,
     * while a render failure reports onError.
     */
    private void loadExpressFeedAd(Activity activity, AdCallback callback) {
        // Ad width is the screen width minus 64 dp, converted to dp, with the height at 16:9 of the
        // width. For example, a width of 1016 gives a height of 1806.
        int expressViewWidth = ConvertUtils.px2dp(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(64));
        int expressViewHeight = expressViewWidth * 16 / 9;
        ADSize adSize = new ADSize(expressViewWidth, expressViewHeight);
        feedExpressAd = new NativeExpressAD(activity, adSize, "YOUR_GDT_FEED_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                loadNativeExpressAd2(activity, callback);
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (list == null || list.isEmpty()) {
                    loadNativeExpressAd2(activity, callback);
                    return;
                }
                // Every returned view is rendered, and each success goes through onRendered, where
                // the latest one replaces the earlier one.
                for (NativeExpressADView data : list) {
                    data.setMediaListener(new NativeExpressMediaListener() {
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
                    data.render();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                if (callback != null)
                    callback.onError();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                // Ratio 1 keeps the card's layout ratio.
                if (callback != null)
                    callback.onRendered(nativeExpressADView, 1);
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
        });
        // Videos autoplay with sound, both in the feed and on the detail page.
        VideoOption.Builder builder = new VideoOption.Builder();
        builder
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(false)
                .setDetailPageMuted(false);
        feedExpressAd.setVideoOption(builder.build());
        // Requests a single ad.
        feedExpressAd.loadAD(1);
    }

    /**
     * Fifth stage, reached from loadKsFeedSecondary. Only onNoAD moves on to loadBannerExpressAd2.
     * An empty list, a render failure or a video error reports onError.
     */
    private void loadFallbackExpressAd(Activity activity, AdCallback callback) {
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(64);
        // The width is the screen width minus 64 dp, given in dp, and the height is left to the
        // SDK.
        ADSize adSize = new ADSize(ConvertUtils.px2dp(width), ADSize.AUTO_HEIGHT);
        fallbackExpressAd = new NativeExpressAD(activity, adSize, "YOUR_GDT_FALLBACK_POS_ID", new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onNoAD(AdError adError) {
                // A null callback stops the chain here.
                if (callback != null)
                    loadBannerExpressAd2(activity, callback);
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (CollectionUtils.isNotEmpty(list)) {
                    // Only the first view is rendered.
                    NativeExpressADView data = list.get(0);
                    data.setMediaListener(new NativeExpressMediaListener() {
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
                            // A video error reports onError instead of moving to the next stage.
                            if (callback != null)
                                callback.onError();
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
                    data.render();
                } else if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                if (callback != null)
                    callback.onError();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                if (callback != null)
                    callback.onRendered(nativeExpressADView, 1);
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                if (callback != null) {
                    // The close is tagged with the closed view's hash code.
                    callback.onClosed(nativeExpressADView.hashCode());
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            }
        });
        VideoOption.Builder builder = new VideoOption.Builder();
        builder
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(false)
                .setDetailPageMuted(false);
        if (fallbackExpressAd != null) {
            fallbackExpressAd.setVideoOption(builder.build());
            fallbackExpressAd.loadAD(1);
        }
    }

    /**
     * Seventh stage, reached from banner express failures. Every failure path moves on to
     * loadBannerAd.
     */
    final void loadKsFeedPrimary(Activity activity, AdCallback callback) {
        // The width stays in pixels here, unlike the dp sizes passed to the express stages.
        int ksWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(64);
        KsScene scene = new KsScene.Builder(6998000299L)
                .width(ksWidth)
                .adNum(1)
                .build();

        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (null != callback) {
                    loadBannerAd(activity, callback);
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                // A dead activity is treated as a failure too and moves on to the next stage.
                if (CollectionUtils.isEmpty(list) || !ActivityUtils.isActivityAlive(activity)) {
                    if (null != callback) {
                        loadBannerAd(activity, callback);
                    }
                    return;
                }
                KsFeedAd data = list.get(0);
                View feedView = data.getFeedView(activity);
                // A null feed view also counts as a failure.
                if (feedView == null) {
                    if (null != callback) {
                        loadBannerAd(activity, callback);
                    }
                    return;
                }
                data.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onDislikeClicked() {
                        if (callback != null) {
                            // Disliking the feed ad reports a close, which dismisses the dialog.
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
                // 渲染后展示到界面
                if (null != callback) {
                    // Passing -1 makes the dialog measure the container after layout to pick the
                    // card ratio.
                    callback.onRendered(feedView, -1);
                }
            }
        });
    }

    /**
     * Fourth stage, reached from loadNativeExpressAd2 failures. It works like loadKsFeedPrimary,
     * but every failure moves on to loadFallbackExpressAd.
     */
    final void loadKsFeedSecondary(Activity activity, AdCallback callback) {
        int ksWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(64);
        KsScene scene = new KsScene.Builder(6998000298L)
                .width(ksWidth)
                .adNum(1)
                .build();

        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (null != callback) {
                    loadFallbackExpressAd(activity, callback);
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                if (CollectionUtils.isEmpty(list) || !ActivityUtils.isActivityAlive(activity)) {
                    if (null != callback) {
                        loadFallbackExpressAd(activity, callback);
                    }
                    return;
                }
                KsFeedAd data = list.get(0);
                View feedView = data.getFeedView(activity);
                if (feedView == null) {
                    if (null != callback) {
                        loadFallbackExpressAd(activity, callback);
                    }
                    return;
                }
                data.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onDislikeClicked() {
                        if (callback != null) {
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
                // 渲染后展示到界面
                if (null != callback) {
                    callback.onRendered(feedView, -1);
                }
            }
        });
    }

    /**
     * Sixth stage. The slot asks for a banner whose height is 5/32 of the width in dp, with
     * integer division, so 320 dp wide gives 50 dp tall.
     */
    private void loadBannerExpressAd2(Activity activity, AdCallback callback) {
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(64);
        width = ConvertUtils.px2dp(width);
        int height = width * 5 / 32;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_BANNER_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // BannerLoadListener renders the result and moves on to loadKsFeedPrimary on failure.
        AdSdkManager.getInstance()
                .createAdNative(activity)
                .loadBannerExpressAd(adSlot, new BannerLoadListener(this, callback, activity));
    }

    /**
     * Third stage, reached from loadExpressFeedAd. ExpressLoadListener and its helpers render the
     * ad or move on to loadKsFeedSecondary.
     */
    private void loadNativeExpressAd2(Activity activity, AdCallback callback) {
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(64);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_EXPRESS_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(ConvertUtils.px2dp(width), 0)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        AdSdkManager.getInstance()
                .createAdNative(activity)
                .loadNativeExpressAd(adSlot, new ExpressLoadListener(this, activity, callback));
    }

    /**
     * First stage, called from the constructor. A load error or empty list moves on to
     * loadExpressFeedAd, while a render failure or video error reports onError.
     */
    public void loadDrawFeedAd(Activity activity, AdCallback callback) {
        // The width stays in pixels, and the accepted image height is 16/9 of it, so 900 px wide
        // gives 1600 px tall.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(64);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_DRAW_CODE_ID")
                .setSupportDeepLink(true)
                .setIsAutoPlay(true)
                .setImageAcceptedSize(width, width * 16 / 9)
                .setAdCount(1)
                .build();
        AdSdkManager.getInstance()
                .createAdNative(activity)
                .loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        loadExpressFeedAd(activity, callback);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                        if (CollectionUtils.isEmpty(list)) {
                            loadExpressFeedAd(activity, callback);
                            return;
                        }
                        // Only the first ad is used.
                        TTNativeExpressAd data = list.get(0);
                        data.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                            @Override
                            public void onVideoLoad() {
                            }

                            @Override
                            public void onVideoError(int i, int i1) {
                                // A video error reports onError instead of moving to the next
                                // stage.
                                if (callback != null) {
                                    callback.onError();
                                }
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
                        //当该视频为模板广告时，开发者如果想在广告播放时候中断视频，可按照如下方式调用
                        data.setCanInterruptVideoPlay(true);
                        data.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int i) {

                            }

                            @Override
                            public void onAdShow(View view, int i) {

                            }

                            @Override
                            public void onRenderFail(View view, String s, int i) {
                                if (callback != null) {
                                    callback.onError();
                                }
                            }

                            @Override
                            public void onRenderSuccess(View view, float v, float v1) {
                                if (callback != null) {
                                    // Ratio 1 keeps the card's layout ratio.
                                    callback.onRendered(view, 1);
                                }
                            }
                        });
                        // Both listeners are set before render, so its outcome reaches them.
                        data.render();
                    }
                });
    }

    @Override
    public void dismiss() {
        // Exceptions from the base dismiss are printed and swallowed, so callers here, including
        // delayed ad callbacks, never see them.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
