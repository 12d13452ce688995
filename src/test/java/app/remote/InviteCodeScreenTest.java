/*
 * Submits invite codes in InputInviteCodeActivity against the in-process server and checks the
 * toast that each submission produces.
 */
package app.remote;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.activity.InputInviteCodeActivity;
import com.lanrilor.lajiao.entity.UserInfoEntity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** A user types a friend's invite code and submits it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Backend.App.class)
public class InviteCodeScreenTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static String submit(InputInviteCodeActivity activity, String code) {
        // Resets toasts so only this submission's toast is seen. It polls for up to 10 s and
        // returns null if no toast appears.
        ShadowToast.reset();
        ((android.widget.EditText) activity.findViewById(R.id.et_code)).setText(code);
        activity.findViewById(R.id.tv_submit).performClick();
        AtomicReference<String> toast = new AtomicReference<>();
        long deadline = System.currentTimeMillis() + 10_000;
        while (toast.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            toast.set(ShadowToast.getTextOfLatestToast());
        }
        return toast.get();
    }

    @Test
    public void friendsCodeBindsOnceAndUnknownCodeIsRefused() {
        // The friend signs in first only to obtain a real invite code. The second login makes the
        // other user the current one.
        UserInfoEntity friend = Backend.login("13800000001");
        Backend.login("13800000002");
        InputInviteCodeActivity activity = Robolectric.buildActivity(InputInviteCodeActivity.class).setup().get();

        // One activity serves all three submissions. An unknown code is refused, the friend's code
        // binds even with surrounding spaces, and the same code again is refused as already
        // entered.
        assertEquals("邀请码不存在", submit(activity, "ZZZZZZ"));
        assertEquals("绑定成功", submit(activity, " " + friend.inviteCode + " "));
        assertEquals("已填写过邀请码", submit(activity, friend.inviteCode));
    }
}
