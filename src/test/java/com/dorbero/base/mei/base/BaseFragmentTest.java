/*
 * Checks that a BaseFragment added to a plain host activity attaches its inflated layout to the
 * container and calls setupAdapter and initData once. It also checks that lazyLoad runs only the
 * first time the fragment becomes visible, with onVisibleLoad handling a later hide and show. App
 * is the application class these Robolectric tests share through @Config. host builds a
 * FragmentActivity with a FrameLayout container, which the list and event-bus tests reuse.
 */
package com.dorbero.base.mei.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbero.base.mei.BaseApplication;
import com.dorbero.base.mei.entity.IUserInfo;
import com.lanrilor.lajiao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseFragmentTest.App.class)
public class BaseFragmentTest {
    public static class App extends BaseApplication {
        @Override
        public IUserInfo getUserInfo() {
            // No logged-in user: every test that uses App through @Config gets null here.
            return null;
        }
    }

    /** Overrides the layout and setupAdapter hooks. */
    public static class Probe extends BaseFragment {
        int views, data, lazy, again;

        @Override
        protected int getLayoutId() {
            return R.layout.layout_recycler;
        }

        @Override
        protected void setupAdapter() {
            views++;
        }

        @Override
        protected void initData() {
            data++;
        }

        @Override
        public void lazyLoad() {
            lazy++;
        }

        @Override
        public void onVisibleLoad() {
            again++;
        }
    }

    public static FragmentActivity host() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The id only names the container that the tests pass to add(); android.R.id.custom has no
        // other role here.
        container.setId(android.R.id.custom);
        activity.setContentView(container);
        return activity;
    }

    @Test
    public void viewIsAttachedAndLazyLoadRunsOnceWhenVisible() {
        FragmentActivity activity = host();
        Probe probe = new Probe();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, probe, "probe").commitNow();
        // Runs any work the fragment posted to the main looper, so the counts below include
        // deferred loads.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(activity.findViewById(android.R.id.custom), probe.getView().getParent());
        RecyclerView list = probe.findViewById2(R.id.recycler_view);
        assertNotNull(list);
        assertEquals(1, probe.views);
        assertEquals(1, probe.data);
        assertEquals(1, probe.lazy);
        assertEquals(0, probe.again);

        // Hiding then showing is expected to call onVisibleLoad once and leave lazyLoad at its
        // first count.
        activity.getSupportFragmentManager().beginTransaction().hide(probe).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(probe).commitNow();
        assertEquals(1, probe.lazy);
        assertEquals(1, probe.again);
    }
}
