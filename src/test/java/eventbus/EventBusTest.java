/*
 * Checks that a BaseFragment whose useEventBus returns true receives a LoginSuccessEvent posted
 * through the project's EventBus, and that a fragment removed before the post receives nothing.
 * Both Listener fragments are added to the shared host and one is removed. The event is then
 * posted from a separate thread. The MAIN-mode subscriber must not run until the main looper is
 * idled, and then runs exactly once.
 */
package eventbus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dorbero.base.mei.base.BaseFragment;
import com.dorbero.base.mei.base.BaseFragmentTest;
import com.lanrilor.lajiao.R;

import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bus.EventSubscribe;
import event.LoginSuccessEvent;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseFragmentTest.App.class)
public class EventBusTest {

    /** Registers through BaseFragment's useEventBus, like the app's fragments. */
    public static class Listener extends BaseFragment {
        int logins;

        @Override
        public boolean useEventBus() {
            return true;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.layout_recycler;
        }

        @EventSubscribe(threadMode = ThreadMode.MAIN)
        public void onLoginSuccessEvent(LoginSuccessEvent event) {
            logins++;
        }
    }

    @Test
    public void postReachesRegisteredSubscribersOnly() throws Exception {
        FragmentActivity activity = BaseFragmentTest.host();
        Listener kept = new Listener();
        Listener removed = new Listener();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.custom, kept, "kept").add(android.R.id.custom, removed, "removed").commitNow();
        activity.getSupportFragmentManager().beginTransaction().remove(removed).commitNow();

        // Posted off the main thread: MAIN subscribers get it on the main looper.
        Thread poster = new Thread(() -> EventBus.getDefault().post(new LoginSuccessEvent()));
        poster.start();
        // join makes sure post has returned before the first count is read. A count of 0 then
        // shows that delivery was queued to the main looper rather than made on the posting
        // thread.
        poster.join();
        assertEquals(0, kept.logins);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, kept.logins);
        assertEquals(0, removed.logins);
    }
}
