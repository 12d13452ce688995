/*
 * Handles a TT reward-video load for GoldRewardManager and drives the shown ad's events. Each
 * event is appended to a trace that belongs to this load. On show, the manager is asked for a
 * server token under unitName(); a click sets the manager's clicked flag and a valid reward sets
 * its rewarded flag. On close, the trace is HMAC-signed with manager.serverToken and reported
 * together with the unit name. TtExpressRewardLoadListener overrides unitName and onError.
 */
package ad.feed;

import android.app.Activity;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.media.AppSecurityUtils;
import app.remote.AppApi;
import app.task.TaskService;

/**
 * TT reward-video load result for GoldRewardManager. The ad is shown once cached; its events are
 * traced, the trace is signed with the manager's server token at close and reported. A load error
 * falls back to GDT reward video.
 */
class TtRewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    final GoldRewardManager manager;
    final Activity activity;
    final int rewardIndex;
    final GoldRewardManager.RewardCallback callback;
    /**
     * One trace per listener instance, so each load reports only its own events.
     */
    final StringBuilder trace = new StringBuilder();

    TtRewardVideoLoadListener(GoldRewardManager manager, Activity activity, int rewardIndex, GoldRewardManager.RewardCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.rewardIndex = rewardIndex;
        this.callback = callback;
        // If the SDK calls in this order, a fully watched ad ends with the trace
        // "loadTTReward,onRewardVideoAdLoad,onAdShow,onVideoComplete,onRewardArrived,onAdClose,".
        trace.append("loadTTReward,");
    }

    /** The unit name the result is reported under. */
    String unitName() {
        return "tt_reward";
    }

    @Override
    public void onError(int code, String message) {
        if (!ActivityUtils.isActivityAlive(activity)) return;
        // The error report is sent only when the task config asks for it; the fallback below runs
        // either way.
        if (TaskService.getInstance().isReportAdRewardError()) {
            AppApi.getInstance().reportAdError("loadTTRewardVideo", String.valueOf(code), message);
        }
        // The loading dialog is not dismissed here before handing over to GDT reward video.
        manager.loadGdtRewardVideo(activity, rewardIndex, callback);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        trace.append("onRewardVideoAdLoad,");
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        // The ad is shown only once it is cached, not on load. A null ad, or an activity that is
        // gone, leaves the attempt without any callback.
        if (!ActivityUtils.isActivityAlive(activity) || ad == null) return;
        manager.dismissLoadingDialog();
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                trace.append("onAdShow,");
                // The signature at close uses manager.serverToken as it stands at that moment.
                manager.fetchServerToken(unitName());
            }

            @Override
            public void onAdVideoBarClick() {
                trace.append("onAdVideoBarClick,");
                manager.clicked = true;
            }

            @Override
            public void onAdClose() {
                trace.append("onAdClose,");
                // onAdClose has already been appended, so the text that is signed and the text
                // that is reported are identical.
                String sign = AppSecurityUtils.sign(manager.serverToken, trace.toString());
                manager.reportRewardResult(activity, rewardIndex, unitName(), sign, trace.toString(), callback);
            }

            @Override
            public void onVideoComplete() {
                trace.append("onVideoComplete,");
            }

            @Override
            public void onSkippedVideo() {
                trace.append("onSkippedVideo,");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                trace.append("onRewardArrived,");
                // An invalid reward is still traced but does not set the rewarded flag.
                if (isRewardValid) {
                    manager.rewarded = true;
                }
            }
        });
        ad.showRewardVideoAd(activity);
    }
}
