package butterknife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.dorbero.base.mei.base.BaseFragmentTest;

import binding.ClickListener;
import binding.ViewBinder;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseFragmentTest.App.class)
public class ButterKnifeTest {

    public static class Target {
        TextView title;
        int clicks;

        void onClick(View v) {
            clicks++;
        }
    }

    /** Written the way the app's generated bindings are. */
    public static class Target_ViewBinding implements Unbinder {
        private Target target;
        private View view7f0a0001;

        public Target_ViewBinding(final Target target, View source) {
            this.target = target;
            View view = ViewBinder.findRequiredView(source, 1, "field 'title' and method 'onClick'");
            target.title = ViewBinder.castView(view, 1, "field 'title'", TextView.class);
            view7f0a0001 = view;
            view.setOnClickListener(new ClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        @CallSuper
        public void unbind() {
            target.title = null;
            view7f0a0001.setOnClickListener(null);
        }
    }

    @Test
    public void bindFindsTheViewAndWiresItsClickToTheTarget() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        TextView title = new TextView(root.getContext());
        title.setId(1);
        root.addView(title);
        Target target = new Target();

        Unbinder unbinder = ButterKnife.bind(target, root);
        assertSame(title, target.title);
        title.performClick();
        assertEquals(1, target.clicks);

        unbinder.unbind();
        title.performClick();
        assertEquals(1, target.clicks);
    }
}
