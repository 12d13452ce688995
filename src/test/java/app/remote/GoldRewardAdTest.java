/*
 * Plays a reward ad through GoldRewardManager against the in-process server. It checks that the
 * callback reports 300 gold and that the wallet total grows by exactly that amount. The second
 * test sets TTAdSdk.failLoads so the TT load fails and the reward has to come from GDT. setUp
 * prepares config, prompts and login in that order, and tearDown resets the static failLoads flag
 * so it cannot leak into later tests.
 */
package app.remote;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrilor.lajiao.entity.WithdrawAmountEntity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ad.feed.GoldRewardManager;
import app.task.TaskService;
import server.BackendServer;

/** Watching a reward video: the reward arrives and the server credits the gold, from TT or from GDT when TT fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Backend.App.class)
public class GoldRewardAdTest {
    @Before
    public void setUp() {
        Backend.start();
        Backend.loadConfig();
        // No cooldown between the tests' attempts (the manager is one for the whole run).
        JsonObject config = JsonParser.parseString(SPUtils.getInstance().getString("APP_CONFIG", "")).getAsJsonObject();
        config.addProperty("requestIntervalTime", 0);
        TaskService.getInstance().saveAppConfig(config.toString());
        // The first-time prompts (watch-ad tip, permission guide) were answered before.
        TaskService.getInstance().setShowRewardWatchAdTip(true);
        TaskService.getInstance().setShowRewardVideoPermission(true);
        // Signs in last, after the config and the flags are in place.
        Backend.login("13800000061");
    }

    @After
    public void tearDown() {
        TTAdSdk.failLoads = false;
        BackendServer.stop();
    }

    private static int balance() {
        Backend.Reply wallet = new Backend.Reply();
        AppApi.getInstance().getMyWallet(wallet);
        // Reads the server's total rather than the callback's amount, so both tests prove a real
        // credit.
        return wallet.result(WithdrawAmountEntity.class).data.totalGoldNum;
    }

    /** Starts the ad as a task button does and returns the gold the callback got (or its error). */
    private static Object watch() {
        // A freshly started Activity hosts the ad each time.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Object> result = new AtomicReference<>();
        GoldRewardManager.getInstance().showRewardAd(activity, 300, new GoldRewardManager.RewardCallback() {
            @Override
            public void onReward(int goldAmount) {
                result.set(goldAmount);
            }

            @Override
            public void onError(String message) {
                result.set(message);
            }
        });
        // Holds an Integer on reward or the error String. assertEquals(300, ...) then compares
        // Objects, so an error shows its message as the mismatch.
        return Backend.await(result);
    }

    @Test
    public void ttRewardVideoCreditsTheGold() {
        int before = balance();
        assertEquals(300, watch());
        assertEquals(before + 300, balance());
    }

    @Test
    public void gdtServesWhenTtHasNoFillAndTheGoldIsCredited() {
        TTAdSdk.failLoads = true;
        int before = balance();
        assertEquals(300, watch());
        assertEquals(before + 300, balance());
    }
}
