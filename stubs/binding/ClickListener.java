// Stand-in for ButterKnife's DebouncingOnClickListener (renamed in the app; the other names point here).
// One click is handled per frame; the bindings implement doClick, onViewClick or handleClick.
package binding;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class ClickListener implements View.OnClickListener {
    private static boolean enabled = true;
    private static final Runnable ENABLE_AGAIN = () -> enabled = true;
    private static Handler main;

    @Override
    public final void onClick(View v) {
        // A re-enable dropped with its queue (a looper reset between tests) counts as run.
        if (main == null || main.getLooper() != Looper.getMainLooper()) main = new Handler(Looper.getMainLooper());
        // Unlike ButterKnife, which lets a click through only while enabled, a click also passes
        // here when the re-enable task is no longer queued.
        if (enabled || !main.hasCallbacks(ENABLE_AGAIN)) {
            enabled = false;
            main.post(ENABLE_AGAIN);
            doClick(v);
            onViewClick(v);
            handleClick(v);
        }
    }

    public void doClick(View v) {
    }

    public void onViewClick(View v) {
    }

    public void handleClick(View v) {
    }
}
