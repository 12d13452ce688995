/*
 * Exercises screens reached through the route tables against the local backend: the nickname
 * editor, log-off and the invite screen. Each test logs in a fixed account with Backend.login,
 * builds the screen with Robolectric and drives it through its views. Results between activities
 * are passed by hand, since Robolectric records started activities but does not deliver their
 * results. The backend is started before each test and stopped after it, and ARouter is
 * initialised on the test application.
 */
package app.remote;

import static app.remote.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.activity.HomeActivity;
import com.lanrilor.lajiao.activity.InviteFriendsActivity;
import com.lanrilor.lajiao.activity.LogoutActivity;
import com.lanrilor.lajiao.activity.UserEditActivity;
import com.lanrilor.lajiao.activity.UserEditNicknameActivity;
import com.lanrilor.lajiao.entity.UserInfoEntity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.task.UserManager;
import server.BackendServer;

/** The screens the route tables name: nickname, log-off and invites. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Backend.App.class)
public class RoutedScreensTest {
    @Before
    public void setUp() {
        Backend.start();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void nicknameEditorHandsTheNewNameBackToTheProfileEditor() {
        Backend.login("13800000041");
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();

        edit.findViewById(R.id.ll_nickname).performClick();
        // The nickname row starts the editor for a result; request code 118 is the code the
        // profile editor later matches its result against.
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(118, request.requestCode);
        // The editor is built from the recorded request intent, so it sees whatever extras the
        // profile editor sent.
        UserEditNicknameActivity editor = Robolectric.buildActivity(UserEditNicknameActivity.class, request.intent).setup().get();
        ((EditText) editor.findViewById(R.id.et_content)).setText("辣椒小王");
        editor.findViewById(R.id.tv_right).performClick();

        // Tapping tv_right with text in et_content sets a result and finishes the editor.
        assertTrue(editor.isFinishing());
        // This hands the editor's result intent back to the profile editor with RESULT_OK, which
        // is how the new name reaches tv_name.
        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("辣椒小王", ((TextView) edit.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void logOffAfterConfirmSignsOutAndRestartsHome() {
        Backend.login("13800000042");
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class).setup().get();

        // The first tap only opens a confirmation dialog; the user stays signed in until tv_sure
        // in that dialog is tapped.
        logout.findViewById(R.id.tv_submit).performClick();
        assertTrue(UserManager.getInstance().isLoggedIn());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();

        assertFalse(UserManager.getInstance().isLoggedIn());
        Intent home = shadowOf(logout).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TASK on the home intent empties the back stack, so the log-off screen cannot be
        // returned to.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void inviteScreenShowsTheCodeAndTheFriendsItBrought() {
        // The inviter's account is created first, then a second account logs in and enters the
        // inviter's code; body() waits for that reply before the next step.
        UserInfoEntity inviter = Backend.login("13800000044");
        Backend.login("13800000043");
        Backend.Reply written = new Backend.Reply();
        AppApi.getInstance().writeInviteCode(inviter.inviteCode, written);
        written.body();
        // Logging in again with the inviter's phone makes the invite screen load the inviter's
        // data: one invitee gives one row and a description starting "已邀请1人".
        Backend.login("13800000044");

        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        // contains rather than equals, since tv_code may hold label text around the code.
        assertTrue(((TextView) invite.findViewById(R.id.tv_code)).getText().toString().contains(inviter.inviteCode));
        LinearLayout rows = invite.findViewById(R.id.ll_invite);
        // Invitee rows are added to the LinearLayout once the server replies, so the count is
        // polled.
        until(() -> rows.getChildCount() == 1);
        until(() -> ((TextView) invite.findViewById(R.id.tv_desc)).getText().toString().startsWith("已邀请1人"));
    }
}
