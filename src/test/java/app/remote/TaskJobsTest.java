/*
 * Exercises task-centre features: the treasure box, carve-up, welfare rows, the medal hall, store
 * rating, the leaderboard and deep-link tasks. Tests go through TaskActivity, MedalHomeActivity,
 * RankActivity or DeepLinkHandler, then check the dialogs, toasts, started intents or TaskService
 * counters. TaskService and SPUtils are singletons, so a test sets the state it needs, such as the
 * last treasure time or the view count, before building a screen. ARouter is set up in setUp, and
 * each test also calls PlayerAndSearchTest.resetFastClickGuard.
 */
package app.remote;

import static app.remote.Backend.laidOut;
import static app.remote.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.activity.MedalHomeActivity;
import com.lanrilor.lajiao.activity.RankActivity;
import com.lanrilor.lajiao.activity.TaskActivity;
import com.lanrilor.lajiao.entity.UserInfoEntity;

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
import app.ads.dialog.TreasureDialog;
import app.task.DeepLinkHandler;
import app.task.TaskService;
import server.BackendServer;

/** Task-centre jobs: treasure box (35), carve-up limit (36), a welfare row (37), store rating (41), leaderboard (42), medal hall (44), a third-party task (46). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Backend.App.class)
public class TaskJobsTest {
    @Before
    public void setUp() {
        Backend.start();
        ARouter.init(RuntimeEnvironment.getApplication());
        PlayerAndSearchTest.resetFastClickGuard();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Loads the config and signs in a new random user before building TaskActivity, so the screen
     * starts with both in place.
     */
    private static TaskActivity openTaskCenter() {
        Backend.loadConfig();
        Backend.login(AccountScreensTest.phone());
        return Robolectric.buildActivity(TaskActivity.class).setup().get();
    }

    @Test
    public void readyTreasureBoxOpensItsDialogAndRestartsTheCountdown() {
        // Sets the last opening time to 0, so the box counts as ready when the task centre opens.
        TaskService.getInstance().setOpenTreasureLastTime(0);
        TaskActivity task = openTaskCenter();
        View box = task.findViewById(R.id.flTreasure);
        long t = SystemClock.uptimeMillis();
        // The box is tapped with a raw touch-down and touch-up 50 ms apart, rather than with
        // performClick.
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 0f, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 0f, 0f, 0));

        assertTrue(ShadowDialog.getLatestDialog() instanceof TreasureDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Opening the box must restart the countdown, so it is no longer ready straight after.
        assertFalse(TaskService.getInstance().isTreasureReady());
    }

    @Test
    public void carveUpStopsAfterThreeADay() {
        TaskActivity task = openTaskCenter();
        // Three carve-ups use up the day's allowance, so the fourth attempt below is refused with
        // the toast.
        for (int i = 0; i < 3; i++) TaskService.getInstance().increaseCraveUpGold();
        task.findViewById(R.id.ivCarveUp).performClick();
        assertEquals("今日瓜分次数已用完，请明日再来~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void medalWelfareRowOpensTheMedalHall() {
        TaskActivity task = openTaskCenter();
        // Finds the medal-hall row by its title text and not by its position, then taps its tv_del
        // view.
        RecyclerView daily = laidOut(task.findViewById(R.id.recyclerDaily));
        View row = null;
        for (int i = 0; i < daily.getChildCount(); i++) {
            if ("勋章殿堂".contentEquals(((TextView) daily.getChildAt(i).findViewById(R.id.tv_title)).getText())) row = daily.getChildAt(i);
        }
        assertNotNull(row);
        row.findViewById(R.id.tv_del).performClick();
        Intent started = shadowOf(task).getNextStartedActivity();
        assertEquals(MedalHomeActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void medalHallShowsEachMedalAgainstTheVideosWatchedAndAClaimedOneStaysClaimed() {
        Backend.loadConfig();
        // Resets the view count to 0, so the 12 recorded views below give exactly 12.
        com.blankj.utilcode.util.SPUtils.getInstance().put("VIDEO_VIEW_COUNT", 0);
        for (int i = 0; i < 12; i++) AppActions.recordVideoView("v0001");
        MedalHomeActivity medals = Robolectric.buildActivity(MedalHomeActivity.class).setup().get();
        RecyclerView list = laidOut(medals.findViewById(com.luck.picture.lib.R.id.recycler_view));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("待领取", ((TextView) list.getChildAt(0).findViewById(R.id.tv_progress)).getText().toString());
        // With 12 views, the first medal is reached and waits to be claimed, while the second
        // shows progress of 12 out of 50.
        assertEquals("12/50", ((TextView) list.getChildAt(1).findViewById(R.id.tv_progress)).getText().toString());

        // Claiming the reached medal through its reward video marks it claimed, also on the next visit.
        TaskService.getInstance().setShowRewardWatchAdTip(true);
        TaskService.getInstance().setShowRewardVideoPermission(true);
        Backend.login(AccountScreensTest.phone());
        list.getChildAt(0).findViewById(R.id.tv_progress).performClick();
        until(() -> "已领取".contentEquals(((TextView) laidOut(list).getChildAt(0).findViewById(R.id.tv_progress)).getText()));
        // A new medal hall must read the claim back, so the first medal still shows as claimed.
        RecyclerView again = laidOut(Robolectric.buildActivity(MedalHomeActivity.class).setup().get().findViewById(com.luck.picture.lib.R.id.recycler_view));
        assertEquals("已领取", ((TextView) again.getChildAt(0).findViewById(R.id.tv_progress)).getText().toString());
    }

    @Test
    public void storeCommentLinkOffersRatingInTheMarket() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkHandler.getInstance().handleDeepLink(Uri.parse("lj://store_comment"), from);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmAdDialog);
        // The market intent is started by the dialog's tv_cancel view.
        dialog.findViewById(R.id.tv_cancel).performClick();
        Intent market = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market link is built from the app's own package name.
        assertEquals("market://details?id=" + from.getPackageName(), market.getDataString());
    }

    @Test
    public void praisingALeaderAddsOneToTheirCount() {
        UserInfoEntity leader = Backend.login(AccountScreensTest.phone());
        // The second login replaces the first, so the invite code is written by a new user on
        // behalf of the leader.
        Backend.login(AccountScreensTest.phone());
        Backend.Reply invited = new Backend.Reply();
        AppApi.getInstance().writeInviteCode(leader.inviteCode, invited);
        // The reply body is read before the leaderboard is opened.
        invited.body();

        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        RecyclerView list = rank.findViewById(com.luck.picture.lib.R.id.recycler_view);
        // The list fills in after the rank request returns, so the test waits for the adapter to
        // have rows.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertTrue(list.isShown());
        View row = laidOut(list).getChildAt(0);
        assertEquals(leader.username, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.findViewById(R.id.tv_praise).performClick();
        // A single praise raises the leader's count from 0 to 1, shown as "已赞 1".
        until(() -> "已赞 1".contentEquals(((TextView) laidOut(list).getChildAt(0).findViewById(R.id.tv_praise)).getText()));
    }

    @Test
    public void douyinTaskOpensTheProfileAndCreditsTheTaskGold() {
        Backend.loadConfig();
        Backend.login(AccountScreensTest.phone());
        PackageInfo douyin = new PackageInfo();
        douyin.packageName = "com.ss.android.ugc.aweme";
        douyin.applicationInfo = new android.content.pm.ApplicationInfo();
        douyin.applicationInfo.packageName = douyin.packageName;
        // Registers the app's package so the deep link can open it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(douyin);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        DeepLinkHandler.getInstance().handleDeepLink(Uri.parse("lj://dou_yin?id=42&taskId=t2"), from);
        // The id query parameter, 42, ends up in the profile path of the started intent.
        assertEquals("snssdk1128://user/profile/42", shadowOf(from).getNextStartedActivity().getDataString());
        // The taskId t2 is expected to credit 300 gold to the task reward.
        until(() -> TaskService.getInstance().getTaskRewardGoldNum() == 300);
    }
}
