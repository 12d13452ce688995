/*
 * Runs a rewarded-video flow that earns gold. The public entry point checks the security switch,
 * login, a cooldown, and a permission or confirm prompt. It then starts a chain of ad loaders from
 * several ad SDKs. The GDT and KS reward loaders count errors in one shared counter and pass to
 * the next loader until that counter reaches its limit. Every loader writes to the same singleton
 * fields: request id, clicked and rewarded flags, server token and start time. A second flow
 * started before the first reports would overwrite them. When an ad closes, its loader signs a
 * trace of playback events with the token fetched during play and reports to the server. The
 * server's reply delivers the gold total to the callback and to the event bus.
 */
package ad.feed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.dialog.ConfirmActionDialog;
import app.ads.dialog.FeedAdDialog;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.dorbero.base.mei.base.BaseDialogFragment;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.dialog.ApplyPermissionDialog;
import com.lanrilor.lajiao.entity.WithdrawAmountEntity;
import com.lanrilor.lajiao.widget.anylayer.dialog.DialogLayer;
import com.zhouyou.http.exception.ApiException;

import app.media.AppSecurityUtils;

import app.remote.AppActions;
import app.remote.AppApi;
import app.remote.CommonAppTools;
import app.remote.ResourceHelper;

import app.task.AdSdkManager;
import app.task.TaskService;
import app.task.UserManager;

import event.AddGoldEvent;

import callback.ApiCallback;

import permission.PermissionHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GoldRewardManager {
    /**
     * Message id used on the main-thread handler. When the handler receives it, the current
     * request id is submitted and the request is marked rewarded. cancelRewardTimeout removes any
     * pending copy.
     */
    private static final int MESSAGE_REWARD_LOAD_TIMEOUT = 1008;
    /**
     * Server result code that reportRewardResult answers by refetching the encryption keys and
     * returning the generic error string.
     */
    private static final int RET_CODE_KEY_EXPIRED = 100109;
    /**
     * Upper bound for failCount across the GDT and KS reward loaders. After six counted failures,
     * the next error raises failCount to 7, which is not below 7, so the chain stops with an
     * error. The counter is reset only in resetAdState.
     */
    private static final int failLimit = 7;
    /**
     * Scene id given to the KS reward-video scene. The full-screen scene below uses fullAD_reward
     * instead.
     */
    private static final long winAD_reward = 6998000312L;
    private static final long fullAD_reward = 6998000302L;

    /**
     * Counted only by the GDT and KS reward error handlers. The draw and full-screen fallbacks do
     * not touch it.
     */
    int failCount = 0;
    private app.ads.dialog.FeedAdDialog drawDialog;
    private app.ads.dialog.LottieLoadingDialog loadingDialog;
    private RewardVideoAD rewardVideoAd ;
    private com.lanrilor.lajiao.widget.anylayer.Layer permissionLayer;
    /**
     * Elapsed-realtime stamp taken when a load starts. reportRewardResult subtracts it to get the
     * watch duration it sends.
     */
    private long requestStartTime = 0;
    /**
     * Sent with every reward report. It is cleared only when the TT reward video is loaded.
     */
    String rewardTag = "";
    /**
     * Set by click callbacks and cleared in resetAdState and loadTtRewardVideo.
     */
    boolean clicked = false;
    /**
     * Cleared at the start of each load. Set by SDK reward callbacks or by the handler message,
     * then sent in the report.
     */
    boolean rewarded = false;
    private boolean pending = false;
    private boolean enabled = true;
    /**
     * Fresh per load attempt. Each loader passes it to its SDK as custom or extra data, and the
     * report sends it too, so the SDK's server-side callback and the client report carry the same
     * id.
     */
    private String requestId = "";
    /**
     * Wall-clock time of the last resetAdState. showRewardAd measures the cooldown from it.
     */
    private long lastShowTime = 0;
    /**
     * Filled in asynchronously by fetchServerToken after playback starts, and used as the signing
     * key when the ad closes. If the fetch has not returned by then, whatever value the field
     * already holds is used.
     */
    String serverToken = "";
    /**
     * Bound to the main looper, so the timeout message is handled on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_REWARD_LOAD_TIMEOUT) {
                onRewardGranted();
            }
        }
    };

    /**
     * Volatile so that the unsynchronized first check in getInstance sees a fully built object.
     */
    private static volatile GoldRewardManager instance;
    /**
     * True while a system permission request is running. showPermissionLayer checks it, so the
     * delayed layer does not open once the request chain has already reached the media step.
     */
    private boolean waitingPermission = false;

    private GoldRewardManager() {
    }

    /**
     * Starts the permission path. If all three base permissions are already granted, it loads at
     * once. Otherwise it prepares an explanation layer and walks through the phone, location and
     * media requests one by one.
     */
    private void requestBasePermissions(Activity activity, int source, RewardCallback callback) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        if (XXPermissions.isGranted(activity, getBasePermissions())) {
            startLoadRewardAd(activity, source, callback);
            return;
        }
        // Drops any earlier layer before a new one replaces the reference, so only one explanation
        // layer is tracked.
        dismissPermissionLayer();
        waitingPermission = true;
        permissionLayer = com.lanrilor.lajiao.widget.anylayer.AnyLayer.dialog(activity)
                .contentView(R.layout.anylayer_permission)
                .animStyle(DialogLayer.AnimStyle.ALPHA)
                .onInitialize(GoldRewardManager::bindPermissionLayer);
        // The explanation layer only appears if the system request is still pending after a short delay
        ThreadUtils.runOnUiThreadDelayed(this::showPermissionLayer, 300);
        // Phone leads to location, and location to media, whether each is granted or denied. Only
        // the media step ends by loading the ad.
        requestPhonePermission(activity, source, callback);
    }

    final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    private void dismissPermissionLayer() {
        waitingPermission = false;
        if (permissionLayer != null) {
            permissionLayer.dismiss();
        }
    }

    /**
     * Last step of the permission chain. It also clears waitingPermission, so a layer still
     * pending on the delay will not open.
     */
    private void requestMediaPermission(Activity activity, int source, RewardCallback callback) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        if (XXPermissions.isGranted(activity, getMediaPermissionName())) {
            dismissPermissionLayer();
            startLoadRewardAd(activity, source, callback);
            return;
        }
        XXPermissions.with(activity)
                .permission(getMediaPermissionName())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        dismissPermissionLayer();
                        // Loading starts here only when every requested permission was granted. A
                        // partial grant returns without loading.
                        if (all) {
                            startLoadRewardAd(activity, source, callback);
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // Denial still goes on to load, so the ad never depends on this
                        // permission.
                        dismissPermissionLayer();
                        startLoadRewardAd(activity, source, callback);
                    }
                });
    }

    /**
     * Lazily creates the singleton with double-checked locking. Only the first caller to reach the
     * inner check constructs it.
     */
    public static GoldRewardManager getInstance() {
        if (instance == null) {
            synchronized (GoldRewardManager.class) {
                if (instance == null) {
                    instance = new GoldRewardManager();
                }
            }
        }
        return instance;
    }

    /**
     * Common close path for every loader. It hides the loading dialog, measures the duration, and
     * submits the id, tag, rewarded flag, unit name, pool id and note. For example, a start at
     * 10000 ms and a close at 42500 ms report 32500.
     */
    final void reportRewardResult(Activity activity, int source, String unitName, String adPoolId, String note, RewardCallback callback) {
        dismissLoadingDialog();
        long elapsed = SystemClock.elapsedRealtime() - requestStartTime;

        AppApi.getInstance().submitDoubleReward(
                requestId,
                rewardTag,
                rewarded,
                unitName,
                elapsed,
                adPoolId,
                note,
                new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String json) {
                        // If the activity has gone or there is no callback, the reply is dropped
                        // entirely. No gold event is posted in that case.
                        if (!ActivityUtils.isActivityAlive(activity) || callback == null) {
                            return;
                        }
                        Result<WithdrawAmountEntity> result = ParseJsonUtils.parseDataToResult(json, WithdrawAmountEntity.class);
                        // Only a successful result with data updates both the caller and the
                        // event-bus listeners with the server's currentGold.
                        if (result.isOk() && result.data != null) {
                            callback.onReward(result.data.currentGold);
                            eventbus.EventBus.getDefault().post(new AddGoldEvent(result.data.currentGold));
                        } else if (result.code == RET_CODE_KEY_EXPIRED) {
                            AppApi.getInstance().fetchEncryptionKeys(true, null);
                            callback.onError(ResourceHelper.getString(2131886447));
                        } else if (!TextUtils.isEmpty(result.message)) {
                            callback.onError(result.message);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (ActivityUtils.isActivityAlive(activity) && callback != null) {
                            callback.onError(ResourceHelper.getString(2131886447));
                        }
                    }
                }
        );
    }

    /**
     * Fills the title and description of the permission explanation layer when the layer
     * initializes.
     */
    private static void bindPermissionLayer(com.lanrilor.lajiao.widget.anylayer.Layer layer) {
        TextView title = (TextView) layer.getView(R.id.layer_text_permission_title);
        TextView description = (TextView) layer.requireView(R.id.layer_text_permission_description);
        title.setText(StringUtils.getString(R.string.permission_tips));
        description.setText(StringUtils.getString(R.string.permission_description));
    }

    /**
     * Runs after the 300 ms delay. It shows the layer only if a permission request is still in
     * progress.
     */
    private void showPermissionLayer() {
        if (!waitingPermission) {
            return;
        }
        if (permissionLayer != null) {
            permissionLayer.show();
        }
    }

    /**
     * Used after the user confirms the watch prompt. Setting the tip flag makes later showRewardAd
     * calls skip that prompt.
     */
    private void startLoadAfterConfirm(Activity activity, int source, RewardCallback callback) {
        TaskService.getInstance().setShowRewardWatchAdTip(true);
        resetAdState();
        startLoadRewardAd(activity, source, callback);
    }

    /**
     * GDT reward video. It shows as soon as it loads, reports when closed and sends the request id
     * for server-side verification. On error it counts a failure and falls through to KS reward
     * video.
     */
    final void loadGdtRewardVideo(Activity activity, int source, RewardCallback callback) {
        rewardVideoAd = new RewardVideoAD(activity,
                "YOUR_GDT_REWARD_POS_ID", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                if (!ActivityUtils.isActivityAlive(activity)) return;
                dismissLoadingDialog();
                rewardVideoAd.showAD(activity);
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // Only this callback marks the GDT view as rewarded. Closing early leaves the flag
                // false in the report.
                rewarded = true;
            }

            @Override
            public void onADClick() {
                clicked = true;
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
                // GDT reports carry no signed note and no trace, unlike the KS and TT full-screen
                // paths.
                reportRewardResult(activity, source, "gdt_reward", "", "", callback);
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onError(AdError adError) {
                if (!ActivityUtils.isActivityAlive(activity)) return;
                failCount++;
                if (failCount < failLimit) {
                    loadKsRewardVideo(activity, source, callback);
                } else {
                    dismissLoadingDialog();
                    callback.onError(ResourceHelper.getString(2131886447));
                }
            }
        });
        //服务端验证
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setCustomData(requestId)
                .setUserId(UserManager.getInstance().getUserId())
                .build();
        rewardVideoAd.setServerSideVerificationOptions(options);
        rewardVideoAd.loadAD();
    }


    /**
     * KS reward video. Each playback event is appended to a trace, and on dismissal the trace is
     * signed with the server token and sent as the note. On a load error it counts a failure and
     * moves to the TT draw dialog.
     */
    final void loadKsRewardVideo(Activity activity, int source, RewardCallback callback) {
        StringBuilder trace = new StringBuilder();
        trace.append("loadKs,");

        KsScene.Builder builder = new KsScene.Builder(winAD_reward)
                .screenOrientation(1);
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put("thirdUserId", UserManager.getInstance().getUserId());
        extraMap.put("extraData", requestId);
        // Extra data carries the user id and the request id for the KS server-side reward
        // callback.
        builder.rewardCallbackExtraData(extraMap);
        KsScene scene = builder.build();

        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                trace.append("onRewardVideoResult,");
            }

            @Override
            public void onError(int i, String s) {
                if (!ActivityUtils.isActivityAlive(activity)) return;
                failCount++;
                if (failCount < failLimit) {
                    showTtDrawAd(activity, source, callback);
                } else {
                    dismissLoadingDialog();
                    callback.onError(ResourceHelper.getString(2131886447));
                }
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                trace.append("onRewardVideoAdLoad,");
                if (!ActivityUtils.isActivityAlive(activity)) return;
                dismissLoadingDialog();
                // An empty list ends the flow with an error. A null or disabled first ad returns
                // with the loading dialog closed and no callback at all.
                if (list.isEmpty()) {
                    callback.onError(ResourceHelper.getString(2131886447));
                    return;
                }
                KsRewardVideoAd videoAd = list.get(0);
                if (videoAd == null || !videoAd.isAdEnable()) {
                    return;
                }
                videoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        clicked = true;
                        trace.append("onAdClicked,");
                    }

                    @Override
                    public void onPageDismiss() {
                        trace.append("onPageDismiss,");
                        // The trace ends with onPageDismiss before it is signed, so the signature
                        // covers every event recorded so far.
                        String sign = app.media.AppSecurityUtils.sign(serverToken, trace.toString());
                        reportRewardResult(activity, source, "ks_reward", sign, trace.toString(), callback);
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        trace.append("onVideoPlayError code =" + i + ",");
                    }

                    @Override
                    public void onVideoPlayStart() {
                        trace.append("onVideoPlayStart,");
                        // The token request is started at play start so that it can complete while
                        // the video runs, before dismissal needs it.
                        fetchServerToken("ks_reward");
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        trace.append("onVideoPlayEnd,");
                    }

                    @Override
                    public void onVideoSkipToEnd(long l) {
                        trace.append("onVideoSkipToEnd" + l + ",");
                    }

                    @Override
                    public void onRewardVerify() {
                        rewarded = true;
                        trace.append("onRewardVerify,");
                    }

                    @Override
                    public void onExtraRewardVerify(int i) {

                    }

                    @Override
                    public void onRewardVerify(Map<String, Object> map) {

                    }

                    @Override
                    public void onRewardStepVerify(int i, int i1) {

                    }
                });
                videoAd.showRewardVideoAd(activity, null);
            }
        });
    }

    /**
     * Resets the click, reward and tag state, then hands the load result to
     * TtRewardVideoLoadListener along with this manager.
     */
    private void loadTtRewardVideo(Activity activity, int source, RewardCallback callback) {
        clicked = false;
        rewarded = false;
        rewardTag = "";
        com.bytedance.sdk.openadsdk.AdSlot adSlot = new com.bytedance.sdk.openadsdk.AdSlot.Builder()
                .setCodeId("YOUR_TT_REWARD_CODE_ID")
                .setOrientation(com.bytedance.sdk.openadsdk.TTAdConstant.VERTICAL)
                .setRewardAmount(688)
                .setRewardName("恭喜获得金币奖励")
                .setMediaExtra(requestId)
                .setUserID(UserManager.getInstance().getUserId())
                .setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("gromoreExtra", requestId).build())
                .build();

        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot,
                new TtRewardVideoLoadListener(this, activity, source, callback));
    }

    /**
     * Every load attempt passes through here. It shows the loading dialog, mints a new request id,
     * clears the rewarded flag and stamps the start time before choosing the first loader.
     */
    private void startLoadRewardAd(Activity activity, int source, RewardCallback callback) {
        showLoadingDialog(activity);
        // The id is a random UUID, an underscore and the current epoch milliseconds, so repeated
        // attempts never share an id.
        requestId = UUID.randomUUID().toString() + "_" + System.currentTimeMillis();
        rewarded = false;
        requestStartTime = SystemClock.elapsedRealtime();
        // Fallback order: on a vivo phone, only TT express video is tried. Otherwise the SDK
        // is initialised, then TT reward video loads, or GDT if init fails. GDT errors fall to KS
        // reward video, KS errors to the TT draw dialog, the draw dialog to TT full-screen, and
        // that to KS full-screen.
        if (RomUtils.isVivo()) {
            loadTtExpressRewardVideo(activity, source, callback);
        } else {
            initSdkThenLoad(activity, source, callback);
        }
    }

    /**
     * TT express reward video. It is the only loader used on vivo devices, and its result goes to
     * TtExpressRewardLoadListener with this manager.
     */
    final void loadTtExpressRewardVideo(Activity activity, int source, RewardCallback callback) {
        int width = ScreenUtils.getScreenWidth();
        com.bytedance.sdk.openadsdk.AdSlot adSlot = new com.bytedance.sdk.openadsdk.AdSlot.Builder()
                .setCodeId(TaskService.getInstance().getTtNewRewardCode())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .setExpressViewAcceptedSize(SizeUtils.px2dp(width), 0)
                .setUserID(UserManager.getInstance().getUserId())
                .setOrientation(com.bytedance.sdk.openadsdk.TTAdConstant.VERTICAL)
                .setRewardAmount(388)
                .setRewardName("金币")
                .setMediaExtra(requestId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        AdSdkManager.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot,
                new TtExpressRewardLoadListener(this, activity, callback, source));
    }

    /**
     * TT draw ad shown inside a dialog. When the ad is ready, the token is fetched; when it
     * closes, a signed note is reported; if it fails, the flow moves on to TT full screen.
     */
    final void showTtDrawAd(final Activity activity, int source, RewardCallback callback) {
        // A draw dialog still showing from an earlier attempt is closed before its reference is
        // replaced.
        if (drawDialog != null) {
            if (drawDialog.isShowing()) {
                drawDialog.dismiss();
            }
        }

        FeedAdDialog.FeedDialogListener listener = new FeedAdDialog.FeedDialogListener() {
            @Override
            public void onAdReady() {
                if (!ActivityUtils.isActivityAlive(activity)) return;
                dismissLoadingDialog();
                fetchServerToken("tt_draw");
            }

            @Override
            public void onAdClosed(boolean isReward) {
                if (!ActivityUtils.isActivityAlive(activity)) return;
                // This path signs the constant "tt" rather than an event trace, and sends the same
                // constant as the trace.
                String note = app.media.AppSecurityUtils.sign(serverToken, "tt");
                reportRewardResult(activity, source, "tt_draw", note, "tt", callback);
            }

            @Override
            public void onAdFailed() {
                if (!ActivityUtils.isActivityAlive(activity)) return;
                // Draw failures do not count toward failLimit. The chain continues straight to the
                // full-screen ad.
                loadTtFullScreenAd(activity, source, callback);
            }
        };

        drawDialog = new app.ads.dialog.FeedAdDialog(activity, listener);
        drawDialog.show();
    }

    /**
     * TT full-screen video. It shows once cached, traces its events and signs them when closed. On
     * error it optionally reports the error code and moves to KS full screen.
     */
    private void loadTtFullScreenAd(Activity activity, int source, RewardCallback callback) {
        com.bytedance.sdk.openadsdk.AdSlot adSlot = new com.bytedance.sdk.openadsdk.AdSlot.Builder()
                .setCodeId("YOUR_TT_FULLSCREEN_CODE_ID")
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        com.bytedance.sdk.openadsdk.TTAdNative adNative = AdSdkManager.getAdManager().createAdNative(activity);
        // Without an ad native object, the chain stops here with an empty error message and the
        // loading dialog left open.
        if (adNative == null) {
            if (callback != null) {
                callback.onError("");
            }
            return;
        }
        StringBuilder trace = new StringBuilder();
        trace.append("loadTTFull,");
        adNative.loadFullScreenVideoAd(adSlot, new com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoAdLoad(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd ttFullScreenVideoAd) {
                if (!ActivityUtils.isActivityAlive(activity)) return;
                dismissLoadingDialog();
                // A null ad ends the flow with the generic error instead of falling back.
                if (ttFullScreenVideoAd == null) {
                    callback.onError(ResourceHelper.getString(2131886447));
                    return;
                }
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        trace.append("onAdShow,");
                        fetchServerToken("tt_full");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        trace.append("onAdVideoBarClick,");
                        clicked = true;
                    }

                    @Override
                    public void onAdClose() {
                        trace.append("onAdClose,");
                        String sign = AppSecurityUtils.sign(serverToken, trace.toString());
                        reportRewardResult(activity, source, "tt_full", sign, trace.toString(), callback);
                    }

                    @Override
                    public void onVideoComplete() {
                        trace.append("onVideoComplete,");
                    }

                    @Override
                    public void onSkippedVideo() {
                        trace.append("onSkippedVideo,");
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                if (!ActivityUtils.isActivityAlive(activity)) return;
                // The error report is sent only when TaskService enables it. The fallback to KS
                // full screen happens either way.
                if (TaskService.getInstance().isReportAdRewardError()) {
                    AppApi.getInstance().reportAdError("loadTTFullScreenAd", String.valueOf(code), message);
                }
                loadKsFullScreenAd(activity, source, callback);
            }

            @Override
            public void onFullScreenVideoCached(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd ad) {
                if (!ActivityUtils.isActivityAlive(activity)) return;
                if (ad != null) {
                    // Showing is posted to the UI thread because the cached callback may arrive on
                    // another thread.
                    activity.runOnUiThread(() -> showFullScreenAd(ad, activity));
                }
            }

            private void showFullScreenAd(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd ttFullScreenVideoAd, Activity activity) {
                ttFullScreenVideoAd.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    /**
     * Starts the cooldown from now, clears the click flag and the failure count, and counts one
     * more reward-video watch in TaskService.
     */
    private void resetAdState() {
        lastShowTime = System.currentTimeMillis();
        clicked = false;
        failCount = 0;
        TaskService.getInstance().increaseWatchRewardVideoNumber();
        TaskService.getInstance().setWatchRewardVideo(false);
    }

    /**
     * Replaces any visible loading dialog with a new one that cannot be dismissed by tapping
     * outside.
     */
    private void showLoadingDialog(Activity activity) {
        if (!ActivityUtils.isActivityAlive(activity)) return;
        dismissLoadingDialog();
        loadingDialog = new app.ads.dialog.LottieLoadingDialog(activity);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * Either button marks the explanation as shown, so showRewardAd will not offer it again.
     * Confirming enters the permission chain, while cancelling loads the ad directly.
     */
    private void showApplyPermissionDialog(Activity activity, int source, RewardCallback callback) {
        ApplyPermissionDialog dialog = new ApplyPermissionDialog(activity,
                activity.getString(R.string.permission_tips),
                activity.getString(R.string.permission_description),
                new ApplyPermissionDialog.OnActionListener() {
                    @Override
                    public void onConfirm(BaseDialogFragment dialog) {
                        TaskService.getInstance().setShowRewardVideoPermission(true);
                        dialog.dismiss();
                        requestBasePermissions(activity, source, callback);
                    }

                    @Override
                    public void onCancel(BaseDialogFragment dialog) {
                        TaskService.getInstance().setShowRewardVideoPermission(true);
                        dialog.dismiss();
                        startLoadRewardAd(activity, source, callback);
                    }
                });
        dialog.show("ApplyPermissionDialog");
    }

    /**
     * Target of the timeout message. It tells the server the request id and marks the view as
     * rewarded.
     */
    private void onRewardGranted() {
        AppApi.getInstance().submitUUID(requestId);
        rewarded = true;
    }

    /**
     * Last loader in the chain. KsFullScreenLoadListener receives this manager, and the
     * interaction listener later reads the manager's token and report method through it.
     */
    public void loadKsFullScreenAd(Activity activity, int source, RewardCallback callback) {
        KsScene scene = new KsScene.Builder(fullAD_reward)
                .screenOrientation(1)
                .build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene,
                new KsFullScreenLoadListener(this, activity, callback, source));
    }

    /**
     * Entry point. A null callback returns at once. Otherwise the security, login and cooldown
     * checks run in that order before anything is loaded.
     */
    public void showRewardAd(Activity activity, int from, RewardCallback callback) {
        if (callback == null) return;
        if (!app.media.AppSecurityUtils.isEnabled()) {
            callback.onError(StringUtils.getString(R.string.service_error_key_retry));
            return;
        }
        // When the user is not logged in, the login screen is opened and the callback is never
        // called.
        if (!UserManager.getInstance().isLoggedIn()) {
            AppActions.openLogin();
            return;
        }
        long diff = System.currentTimeMillis() - lastShowTime;
        long interval = TaskService.getInstance().getRequestIntervalTime();
        if (diff < interval) {
            // Rounds the wait up. For an interval of 30000 and a diff of 12500, 17500 / 1000 is
            // 17, plus 1 gives 18, so the message never says 0 seconds.
            int seconds = (int) ((interval - diff) / 1000) + 1;
            callback.onError(StringUtils.getString(R.string.please_try_again_in_xx_seconds_with_videoNumber, seconds));
            return;
        }

        if (TaskService.getInstance().isRewardPermissionGuideDue()) {
            resetAdState();
            // The permission explanation appears only when a base permission is missing and the
            // dialog has not been shown before.
            if (!PermissionHelper.isGranted(getBasePermissions()) && !TaskService.getInstance().isShowRewardVideoPermission()) {
                showApplyPermissionDialog(activity, from, callback);
            } else {
                startLoadRewardAd(activity, from, callback);
            }
        } else {
            if (TaskService.getInstance().isShowRewardWatchAdTip()) {
                resetAdState();
                startLoadRewardAd(activity, from, callback);
            } else {
                // Here resetAdState runs only after the user confirms, through
                // startLoadAfterConfirm. Dismissing the dialog starts no cooldown.
                new ConfirmActionDialog(activity, () ->
                        startLoadAfterConfirm(activity, from, callback)).show();
            }
        }
    }

    public void cancelRewardTimeout() {
        if (handler != null) {
            handler.removeMessages(MESSAGE_REWARD_LOAD_TIMEOUT);
        }
    }

    /**
     * Called when the hosting screen goes away: the timeout, the open dialogs and layer and the
     * loaded ad are dropped so none outlives the activity.
     */
    public void release() {
        cancelRewardTimeout();
        dismissLoadingDialog();
        dismissPermissionLayer();
        if (drawDialog != null && drawDialog.isShowing()) {
            drawDialog.dismiss();
        }
        // The references are cleared so that the next flow creates fresh dialogs and a fresh GDT
        // ad.
        drawDialog = null;
        loadingDialog = null;
        rewardVideoAd = null;
    }

    /**
     * Middle step of the permission chain. Either outcome continues to the media permission.
     */
    private void requestLocationPermission(Activity activity, int source, RewardCallback callback) {
        if (!ActivityUtils.isActivityAlive(activity)) return;
        if (XXPermissions.isGranted(activity, getLocationPermissionName())) {
            requestMediaPermission(activity, source, callback);
            return;
        }
        XXPermissions.with(activity)
                .permission(getLocationPermissionName())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        requestMediaPermission(activity, source, callback);
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        requestMediaPermission(activity, source, callback);
                    }
                });
    }

    /**
     * First step of the permission chain. Either outcome continues to the location permission.
     */
    private void requestPhonePermission(Activity activity, int source, RewardCallback callback) {
        if (!ActivityUtils.isActivityAlive(activity)) return;
        if (XXPermissions.isGranted(activity, getPhonePermissionName())) {
            requestLocationPermission(activity, source, callback);
            return;
        }
        XXPermissions.with(activity)
                .permission(getPhonePermissionName())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        requestLocationPermission(activity, source, callback);
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        requestLocationPermission(activity, source, callback);
                    }
                });
    }

    /**
     * Returns the three permissions the shortcut check uses. On Android 13 and above,
     * READ_MEDIA_IMAGES replaces WRITE_EXTERNAL_STORAGE, matching getMediaPermissionName.
     */
    private String[] getBasePermissions() {
        if (CommonAppTools.isAndroid13OrAbove()) {
            return new String[]{
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.READ_PHONE_STATE
            };
        }
        return new String[]{
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE
        };
    }

    private String getLocationPermissionName() {
        return android.Manifest.permission.ACCESS_FINE_LOCATION;
    }

    private String getPhonePermissionName() {
        return android.Manifest.permission.READ_PHONE_STATE;
    }

    private String getMediaPermissionName() {
        if (CommonAppTools.isAndroid13OrAbove()) {
            return android.Manifest.permission.READ_MEDIA_IMAGES;
        }
        return android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    /**
     * Initializes the ad SDK, then loads TT reward video on success or GDT reward video on
     * failure.
     */
    private void initSdkThenLoad(Activity activity, int source, RewardCallback callback) {
        AdSdkManager.init(activity, new AdSdkManager.InitCallback() {
            @Override
            public void onSuccess() {
                loadTtRewardVideo(activity, source, callback);
            }

            @Override
            public void onFail(int code, String message) {
                loadGdtRewardVideo(activity, source, callback);
            }
        });
    }

    /**
     * Fetches a signing token for the given ad type. On an error or empty data, serverToken keeps
     * its previous value.
     */
    final void fetchServerToken(String type) {
        AppApi.getInstance().getAdKey(type, new ApiCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Result<String> result = ParseJsonUtils.parseDataToResult(json, String.class);
                if (result.isOk() && !StringUtils.isEmpty((CharSequence) result.data)) {
                    serverToken = result.data;
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /**
     * onReward receives the currentGold value from the server reply. onError receives the message
     * to show to the user.
     */
    public interface RewardCallback {
        void onReward(int goldAmount);

        void onError(String message);
    }
}
