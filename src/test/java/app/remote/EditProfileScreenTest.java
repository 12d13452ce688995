/*
 * Checks that profile edits made in UserEditActivity reach the server, or that a refused save
 * leaves the editor open. The saved sex and birthday are read back by signing in again, because
 * the login reply carries the server's copy of the profile. Each test signs in with its own fixed
 * number.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.activity.UserEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import http.HttpRequest;
import server.BackendServer;

/** The user picks a sex or a birthday in the edit-profile screen and saves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Backend.App.class)
public class EditProfileScreenTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void chosenSexIsSavedOnTheServer() {
        Backend.login("13800000031");
        UserEditActivity activity = Robolectric.buildActivity(UserEditActivity.class).setup().get();

        activity.findViewById(R.id.ll_sex).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sex picker is a fragment, and it exists only after the looper has run the pending
        // commit. That is why it is found by its tag after the idle above.
        activity.getSupportFragmentManager().findFragmentByTag("SexDialog").getView().findViewById(R.id.tv_woman).performClick();
        assertEquals("女", ((TextView) activity.findViewById(R.id.tv_sex)).getText().toString());

        // Clears earlier toasts, so the toast checked below can only come from the save.
        ShadowToast.reset();
        activity.findViewById(R.id.tv_right).performClick();
        // Runs the main looper until the screen finishes, for at most 10 seconds, so a save that
        // never completes fails the assertions instead of hanging.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // Signing in again returns the server's copy of the profile.
        assertEquals(1, Backend.login("13800000031").sex);
    }

    @Test
    public void aSaveTheServerRefusesKeepsTheEditorOpenForAnotherTry() {
        // Signs in normally, then replaces the common token header with a value the server does
        // not accept. Every later request is sent with this token.
        Backend.login("13800000033");
        UserEditActivity activity = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        // The sign-in has run out on the server meanwhile.
        HttpRequest.addCommonHeader("token", "expired");

        ShadowToast.reset();
        activity.findViewById(R.id.tv_right).performClick();
        // Waits for any toast to appear, because the failure arrives asynchronously.
        Backend.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pickedBirthdayIsSavedAsYearMonthDay() {
        Backend.login("13800000032");
        UserEditActivity activity = Robolectric.buildActivity(UserEditActivity.class).setup().get();

        activity.findViewById(R.id.ll_birthday).performClick();
        // The date dialog's content view has one root. Its child 1 holds the DatePicker, and child
        // 2 of its child 0 is the view that confirms the choice.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((DatePicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(0)).updateDate(1995, 5, 21);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        // Runs the pick callback posted to the main looper, so the date is in place before saving.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_right).performClick();
        Backend.until(activity::isFinishing);

        // MineFragment and UserHomeActivity read this form for the age group and the constellation.
        assertEquals("1995-06-21", Backend.login("13800000032").birthday);
    }
}
