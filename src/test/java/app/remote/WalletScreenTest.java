/*
 * Drives the wallet screen against the local backend: a withdrawal above today's earned gold is
 * refused, and one within it brings the server total to zero. The withdrawal is followed by the
 * store-rating dialog and by a system message that opens the withdraw records. The inviter earns
 * today's gold when a second account enters the invite code. A shared tap helper spaces each click
 * a second apart and waits for an exact toast. Rows are reached through laidOut, so list children
 * exist before they are read.
 */
package app.remote;

import static app.remote.Backend.laidOut;
import static app.remote.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.activity.SystemMessageActivity;
import com.lanrilor.lajiao.activity.WalletActivity;
import com.lanrilor.lajiao.activity.WithdrawRecordActivity;
import com.lanrilor.lajiao.entity.UserInfoEntity;
import com.lanrilor.lajiao.entity.WithdrawAmountEntity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.dialog.ConfirmAdDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import server.BackendServer;

/** Withdrawing from the wallet, limited to the gold earned today, then the store rating and the notice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Backend.App.class)
public class WalletScreenTest {
    @Before
    public void setUp() {
        Backend.start();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Taps a view a second after the last tap, as a user does, and returns the toast once it reads expected. */
    private static String tap(View view, String expected) {
        // Moving the main looper's clock one second past the last tap keeps the click from being
        // dropped as a repeat, and resetting the toasts keeps an old one from matching.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowToast.reset();
        view.performClick();
        until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        // until returns only once the text equals expected, so the caller's assertEquals holds
        // when the wait succeeds.
        return ShadowToast.getTextOfLatestToast();
    }

    private static View amount(RecyclerView list, int position) {
        return row(list, position, R.id.tv_price);
    }

    private static View row(RecyclerView list, int position, int id) {
        // The child index is used as the row position, which holds while rows are laid out from
        // position zero.
        return laidOut(list).getChildAt(position).findViewById(id);
    }

    @Test
    public void withdrawOverTodaysGoldIsRefusedAndWithinItIsPaidThenOffersTheStoreRatingAndANoticeLinkingTheRecords() {
        // The inviter earns 3000 gold today when a friend enters the code.
        UserInfoEntity inviter = Backend.login("13800000041");
        Backend.login("13800000042");
        Backend.Reply bound = new Backend.Reply();
        AppApi.getInstance().writeInviteCode(inviter.inviteCode, bound);
        bound.body();
        // After the second account enters the code, the inviter logs in again so the wallet shows
        // the inviter's gold.
        Backend.login("13800000041");
        // A payment app package is registered as installed so the account binding can go ahead.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);

        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        RecyclerView amounts = activity.findViewById(R.id.recycler);
        // The wallet's amount list is expected to hold four amounts.
        until(() -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() == 4);
        TextView money = activity.findViewById(R.id.tv_my_money);
        // tv_my_money starts with "约" once the balance has arrived from the server.
        until(() -> money.getText().toString().startsWith("约"));

        assertEquals("绑定成功", tap(activity.findViewById(R.id.tv_alipay_way), "绑定成功"));

        amount(amounts, 1).performClick();
        // The refusal toast is current_balance1 formatted with 7000, the text shown when the
        // second amount is over today's gold.
        String overLimit = activity.getString(R.string.current_balance1, 7000);
        assertEquals(overLimit, tap(activity.findViewById(R.id.tv_withdraw), overLimit));

        amount(amounts, 0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // This tap has no toast wait; success is checked instead by the server total.
        activity.findViewById(R.id.tv_withdraw).performClick();
        Backend.Reply wallet = new Backend.Reply();
        until(() -> {
            // Each poll sends one wallet request, idles so the reply is handled, and clears the
            // value unless the total is zero, so the next poll asks the server again.
            if (wallet.value.get() == null) AppApi.getInstance().getMyWallet(wallet);
            shadowOf(Looper.getMainLooper()).idle();
            if (wallet.value.get() != null && wallet.result(WithdrawAmountEntity.class).data.totalGoldNum == 0) return true;
            wallet.value.set(null);
            return false;
        });
        assertEquals(0, wallet.result(WithdrawAmountEntity.class).data.totalGoldNum);

        // The store-rating dialog that follows the withdrawal offers the rating.
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_goto) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_goto).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmAdDialog);

        // The withdrawal notice among the system messages opens the withdraw records.
        SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        RecyclerView rows = messages.findViewById(R.id.recycler_view);
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The clock moves a second so the row tap is not taken as a repeat click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(rows, 0, R.id.tv_msg).performClick();
        assertEquals(WithdrawRecordActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
