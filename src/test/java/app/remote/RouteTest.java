/*
 * Each test starts the local backend and initialises ARouter on the Robolectric application, so
 * route paths resolve to activities; the backend is stopped after every test. Navigation is
 * triggered from a bare host activity. The test then reads the intent Robolectric recorded as
 * started. Where the result matters, it builds the target activity from that intent and waits with
 * Backend.until for server data to reach the views.
 */
package app.remote;

import static app.remote.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.activity.LoginActivity;
import com.lanrilor.lajiao.activity.MessageListActivity;
import com.lanrilor.lajiao.activity.UserHomeActivity;
import com.lanrilor.lajiao.entity.UserInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.task.DeepLinkHandler;
import app.task.UserManager;
import server.BackendServer;

/** ARouter routes, a deep link into a route and the WeChat login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Backend.App.class)
public class RouteTest {
    @Before
    public void setUp() {
        // The backend comes up before ARouter and before any test sends a request.
        Backend.start();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void userHomeRouteOpensThatUsersProfile() {
        // Two accounts are created, and the second login is the active session, so the profile
        // screen has to show another user chosen by the route's userid extra.
        UserInfoEntity other = Backend.login("13800000021");
        Backend.login("13800000022");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        // Only the route's user id is passed; the checks below read the resolved activity class
        // and the "userid" extra from the recorded intent.
        AppActions.openUserHome(other.userId);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(other.userId, started.getStringExtra("userid"));

        // The profile is built from the very intent the route produced, so it receives the same
        // extras.
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, started).setup().get();
        TextView name = home.findViewById(R.id.tv_name);
        // The name is filled in after a server reply, so the check polls rather than reading once
        // after setup.
        until(() -> other.username.equals(name.getText().toString()));
    }

    @Test
    public void appJumpLinkOpensItsRouteWithNumberExtras() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        // The query carries both the route path and its extras; "type=2" must arrive as an int
        // extra, so getIntExtra with default 0 would fail if it came through as a string.
        DeepLinkHandler.getInstance().handleDeepLink(Uri.parse("lj://app_inter_jump?path=/msg/list&type=2"), from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("type", 0));
    }

    @Test
    public void wechatLoginSignsTheUserIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The click alone has to complete the sign-in against the local backend; the test then
        // waits for the session, expects the login screen to finish and the stored profile to
        // carry a wxOpenId.
        login.findViewById(R.id.layout_wechat).performClick();
        until(() -> UserManager.getInstance().isLoggedIn());
        assertTrue(login.isFinishing());
        assertTrue(!UserManager.getInstance().getUserInfo().wxOpenId.isEmpty());
    }
}
