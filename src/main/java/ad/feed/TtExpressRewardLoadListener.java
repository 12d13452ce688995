package ad.feed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import app.remote.ResourceHelper;

/**
 * TT express reward-video load result. It is the only source tried on this path, so a load error
 * ends the attempt with an error instead of falling back.
 */
class TtExpressRewardLoadListener extends TtRewardVideoLoadListener {

    TtExpressRewardLoadListener(GoldRewardManager manager, Activity activity, GoldRewardManager.RewardCallback callback, int rewardIndex) {
        super(manager, activity, rewardIndex, callback);
    }

    @Override
    String unitName() {
        return "tt_express_reward";
    }

    @Override
    public void onError(int code, String message) {
        if (!ActivityUtils.isActivityAlive(activity)) return;
        manager.dismissLoadingDialog();
        callback.onError(ResourceHelper.getString(2131886447));
    }
}
