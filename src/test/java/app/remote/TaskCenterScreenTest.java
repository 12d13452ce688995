package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorbero.base.mei.widget.ticker.TickerView;
import com.lanrilor.lajiao.activity.TaskActivity;
import com.lanrilor.lajiao.entity.WithdrawAmountEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.BackendServer;

/** Jobs 32 and 33: opening the task centre signs the user in for the day and shows the new balance. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Backend.App.class)
public class TaskCenterScreenTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void firstVisitOfTheDaySignsInAndShowsTheGold() {
        Backend.loadConfig();
        Backend.login("13800000051");
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();

        long deadline = System.currentTimeMillis() + 10_000;
        while (activity.getSupportFragmentManager().findFragmentByTag("SignInDialog") == null
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("sign-in dialog", activity.getSupportFragmentManager().findFragmentByTag("SignInDialog"));

        Backend.Reply wallet = new Backend.Reply();
        AppApi.getInstance().getMyWallet(wallet);
        int gold = wallet.result(WithdrawAmountEntity.class).data.totalGoldNum;
        TickerView coins = activity.findViewById(2131364122);
        deadline = System.currentTimeMillis() + 10_000;
        while (!String.valueOf(gold).equals(coins.getText()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(String.valueOf(gold), coins.getText());
    }
}
