/*
 * Hosts the home video tab in a bare FragmentActivity and waits for the first page of the feed
 * from the local backend. It checks that item zero is a video and that the list player is playing
 * it. It also checks that tapping the like button twice adds one to the like count and then takes
 * it back. The player view is kept in a field by openFeed and used by awaitPraised. Both waits
 * post a runnable that checks and reposts itself on the player every 10 ms until its condition
 * holds, and they hand the result to Backend.await.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.aliyun.player.AliListPlayer;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.fragment.HomeVideoFragment;
import com.lanrilor.lajiao.widget.AliyunListPlayerView;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import app.player.source.VideoListModel.VideoListPage.VideoInfo;
import server.BackendServer;

/** The home feed and a like from the player, in the home video tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Backend.App.class)
public class VideoFeedTest {
    /**
     * Set by openFeed; awaitPraised relies on it, so it must be called after openFeed.
     */
    private AliyunListPlayerView player;

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Opens the feed in a host activity and waits for its first page. */
    private List<VideoInfo> openFeed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container gets android.R.id.custom so the fragment transaction can find it by id.
        container.setId(android.R.id.custom);
        activity.setContentView(container);
        HomeVideoFragment feed = HomeVideoFragment.newInstance();
        // commitNow makes the fragment's view exist at once, so the player can be looked up on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, feed).commitNow();
        player = feed.getView().findViewById(R.id.video_list_player_view);
        AtomicReference<List<VideoInfo>> page = new AtomicReference<>();
        player.post(new Runnable() {
            @Override
            public void run() {
                // Polling on the player's own queue reads the data on the main thread, where it is
                // filled in; the reference is set only once the list is non-empty.
                if (player.getData().isEmpty()) player.postDelayed(this, 10); else page.set(player.getData());
            }
        });
        return Backend.await(page);
    }

    @Test
    public void firstPageLoadsFromTheServerAndPlaysItemZero() {
        List<VideoInfo> items = openFeed();
        VideoInfo first = items.get(0);
        assertFalse(first.isAd);
        assertEquals("v0001", first.getVideoId());
        assertEquals(0, player.getCurrentPosition());
        // listPlayer is a private field of the view, read by reflection; the uid playing must be
        // the one the correlation table holds for position 0.
        AliListPlayer listPlayer = ReflectionHelpers.getField(player, "listPlayer");
        assertEquals(player.getCorrelationTable().get(0), listPlayer.getPlayingUid());
    }

    @Test
    public void likeFromThePlayerTogglesTheCount() {
        Backend.login("13800001111");
        VideoInfo first = openFeed().get(0);
        // The count before the like; praiseCount is updated on this same item after each reply.
        int count = first.praiseCount;
        // Idling binds the player's views to the loaded item before the like button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        View like = player.findViewById(R.id.video_totalLike_layout);
        like.performClick();
        awaitPraised(first, true);
        assertEquals(count + 1, first.praiseCount);
        // A second tap takes the like back.
        like.performClick();
        awaitPraised(first, false);
        assertEquals(count, first.praiseCount);
    }

    private void awaitPraised(VideoInfo item, boolean praised) {
        // Only true is ever set, so await returning means the flag reached the wanted state.
        AtomicReference<Boolean> done = new AtomicReference<>();
        player.post(new Runnable() {
            @Override
            public void run() {
                if (item.isPraised == praised) done.set(true); else player.postDelayed(this, 10);
            }
        });
        assertTrue(Backend.await(done));
    }
}
