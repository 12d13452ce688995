/*
 * Drives the account and settings screens end to end against the local backend, which is started
 * fresh in setUp and stopped in tearDown. Each test builds a screen, taps its views and checks the
 * result in several places: toasts, the signed-in user held by UserManager, saved preferences and
 * the intents the screen starts. The SMS tests read the code the server logs, so each one asks for
 * a code and waits for that log line before typing it. The tests share static singletons such as
 * UserManager and the SPUtils store.
 */
package app.remote;

import static app.remote.Backend.laidOut;
import static app.remote.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dorbero.base.mei.widget.switchbutton.SwitchButton;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.activity.AccountSecurityActivity;
import com.lanrilor.lajiao.activity.BindingPhoneActivity;
import com.lanrilor.lajiao.activity.HomeActivity;
import com.lanrilor.lajiao.activity.SMSLoginActivity;
import com.lanrilor.lajiao.activity.SettingActivity;

import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.task.UserManager;
import server.BackendServer;

/** Account jobs: SMS login (22), bind phone (23), link WeChat (29), log out (30), settings switches (51), children mode (52), join the QQ group (57). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Backend.App.class)
public class AccountScreensTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        // Stopping the server after every test lets the next Backend.start begin again, so no test
        // depends on what an earlier one left on the server.
        BackendServer.stop();
    }

    /**
     * Builds an 11-digit number that starts with 137, so tests can register new users without
     * clashing.
     */
    static String phone() {
        // nextInt(89_999_999) gives 0 to 89,999,998, so the suffix runs from 10,000,000 to
        // 99,999,998 and always has 8 digits. For example, 0 gives "13710000000".
        return "137" + (10_000_000 + new Random().nextInt(89_999_999));
    }

    @Test
    public void smsLoginNeedsTheAgreementThenSignsInWithTheRightCode() {
        String phone = phone();
        SMSLoginActivity login = Robolectric.buildActivity(SMSLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_get_sms).performClick();
        // The code is sent asynchronously, so the test waits until the server has logged it for
        // this exact number before reading it back with Backend.smsCode.
        until(() -> BackendServer.LOG.stream().anyMatch(l -> l.startsWith("SMS code for " + phone)));
        ((EditText) login.findViewById(R.id.et_sms)).setText(Backend.smsCode(phone));

        login.findViewById(R.id.tv_login).performClick();
        // Runs the work that the click posted to the main looper, so the check below sees the
        // final outcome of the refused attempt.
        shadowOf(Looper.getMainLooper()).idle();
        // The right code alone is not enough: without the agreement being accepted, nobody is
        // signed in.
        assertFalse(UserManager.getInstance().isLoggedIn());

        // Tapping the protocol row accepts the agreement. The same login tap after this is
        // expected to succeed.
        login.findViewById(R.id.layout_protocol).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.tv_login).performClick();
        // Sign-in goes through the server, so the test waits for the screen to finish before it
        // checks the toast, the stored phone and the result code.
        until(() -> login.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, UserManager.getInstance().getUserInfo().phone);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void bindPhoneWithTheSmsCodeSavesThePhone() {
        // Binding needs a signed-in user. A second, different number is then bound, so the phone
        // saved below must come from the bind and not from the login.
        Backend.login(phone());
        String phone = phone();
        BindingPhoneActivity bind = Robolectric.buildActivity(BindingPhoneActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        bind.findViewById(R.id.tv_get_sms).performClick();
        until(() -> BackendServer.LOG.stream().anyMatch(l -> l.startsWith("SMS code for " + phone)));
        ((EditText) bind.findViewById(R.id.et_sms)).setText(Backend.smsCode(phone));

        bind.findViewById(R.id.tv_bind).performClick();
        until(() -> bind.isFinishing());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, UserManager.getInstance().getUserInfo().phone);
    }

    @Test
    public void backIconClosesThePhoneBinding() {
        // No login happens here, because the back icon only has to close the screen.
        BindingPhoneActivity bind = Robolectric.buildActivity(BindingPhoneActivity.class).setup().get();
        bind.findViewById(R.id.iv_back).performClick();
        assertTrue(bind.isFinishing());
    }

    @Test
    public void linkingWechatSavesItAndASecondTapOnlyTellsHowToUnlink() {
        Backend.login(phone());
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();

        // Authorisation ends with a success toast. Waiting for that toast ensures the WeChat name
        // has been saved before it is read.
        security.findViewById(R.id.layout_wechat).performClick();
        until(() -> "授权成功".equals(ShadowToast.getTextOfLatestToast()));
        String name = UserManager.getInstance().getUserInfo().wxOpenName;
        assertFalse(name.isEmpty());
        // The security screen must show the same name that was stored on the user.
        assertEquals(name, ((TextView) security.findViewById(R.id.tv_wechat)).getText().toString());

        // Once linked, a second tap does not link again. It only shows a toast that points to the
        // feedback page for unlinking.
        security.findViewById(R.id.layout_wechat).performClick();
        assertEquals("请在意见反馈页面申请解绑", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitFromSettingsAfterConfirmLogsOutAndRestartsHome() {
        Backend.login(phone());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.tv_exit).performClick();
        // Taps a button in the latest dialog, found by its raw numeric resource id.
        ShadowDialog.getLatestDialog().findViewById(2131364294).performClick();

        assertFalse(UserManager.getInstance().isLoggedIn());
        // The home screen must be restarted with FLAG_ACTIVITY_CLEAR_TASK, so the old task is
        // cleared as well as the settings screen being closed.
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void serviceRowJoinsTheQqGroupWhenQqIsInstalled() {
        // Registers a QQ package with the shadow package manager, so the settings screen takes its
        // installed-app path.
        android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new android.content.pm.ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.ll_service).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_join_now).performClick();
        Intent join = shadowOf(settings).getNextStartedActivity();
        // The join intent is checked only by its URI scheme.
        assertEquals("mqqopensdkapi", join.getData().getScheme());
    }

    @Test
    public void childrenModeTurnsOnWithAFourDigitPasswordFromSettings() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.children_mode_layout).performClick();
        // The password dialog holds its keypad as a RecyclerView. laidOut is applied before its
        // child rows are read.
        androidx.recyclerview.widget.RecyclerView keys = ShadowDialog.getLatestDialog().findViewById(R.id.keyboard);
        // Taps key positions 0, 1, 2 and then 0 again, so four digits are entered and the first is
        // repeated.
        for (int i = 0; i < 4; i++) laidOut(keys).getChildAt(i == 3 ? 0 : i).performClick();
        // Advances the main looper clock by 400 ms, so tasks delayed after the fourth digit run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));

        assertTrue(children.ChildrenModeManager.getInstance().isChildrenMode());
        assertEquals(settings.getString(R.string.password_set_success), ShadowToast.getTextOfLatestToast());
        // The row label is compared with a string resource looked up by its raw numeric id.
        assertEquals(settings.getString(2131886184), ((TextView) settings.findViewById(R.id.tv_children_mode)).getText().toString());
        // With the mode on, the row asks for the password to turn it off.
        settings.findViewById(R.id.children_mode_layout).performClick();
        // With the mode on, the same row opens a PasswordVerifyDialog and not the password keypad.
        assertTrue(ShadowDialog.getLatestDialog() instanceof dialog.PasswordVerifyDialog);
        assertTrue(children.ChildrenModeManager.getInstance().setPassword(settings, "1231"));
    }

    @Test
    public void settingsSwitchIsSavedAndShownOnTheNextVisit() {
        // Starts from false, so the single tap below must flip the switch to true.
        SPUtils.getInstance().put("SETTING_OPEN_PERSONAL_PUSH", false);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((SwitchButton) settings.findViewById(R.id.sb_personal_push)).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("SETTING_OPEN_PERSONAL_PUSH"));

        // A second screen is built to prove that the switch state is read back from the saved
        // preference.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((SwitchButton) again.findViewById(R.id.sb_personal_push)).isChecked());
        // No one signs in during this test, and the exit row is expected to be hidden.
        assertEquals(android.view.View.GONE, again.findViewById(R.id.tv_exit).getVisibility());
    }
}
