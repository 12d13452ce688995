/*
 * Robolectric tests for the Mine tab, the interaction message list and the web page route, run
 * under Backend.App with a server that is started and stopped around each test. Each test first
 * builds server state with Backend.login and AppApi calls, reading every reply's body before going
 * on; a later login makes that account the one the following calls act for. signInAs separately
 * sets the user the app has saved, so a test can prepare data as one account and then view it as
 * another. Screens are then checked by polling with Backend.until and by reading the shadowed
 * activities' started-intent queues.
 */
package app.remote;

import static app.remote.Backend.laidOut;
import static app.remote.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorbero.base.mei.BaseApplication;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.activity.HomeActivity;
import com.lanrilor.lajiao.activity.LoginActivity;
import com.lanrilor.lajiao.activity.MessageListActivity;
import com.lanrilor.lajiao.activity.SMSLoginActivity;
import com.lanrilor.lajiao.activity.VideoSelectorSupportActivity;
import com.lanrilor.lajiao.entity.UserInfoEntity;
import com.lanrilor.lajiao.widget.BottomTabLayout;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.task.UserManager;
import server.BackendServer;

/** The Mine tab's header from the server (24), interaction messages (50) and the in-app web page (55). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Backend.App.class)
public class MineAndMessagesTest {
    @Before
    public void setUp() {
        Backend.start();
        // ARouter is set up against this test's application before any screen routes.
        ARouter.init(RuntimeEnvironment.getApplication());
        // Reuses the click-guard reset from PlayerAndSearchTest so that taps early in this test
        // count.
        PlayerAndSearchTest.resetFastClickGuard();
    }

    @After
    public void tearDown() {
        // Stops the server after each test, and setUp starts it again.
        BackendServer.stop();
    }

    /**
     * Changes the user the app has saved and then re-adds the HTTP token header, in that order, so
     * later app requests go out for this user.
     */
    private static void signInAs(UserInfoEntity user) {
        UserManager.getInstance().saveUserInfo(user);
        BaseApplication.addHttpTokenHeader();
    }

    @Test
    public void mineTabShowsTheFanCountTheServerHolds() {
        // The first login is the account under test; the second becomes the caller and follows the
        // first, which gives the first exactly one fan.
        UserInfoEntity me = Backend.login(AccountScreensTest.phone());
        Backend.login(AccountScreensTest.phone());
        Backend.Reply followed = new Backend.Reply();
        AppApi.getInstance().followUser(me.userId, true, followed);
        followed.body();
        signInAs(me);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomTabLayout tabs = home.findViewById(R.id.tab_layout);
        // Tab index 3 is Mine, and for a signed-in user it switches to it.
        tabs.getChildAt(3).performClick();
        assertEquals(3, tabs.getCurrentPosition());
        TextView fans = home.findViewById(R.id.tv_fans_num);
        // The fan count comes from the server after the tab opens, so it is polled; afterwards the
        // saved user must also carry fansNum 1.
        until(() -> "1".contentEquals(fans.getText()));
        assertEquals(me.username, ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(1, UserManager.getInstance().getUserInfo().fansNum);
    }

    @Test
    public void mineSubTabsListTheUsersRowsAfterLoggingInFromHome() {
        // The phone is kept so the same account can log in again, both directly and later through
        // the SMS screen.
        String phone = AccountScreensTest.phone();
        UserInfoEntity me = Backend.login(phone);
        // A second account binds this user's invite code, and this user then logs in again to like
        // two videos, giving the Mine lists rows to show.
        Backend.login(AccountScreensTest.phone());
        Backend.Reply bound = new Backend.Reply();
        AppApi.getInstance().writeInviteCode(me.inviteCode, bound);
        bound.body();
        Backend.login(phone);
        for (String video : new String[]{"v0001", "v0002"}) {
            Backend.Reply liked = new Backend.Reply();
            AppApi.getInstance().toggleVideoPraise(video, false, liked);
            liked.body();
        }
        // Logging out in the app and reloading the config make Home open as a guest, so tapping
        // Mine leads to login.
        UserManager.getInstance().logout();
        Backend.loadConfig();

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        BottomTabLayout tabs = controller.get().findViewById(R.id.tab_layout);
        tabs.getChildAt(3).performClick();
        // Home is paused and stopped as it would be behind the login screen, whose intent is taken
        // from the application's queue.
        controller.pause().stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.tv_other_login).performClick();
        // The SMS screen is started for a result, so its intent comes from the result-start queue
        // and is handed back with receiveResult.
        Intent toSms = shadowOf(login).getNextStartedActivityForResult().intent;
        SMSLoginActivity sms = Robolectric.buildActivity(SMSLoginActivity.class, toSms).setup().get();
        ((EditText) sms.findViewById(R.id.et_phone)).setText(phone);
        sms.findViewById(R.id.tv_get_sms).performClick();
        // Log lines for this phone are counted because lines from earlier in the test remain; the
        // send counts as done once three exist.
        until(() -> BackendServer.LOG.stream().filter(l -> l.startsWith("SMS code for " + phone)).count() == 3);
        ((EditText) sms.findViewById(R.id.et_sms)).setText(Backend.smsCode(phone));
        // The protocol row must be tapped before login, and idling lets that tap take effect.
        sms.findViewById(R.id.layout_protocol).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sms.findViewById(R.id.tv_login).performClick();
        until(sms::isFinishing);
        // Robolectric does not pass results between separately built activities, so the SMS result
        // is given to login by hand, and login must then finish.
        shadowOf(login).receiveResult(toSms, shadowOf(sms).getResultCode(), shadowOf(sms).getResultIntent());
        assertTrue(login.isFinishing());
        // Home is restarted and resumed as it would be when login closes.
        controller.restart().resume();

        tabs.getChildAt(3).performClick();
        ViewGroup pager = controller.get().findViewById(R.id.view_pager);
        // The pager must hold three pages, with one row in the first page's list and two in the
        // second's; the child count is tested first so that both pages exist when they are read.
        until(() -> pager.getChildCount() == 3 && find(pager.getChildAt(0), RecyclerView.class).getAdapter().getItemCount() == 1
                && find(pager.getChildAt(1), RecyclerView.class).getAdapter().getItemCount() == 2);
    }

    @Test
    public void likeMessageListsTheVideoAndOpensIt() {
        // The author publishes clip-50, and a second login then likes it, so the author has one
        // like message.
        UserInfoEntity author = Backend.login(AccountScreensTest.phone());
        Backend.Reply published = new Backend.Reply();
        AppApi.getInstance().publishVideo("clip-50", "", "我家的猫会握手", published);
        published.body();
        Backend.login(AccountScreensTest.phone());
        Backend.Reply liked = new Backend.Reply();
        AppApi.getInstance().toggleVideoPraise("clip-50", false, liked);
        liked.body();
        signInAs(author);

        // The type extra 2 picks the list in which this test expects the like.
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        RecyclerView list = messages.findViewById(com.luck.picture.lib.R.id.recycler_view);
        until(() -> list.getAdapter().getItemCount() == 1);
        // laidOut supplies the laid-out list, so its first child row exists to be read.
        View row = laidOut(list).getChildAt(0);
        assertEquals("我家的猫会握手", ((TextView) row.findViewById(R.id.tv_comment)).getText().toString());

        row.performClick();
        // peek leaves the intent in the queue while polling, and getNextStartedActivity then takes
        // it.
        until(() -> shadowOf(messages).peekNextStartedActivity() != null);
        Intent started = shadowOf(messages).getNextStartedActivity();
        assertEquals(VideoSelectorSupportActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("clip-50", started.getStringExtra("video_id"));
    }

    /**
     * Depth-first search that returns the first view of the given type; unlike LaunchTest's
     * helper, it takes no text.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void webRouteLoadsThePageWithTheBridgeAndAnEmptyUrlCloses() {
        // A plain activity is built first so the web route has an activity to start from, and the
        // intent is read from its shadow.
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AppActions.openWebPage("https://app.example/rules.html", "规则");
        android.app.Activity web = Robolectric.buildActivity(com.lanrilor.lajiao.activity.WebActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        android.webkit.WebView page = find(web.getWindow().getDecorView(), android.webkit.WebView.class);
        // The page must load the given address, have JavaScript on and expose an object named
        // injectedObject.
        assertEquals("https://app.example/rules.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(page).getJavascriptInterface("injectedObject") != null);

        // An empty address still routes to WebActivity, which must finish itself at once.
        AppActions.openWebPage("", "规则");
        android.app.Activity empty = Robolectric.buildActivity(com.lanrilor.lajiao.activity.WebActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        assertTrue(empty.isFinishing());
    }
}
