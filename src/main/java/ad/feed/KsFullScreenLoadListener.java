/*
 * Handles the result of a KS full-screen video load. A load error, an empty list or a null first
 * ad dismisses the loading dialog and passes an error string to the reward callback. The first
 * usable ad gets a fresh event trace and a KsFullScreenInteractionListener built from this object,
 * then is shown over the activity. Both handled callbacks do nothing once the activity is no
 * longer alive.
 */
package ad.feed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

import app.remote.ResourceHelper;

/**
 * KS full-screen load result, the last step of GoldRewardManager's chain: an error or an empty
 * result ends the attempt with an error. The fields are read by KsFullScreenInteractionListener.
 */
class KsFullScreenLoadListener implements KsLoadManager.FullScreenVideoAdListener {
    final GoldRewardManager manager;
    final Activity activity;
    final GoldRewardManager.RewardCallback callback;
    final int rewardIndex;

    KsFullScreenLoadListener(GoldRewardManager manager, Activity activity, GoldRewardManager.RewardCallback callback, int rewardIndex) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
        this.rewardIndex = rewardIndex;
    }

    @Override
    public void onError(int code, String msg) {
        // If the activity is gone, the dialog is not dismissed and the callback is not told.
        if (!ActivityUtils.isActivityAlive(activity)) return;
        manager.dismissLoadingDialog();
        callback.onError(ResourceHelper.getString(2131886447));
    }

    @Override
    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads) {
    }

    @Override
    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads) {
        if (!ActivityUtils.isActivityAlive(activity)) return;
        manager.dismissLoadingDialog();
        // A list whose first entry is null is treated the same as an empty one.
        if (ads == null || ads.isEmpty() || ads.get(0) == null) {
            callback.onError(ResourceHelper.getString(2131886447));
            return;
        }
        KsFullScreenVideoAd ad = ads.get(0);
        // The trace starts with a marker for this load path, and the interaction listener appends
        // the ad's events to it.
        StringBuilder trace = new StringBuilder("loadKsFull,");
        ad.setFullScreenVideoAdInteractionListener(new KsFullScreenInteractionListener(this, trace));
        ad.showFullScreenVideoAd(activity, null);
    }
}
