/*
 * Drives the task centre screen against the local backend. It checks the sign-in dialog shown on a
 * first visit, and a gold ticker that must match the server's wallet total. It also checks the
 * screens opened from its cards and icons, and the daily rows for reward videos and sign-in. Tests
 * that need task settings call Backend.loadConfig before logging in and building the activity.
 * Asynchronous waits either use Backend.until or idle the main looper in a loop bounded by a
 * ten-second wall-clock deadline.
 */
package app.remote;

import static app.remote.Backend.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.dorbero.base.mei.widget.ticker.TickerView;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.activity.LoginActivity;
import com.lanrilor.lajiao.activity.TaskActivity;
import com.lanrilor.lajiao.activity.WalletActivity;
import com.lanrilor.lajiao.adapter.TaskWelfareAdapter;
import com.lanrilor.lajiao.dialog.SignInDialog;
import com.lanrilor.lajiao.entity.WelfareEntity;
import com.lanrilor.lajiao.entity.WithdrawAmountEntity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.task.TaskService;
import server.BackendServer;

/** The task centre signs the user in, shows the balance, opens its cards and counts reward videos. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Backend.App.class)
public class TaskCenterScreenTest {
    @Before
    public void setUp() {
        Backend.start();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void firstVisitOfTheDaySignsInAndShowsTheGold() {
        // Config is loaded before login and before the activity is built, so the screen starts
        // with the task settings in place.
        Backend.loadConfig();
        Backend.login("13800000051");
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();

        long deadline = System.currentTimeMillis() + 10_000;
        // The dialog is shown as a tagged fragment after server replies; the main looper is idled
        // until it appears or ten seconds pass, and the assertion below reports the timeout.
        while (activity.getSupportFragmentManager().findFragmentByTag("SignInDialog") == null
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("sign-in dialog", activity.getSupportFragmentManager().findFragmentByTag("SignInDialog"));

        Backend.Reply wallet = new Backend.Reply();
        // The expected gold comes from the same wallet endpoint the screen uses, so the test holds
        // no fixed amount.
        AppApi.getInstance().getMyWallet(wallet);
        int gold = wallet.result(WithdrawAmountEntity.class).data.totalGoldNum;
        // The ticker is found by a raw resource id; its text is compared as a string against the
        // server total.
        TickerView coins = activity.findViewById(2131364122);
        deadline = System.currentTimeMillis() + 10_000;
        while (!String.valueOf(gold).equals(coins.getText()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(String.valueOf(gold), coins.getText());
    }

    @Test
    public void loginCardGoldCardAndRuleIconOpenTheirScreens() {
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // With no user logged in, the login card opens LoginActivity.
        activity.findViewById(R.id.rlUnLogin).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Idling lets the work queued by the first click run before the rule icon is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_task_rule).performClick();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("RuleDialog"));

        // Logging in mid-test and idling lets the open screen react to the new session, after
        // which the gold card opens the wallet with an "active" extra.
        Backend.login("13800000052");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.rlMyGold).performClick();
        Intent wallet = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());
        assertTrue(wallet.hasExtra("active"));
    }

    @Test
    public void rewardVideoRowCountsTheVideoWatched() {
        Backend.loadConfig();
        Backend.login("13800000053");
        // The reward tip flag is set before the activity is built, so the screen reads it during
        // setup.
        TaskService.getInstance().setShowRewardWatchAdTip(true);
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        RecyclerView daily = activity.findViewById(R.id.recyclerDaily);
        // The first daily row is the reward-video row; after one tap its title is expected to show
        // a count of "1/10".
        laidOut(daily).getChildAt(0).findViewById(R.id.tv_del).performClick();
        TextView title = daily.getChildAt(0).findViewById(R.id.tv_title);
        Backend.until(() -> title.getText().toString().contains("1/10"));
    }

    @Test
    public void signInRowOfAUserSignedTodayOpensTheDialogSayingSo() {
        Backend.loadConfig();
        Backend.login("13800000054");
        Backend.Reply signed = new Backend.Reply();
        // Signing in through the API first, then refreshing TaskService and waiting for
        // isSignedIn, makes the service already know about today's sign-in when the screen is
        // built.
        AppApi.getInstance().signIn(signed);
        signed.body();
        TaskService.getInstance().refreshAsync();
        Backend.until(() -> TaskService.getInstance().isSignedIn());
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        RecyclerView daily = activity.findViewById(R.id.recyclerDaily);
        List<WelfareEntity> rows = ((TaskWelfareAdapter) daily.getAdapter()).getData();
        // The row is found by its title; get() throws if the sign-in row is missing.
        WelfareEntity signIn = rows.stream().filter(r -> "每日签到".equals(r.title)).findFirst().get();
        // The row's jump route is updated asynchronously and is expected to end in "day=1" once
        // today's sign-in is known.
        Backend.until(() -> signIn.jumpRouter.endsWith("day=1"));
        // The adapter index is used as the child index, which holds while the rows up to it are
        // laid out from position zero.
        laidOut(daily).getChildAt(rows.indexOf(signIn)).findViewById(R.id.tv_del).performClick();
        Backend.until(() -> activity.getSupportFragmentManager().findFragmentByTag("SignInDialog") != null);
        SignInDialog dialog = (SignInDialog) activity.getSupportFragmentManager().findFragmentByTag("SignInDialog");
        // The status text is found by a raw id in the dialog's view and is expected to read "已签到".
        assertEquals("已签到", ((TextView) dialog.getView().findViewById(2131364152)).getText().toString());
    }
}
