/*
 * Checks under Robolectric that BaseActivity sets the content view from getLayoutId and calls
 * injectAndBind, initView and initData once each, in that order. It also checks that the event-bus
 * registration requested by isEventBusEnabled lasts until the activity is destroyed. Probe appends
 * every hook call to calls. The test runs the full setup and checks the list and the registration.
 * It then pauses, stops and destroys the activity, and expects the probe to be unregistered with
 * the list unchanged.
 */
package com.dorbero.base.mei.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanrilor.lajiao.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import eventbus.EventBus;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseFragmentTest.App.class)
public class BaseActivityTest {

    /** Overrides the layout, binding, view, data and event-bus hooks. */
    public static class Probe extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            return R.layout.layout_recycler;
        }

        @Override
        protected void injectAndBind() {
            calls.add("bind");
        }

        @Override
        protected void initView() {
            // Records whether the layout was already inflated when initView ran, so calling
            // initView before the layout is set would show up as views:false.
            calls.add("views:" + (findViewById(R.id.recycler_view) != null));
        }

        @Override
        protected void initData() {
            calls.add("data");
        }

        @Override
        protected boolean isEventBusEnabled() {
            return true;
        }

        @bus.EventSubscribe
        public void onEvent(String event) {
            calls.add(event);
        }
    }

    @Test
    public void layoutIsSetAndInitHooksRunOnceInOrder() {
        ActivityController<Probe> controller = Robolectric.buildActivity(Probe.class).setup();
        Probe probe = controller.get();

        assertNotNull(probe.findViewById(R.id.recycler_view));
        assertEquals(List.of("bind", "views:true", "data"), probe.calls);
        assertTrue(EventBus.getDefault().isRegistered(probe));

        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(probe));
        // Still three entries means teardown ran no hook again and no String event reached
        // onEvent.
        assertEquals(3, probe.calls.size());
    }
}
