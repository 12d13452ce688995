/*
 * Drives the home video feed in a bare FragmentActivity against the in-process server. A signed-in
 * user opens a video's comment panel, writes a comment in the input fragment and sends it. The
 * test waits until the panel's title count rises by one and the list's first row holds the new
 * text. Fragments appear asynchronously, so each step polls with the local until and finds the
 * fragment by type in the right FragmentManager: the panel under the feed's child manager, the
 * input under the activity's, and the list under the panel's.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbero.base.mei.adapter.BaseMultiAdapter;

import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.entity.CommentEntity;
import com.lanrilor.lajiao.fragment.CommentInputFragment;
import com.lanrilor.lajiao.fragment.CommentPanelFragment;
import com.lanrilor.lajiao.fragment.HomeVideoFragment;
import com.lanrilor.lajiao.fragment.VideoCommentListFragment;
import com.lanrilor.lajiao.widget.AliyunListPlayerView;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.BackendServer;
import sj.keyboard.XhsEmoticonsKeyBoard;

/** A comment written in the player's comment panel is posted and shows at the top of the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Backend.App.class)
public class CommentPanelTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Unlike Backend.until, it reads the value before idling and returns null on timeout instead
     * of failing. The caller's next dereference or assertion then reports the timeout.
     */
    private static <T> T until(Supplier<T> value) {
        long deadline = System.currentTimeMillis() + 10_000;
        T v = value.get();
        while (v == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            v = value.get();
        }
        return v;
    }

    /**
     * Returns the first fragment of the type, or null when none is attached yet, which keeps until
     * polling.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void postedCommentAppearsInThePanel() {
        Backend.login("13800000061");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container needs an id so the fragment transaction can target it.
        container.setId(android.R.id.custom);
        activity.setContentView(container);
        HomeVideoFragment feed = HomeVideoFragment.newInstance();
        // commitNow attaches the feed synchronously, so its view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, feed).commitNow();
        AliyunListPlayerView player = feed.getView().findViewById(R.id.video_list_player_view);
        // Waits for the feed's videos to arrive from the server before opening the comments.
        until(() -> player.getData().isEmpty() ? null : player.getData());

        player.findViewById(R.id.video_comment).performClick();
        CommentPanelFragment panel = until(() -> find(feed.getChildFragmentManager(), CommentPanelFragment.class));
        TextView title = panel.getView().findViewById(R.id.tv_title);
        // The title is a count followed by a fixed suffix. Stripping the suffix leaves the number,
        // for example 3.
        int before = Integer.parseInt(title.getText().toString().replace("条评论", ""));

        panel.getView().findViewById(R.id.tv_comment).performClick();
        CommentInputFragment input = until(() -> find(activity.getSupportFragmentManager(), CommentInputFragment.class));
        XhsEmoticonsKeyBoard keyboard = input.getView().findViewById(R.id.keyboard);
        keyboard.getEtChat().setText("拍得真好");
        keyboard.getBtnSend().performClick();

        VideoCommentListFragment list = find(panel.getChildFragmentManager(), VideoCommentListFragment.class);
        // Int addition happens before concatenation, so with before = 3 the expected title is 4
        // followed by the suffix. The supplier gives null until then, which keeps until polling;
        // the assertion below reports a timeout.
        until(() -> (before + 1 + "条评论").equals(title.getText().toString()) ? true : null);
        assertEquals(before + 1 + "条评论", title.getText().toString());
        RecyclerView rows = list.getView().findViewById(com.luck.picture.lib.R.id.recycler_view);
        // The new comment must be first in the adapter's data, that is, at the top of the list.
        assertEquals("拍得真好", ((CommentEntity) ((BaseMultiAdapter<?>) rows.getAdapter()).getData().get(0)).content);
    }
}
