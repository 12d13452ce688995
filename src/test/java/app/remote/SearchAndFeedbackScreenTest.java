/*
 * Drives the search and feedback screens against the local backend. Search loads hot words from
 * the server into a list whose header row holds a second list of past searches; the test enters a
 * term and finds it in that nested list. Feedback picks a type and sends text, and the test checks
 * both the success toast and the line the server logged.
 */
package app.remote;

import static app.remote.Backend.laidOut;
import static app.remote.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.activity.FeedbackActivity;
import com.lanrilor.lajiao.activity.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Search (hot words and the saved history) and feedback sent to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Backend.App.class)
public class SearchAndFeedbackScreenTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void hotWordsLoadAndASearchedTermJoinsTheHistory() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(com.luck.picture.lib.R.id.recycler_view);
        // Hot words come from the server, so the test waits until the adapter has items.
        until(() -> list.getAdapter().getItemCount() > 0);

        ((EditText) activity.findViewById(2131362107)).setText(" 猫咪 ");
        activity.findViewById(com.aliyun.player.aliyunlistplayer.R.id.tv_confirm).performClick();
        // Idling the main looper runs the work the confirm click posted before the history is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The history header above the hot words holds its own list, showing the term just searched.
        RecyclerView history = null;
        // laidOut forces a layout so child views exist; the loop checks rows in order and stops at
        // the first one holding a nested recycler_view, the history list.
        laidOut(list);
        for (int i = 0; i < list.getChildCount() && history == null; i++) {
            history = list.getChildAt(i).findViewById(com.luck.picture.lib.R.id.recycler_view);
        }
        TextView term = laidOut(history).getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("猫咪", term.getText().toString());
    }

    @Test
    public void feedbackWithATypeAndTextIsSent() {
        Backend.login("13800000071");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The second type is picked (position 1), and the server log below expects "feedback type
        // 1", so the position is what is sent as the type.
        laidOut(activity.findViewById(R.id.recycler_type)).getChildAt(1).performClick();
        ((EditText) activity.findViewById(R.id.et_question)).setText("提现一直在审核");
        // Resetting first keeps an older toast from satisfying the wait.
        ShadowToast.reset();
        activity.findViewById(R.id.tv_submit).performClick();

        until(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        // BackendServer.LOG records what the server received, which ties the toast to an actual
        // request.
        assertTrue(BackendServer.LOG.contains("feedback type 1: 提现一直在审核"));
        assertTrue(activity.isFinishing());
    }
}
