/*
 * Robolectric tests that create follow and invite records on the test backend, then open the fans
 * list and the gold detail list and read the names shown in their rows. Each test logs in two
 * fixed accounts in order and then logs the first in again, so the screen is opened for the
 * account that should see the record. rowNames polls the main looper until the list shows rows or
 * ten seconds pass.
 */
package app.remote;

import static app.remote.Backend.laidOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.activity.CommListActivity;
import com.lanrilor.lajiao.activity.GoldDetailActivity;
import com.lanrilor.lajiao.entity.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.BackendServer;

/** The fans list and the gold detail list, each loaded from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Backend.App.class)
public class RecordListsScreenTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** The texts of every tv_name row the activity's list shows, waiting for the first page. */
    private static List<String> rowNames(Activity activity) {
        // Loops with no sleep: each pass idles the main looper, lays out the list and collects the
        // tv_name texts of the attached rows. It stops on the first non-empty pass or at the
        // deadline, and returns an empty list if it times out.
        List<String> names = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 10_000;
        while (names.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            // The list may not exist yet, so the rest of the pass is skipped and the loop tries
            // again.
            if (list == null) continue;
            laidOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Rows without a tv_name view are skipped.
                TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
                if (name != null) names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void fansListShowsTheUserWhoFollowed() {
        // The star logs in first and the fan second, so the follow below is made by the fan.
        UserInfoEntity star = Backend.login("13800000011");
        UserInfoEntity fan = Backend.login("13800000012");
        Backend.Reply followed = new Backend.Reply();
        AppApi.getInstance().followUser(star.userId, true, followed);
        followed.body();

        // The star logs in again so the fans list is read as the star.
        Backend.login("13800000011");
        // Type 0 opens the list whose title must read as the fans list.
        Intent intent = new Intent().putExtra("type", 0);
        Activity activity = Robolectric.buildActivity(CommListActivity.class, intent).setup().get();
        assertEquals("我的粉丝", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(List.of(fan.username), rowNames(activity));
    }

    @Test
    public void goldDetailListsTheInviteReward() {
        // The second account binds the inviter's code, which should give the inviter a reward
        // record.
        UserInfoEntity inviter = Backend.login("13800000021");
        Backend.login("13800000022");
        Backend.Reply bound = new Backend.Reply();
        AppApi.getInstance().writeInviteCode(inviter.inviteCode, bound);
        bound.body();

        Backend.login("13800000021");
        Activity activity = Robolectric.buildActivity(GoldDetailActivity.class).setup().get();
        assertEquals(List.of("邀请奖励"), rowNames(activity));
        // The first row is read straight from the list, which rowNames has already laid out, and
        // its gold amount must be +3000.
        ViewGroup row = (ViewGroup) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("+3000", ((TextView) row.findViewById(R.id.tv_gold)).getText().toString());
    }
}
