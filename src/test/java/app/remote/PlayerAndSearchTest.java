/*
 * Robolectric tests for the player's follow, share, copy and report actions, the search result
 * lists, full-screen viewing from a grid, and publishing, each against a freshly started server.
 * openFeed hosts HomeVideoFragment in a bare activity and stores that activity in host and the
 * list player in player; fragment() searches host's fragment manager, so host must be set before
 * it is called. Server state is made with Backend.login and AppApi calls whose reply bodies are
 * read before going on. Outcomes are checked through toasts, the clipboard, started intents and
 * later AppApi queries.
 */
package app.remote;

import static app.remote.Backend.laidOut;
import static app.remote.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.activity.ReportDialog;
import com.lanrilor.lajiao.activity.SearchResultActivity;
import com.lanrilor.lajiao.activity.UserHomeActivity;
import com.lanrilor.lajiao.activity.VideoPublishActivity;
import com.lanrilor.lajiao.activity.VideoSelectorSupportActivity;
import com.lanrilor.lajiao.dialog.ShareDialog;
import com.lanrilor.lajiao.fragment.HomeVideoFragment;
import com.lanrilor.lajiao.fragment.MineDynamicFragment;
import com.lanrilor.lajiao.fragment.SearchResultUserFragment;
import com.lanrilor.lajiao.fragment.SearchResultVideoFragment;
import com.lanrilor.lajiao.widget.AliyunListPlayerView;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.player.source.VideoListModel.VideoListPage.VideoInfo;
import server.BackendServer;

/** Player jobs: follow (13), share/copy/report (14), a grid video full-screen (16), publish (17); search results (48). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Backend.App.class)
public class PlayerAndSearchTest {
    /**
     * The activity whose fragments fragment() searches, set either by openFeed or directly by a
     * test.
     */
    private AppCompatActivity host;
    /**
     * The feed's list player, set only by openFeed.
     */
    private AliyunListPlayerView player;

    @Before
    public void setUp() {
        Backend.start();
        ARouter.init(RuntimeEnvironment.getApplication());
        resetFastClickGuard();
    }

    /** The clock starts again with each test; the guard's last tap must not lie in its future. */
    static void resetFastClickGuard() {
        try {
            // The field is static, so setLong gets null as its target, and -500 puts the last tap
            // 500 ms before clock zero.
            java.lang.reflect.Field last = app.util.FastClickGuard.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -500);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test at once rather than leaving the guard
            // as it was.
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private VideoInfo openFeed() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The container gets android.R.id.custom so that the transaction can add into it by that
        // ID.
        FrameLayout container = new FrameLayout(host);
        container.setId(android.R.id.custom);
        host.setContentView(container);
        HomeVideoFragment feed = HomeVideoFragment.newInstance();
        // commitNow makes the fragment's view available immediately for the lookup below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, feed).commitNow();
        player = feed.getView().findViewById(R.id.video_list_player_view);
        // The feed loads from the server, so the player's data is polled, and the idle then lets
        // the first item's views settle.
        until(() -> !player.getData().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The item returned is the one the player's list holds, so later changes to it, such as
        // followed, are visible to the test.
        return player.getData().get(0);
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void followFromThePlayerFollowsTheAuthor() {
        // An account is logged in so the follow is made for a user.
        Backend.login(AccountScreensTest.phone());
        VideoInfo first = openFeed();
        player.findViewById(R.id.bottom_follow_icon).performClick();
        until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // followed is read on the returned item itself, which changes in place after the follow.
        until(() -> first.followed);
        // The author's videos now come in the user's follow feed.
        Backend.Reply follows = new Backend.Reply();
        // Page 1 of the follow feed with 16 rows must include the followed author's video.
        AppApi.getInstance().getHomeFollowList(1, 16, follows);
        assertTrue(follows.body().contains(first.getVideoId()));
    }

    @Test
    public void shareCopiesTheLinkAndReportOpensTheReportDialog() {
        VideoInfo first = openFeed();
        player.findViewById(R.id.video_share).performClick();
        // The share sheet is a fragment of host, found through its fragment manager.
        ShareDialog share = fragment(ShareDialog.class);
        assertNotNull(share);
        // The view is tapped by its raw numeric ID; the clipboard must then hold a fixed prefix
        // followed by the video's URL.
        share.getView().findViewById(2131363047).performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("la椒极速版：看视频，秒提现 " + first.getVideoUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Two seconds of looper time pass before the second share tap, so it lies well apart in
        // time from the first.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        player.findViewById(R.id.video_share).performClick();
        // A different raw ID on the newly opened share sheet leads to the report dialog, which is
        // present after the looper idles.
        fragment(ShareDialog.class).getView().findViewById(2131363064).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReportDialog report = fragment(ReportDialog.class);
        assertNotNull(report);
        report.getView().findViewById(R.id.tv_report_p).performClick();
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchResultsListMatchingUsersAndATapOpensTheirHome() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The search route starts from the current activity, so its intent is read from from's
        // queue.
        AppActions.openSearchResult("辣妹");
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // host is pointed at the results screen so fragment() searches its fragments.
        host = results;
        SearchResultUserFragment users = fragment(SearchResultUserFragment.class);
        RecyclerView list = users.getView().findViewById(com.luck.picture.lib.R.id.recycler_view);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The first row, the first user the server returns for this keyword, must open that user's
        // home with userid a1001.
        laidOut(list).getChildAt(0).performClick();
        Intent home = shadowOf(results).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("a1001", home.getStringExtra("userid"));
    }

    @Test
    public void gridVideoOpensFullScreenAtTheClickedItem() {
        // The keyword is passed as an extra rather than through the route.
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("keyword", "猫")).setup().get();
        host = results;
        SearchResultVideoFragment videos = fragment(SearchResultVideoFragment.class);
        RecyclerView grid = videos.getView().findViewById(com.luck.picture.lib.R.id.recycler_view);
        // At least two items are needed because the second, index 1, is tapped.
        until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        laidOut(grid).getChildAt(1).performClick();

        Intent started = shadowOf(results).getNextStartedActivity();
        assertEquals(VideoSelectorSupportActivity.class.getName(), started.getComponent().getClassName());
        // The start carries this fragment's mark and the ID of the tapped video.
        assertEquals("mineSearchResultVideoFragment", started.getStringExtra("mark"));
        VideoSelectorSupportActivity full = Robolectric.buildActivity(VideoSelectorSupportActivity.class, started).setup().get();
        AliyunListPlayerView list = full.findViewById(R.id.list_player_view);
        List<VideoInfo> data = list.getData();
        // The full-screen list must be positioned on the tapped video, which for this keyword is
        // v0017.
        assertEquals(started.getStringExtra("video_id"), data.get(list.getCurrentPosition()).getVideoId());
        assertEquals("v0017", started.getStringExtra("video_id"));
    }

    @Test
    public void fullScreenPlayerGetsTheGridsNextPage() {
        // Twenty-one videos are posted as this user, clip0.mp4 to clip20.mp4, one more than the 20
        // items waited for below.
        String me = Backend.login(AccountScreensTest.phone()).userId;
        for (int i = 0; i < 21; i++) {
            Backend.Reply posted = new Backend.Reply();
            AppApi.getInstance().publishVideo("clip" + i + ".mp4", "", "周末的猫咪日常", posted);
            posted.body();
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppActions.openUserHome(me);
        host = Robolectric.buildActivity(UserHomeActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView grid = fragment(MineDynamicFragment.class).getView().findViewById(com.luck.picture.lib.R.id.recycler_view);
        until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 20);
        // Index 19 is the twentieth item, the last of the first 20.
        laidOut(grid).getChildAt(19).performClick();

        VideoSelectorSupportActivity full = Robolectric.buildActivity(VideoSelectorSupportActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        AliyunListPlayerView list = full.findViewById(R.id.list_player_view);
        // The wait passes once the full-screen list holds clip20.mp4, the twenty-first video
        // posted.
        until(() -> list.getData().stream().anyMatch(v -> "clip20.mp4".equals(v.getVideoId())));
    }

    @Test
    public void publishRefusesAShortTitleThenPostsTheVideo() throws Exception {
        Backend.login(AccountScreensTest.phone());
        // The file holds PNG data from a 64×64 bitmap; LocalMedia is given only its path and the
        // video/mp4 type.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppActions.openVideoPublish(new LocalMedia(video.getPath(), "video/mp4"), "task");
        VideoPublishActivity publish = Robolectric.buildActivity(VideoPublishActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        EditText title = publish.findViewById(R.id.et_title);

        // A two-character title is below the four-character minimum, so publishing is refused with
        // a toast.
        title.setText("好看");
        publish.findViewById(R.id.tv_publish_video).performClick();
        assertEquals("视频描述内容不能少于4个字", ShadowToast.getTextOfLatestToast());

        // Seven characters pass the check; the screen finishes once the post is accepted and then
        // shows the review toast.
        title.setText("周末的猫咪日常");
        publish.findViewById(R.id.tv_publish_video).performClick();
        until(publish::isFinishing);
        assertEquals("等待审核发放奖励", ShadowToast.getTextOfLatestToast());
        Backend.Reply posted = new Backend.Reply();
        // The video is looked up by its file name, clip.mp4, and the reply must carry the title.
        AppApi.getInstance().getVideoById(video.getName(), posted);
        assertTrue(posted.body().contains("周末的猫咪日常"));
    }
}
