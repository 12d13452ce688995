/*
 * Test harness shared by the screen and API tests. It starts BackendServer in-process on a free
 * port, stores that address as the app's BASE_URL, and offers helpers that drive Robolectric's
 * main looper until an asynchronous reply or condition arrives. Reply collects one callback
 * result, and await and until poll with a 10-second limit. login and loadConfig repeat what the
 * login and splash screens do, so tests can begin signed in or configured. start must run before
 * any request.
 */
package app.remote;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dorbero.base.mei.BaseApplication;
import com.dorbero.base.mei.entity.IUserInfo;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.entity.UserInfoEntity;
import com.zhouyou.http.exception.ApiException;

import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.RuntimeEnvironment;

import app.task.UserManager;
import callback.ApiCallback;
import server.BackendServer;

/** Starts the backend stand-in in-process and points the app's BASE_URL at it. */
public final class Backend {
    /** The app's Application for these tests: the base application, its user from UserManager. */
    public static class App extends BaseApplication {
        /**
         * Lets the base application's code see whichever user UserManager currently holds.
         */
        @Override
        public IUserInfo getUserInfo() {
            return UserManager.getInstance().getUserInfo();
        }
    }

    static void start() {
        // Each test is a fresh start of the app: the reward ad's cool-down (kept in memory) starts anew.
        try {
            // Clears the static GoldRewardManager instance so the next getInstance builds a new
            // one. A missing field or blocked access fails the test at once.
            java.lang.reflect.Field reward = ad.feed.GoldRewardManager.class.getDeclaredField("instance");
            reward.setAccessible(true);
            reward.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Port 0 lets the server pick a free port, which it returns. The URL is committed
        // synchronously (the true flag) before the HTTP client is initialised.
        int port = BackendServer.start(0);
        SPUtils.getInstance().put("BASE_URL", "http://127.0.0.1:" + port, true);
        // Every test starts signed out and calls login when it needs a user.
        UserManager.getInstance().logout();
        BaseApplication.initEasyHttp(RuntimeEnvironment.getApplication());
    }

    /** A callback whose reply (body, or the ApiException) the test waits for with await. */
    static final class Reply extends ApiCallback<String> {
        /**
         * Null means no reply yet; otherwise it holds the body String or the ApiException. A null
         * body would leave it null, so await would time out with "no reply".
         */
        final AtomicReference<Object> value = new AtomicReference<>();

        @Override
        public void onSuccess(String s) {
            value.set(s);
        }

        @Override
        public void onError(ApiException e) {
            value.set(e);
        }

        String body() {
            Object v = await(value);
            // A failed request fails the test here, with the ApiException as cause, so callers
            // only ever see a body.
            if (v instanceof ApiException) throw new AssertionError("request failed", (ApiException) v);
            return (String) v;
        }

        <T> Result<T> result(Class<T> type) {
            return ParseJsonUtils.parseDataToResult(body(), type);
        }
    }

    /** Runs the main looper until the value arrives (10 s at most). */
    static <T> T await(AtomicReference<T> ref) {
        long deadline = System.currentTimeMillis() + 10_000;
        // Idling the main looper runs the callbacks posted to it. The 5 ms sleep gives other
        // threads time between polls.
        while (ref.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (ref.get() == null) throw new AssertionError("no reply");
        return ref.get();
    }

    /** Runs the main looper (at least once, so posted work such as the click debounce runs) until the condition holds, and fails if it doesn't within 10 s. */
    static void until(java.util.function.BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        // The do-while idles at least once even if done already holds. The condition is checked
        // once more after the loop, so a success at the last moment still passes.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < deadline);
        if (!done.getAsBoolean()) throw new AssertionError("condition not reached");
    }

    /** Measures and lays the list out on a 1080x1920 screen, so its rows are there to read and tap. */
    static RecyclerView laidOut(RecyclerView list) {
        // EXACTLY specs fix the size at 1080x1920 whatever the list's layout params say.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The SMS code the server logged for the phone. */
    static String smsCode(String phone) {
        String prefix = "SMS code for " + phone + ": ";
        // Scans from the newest log line backwards, so after several codes for one phone the
        // latest wins, as in a second login.
        for (int i = BackendServer.LOG.size() - 1; i >= 0; i--) {
            if (BackendServer.LOG.get(i).startsWith(prefix)) return BackendServer.LOG.get(i).substring(prefix.length());
        }
        throw new AssertionError("no code logged for " + phone);
    }

    /** Signs in by SMS code the way the login screen does, and saves the user. */
    static UserInfoEntity login(String phone) {
        Reply sent = new Reply();
        AppApi.getInstance().sendSmsCode(phone, sent);
        // Waits for the send to finish, so the code is in the log before smsCode reads it.
        sent.body();
        Reply reply = new Reply();
        AppApi.getInstance().loginBySms(phone, smsCode(phone), reply);
        UserInfoEntity user = reply.result(UserInfoEntity.class).data;
        UserManager.getInstance().saveUserInfo(user);
        // The user is saved before the header is added, so later requests carry this user's token.
        BaseApplication.addHttpTokenHeader();
        return user;
    }

    /** Fetches the app config and keeps it, as the splash screen does. */
    static void loadConfig() {
        Reply reply = new Reply();
        AppApi.getInstance().getAppConfig(reply);
        Result<String> result = reply.result(String.class);
        // The config arrives encrypted in data and is decrypted before TaskService keeps it.
        app.task.TaskService.getInstance().saveAppConfig(app.media.AppSecurityUtils.decryptAes(result.data));
    }
}
