/*
 * Sets a view's alpha from enabled and clickable state, holding the view through a WeakReference;
 * each setter chains and does nothing once the view is collected.
 */
package app.view.alpha;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewAlphaHelper {

    private WeakReference<View> viewRef;

    private float enabledAlpha = 1.0F;
    private float clickableAlpha = 1.0F;
    private float disabledAlpha = 0.5F;

    public ViewAlphaHelper(View view) {
        viewRef = new WeakReference<>(view);
    }

    public ViewAlphaHelper setEnabledAlpha(View view, boolean enabled) {
        View target = viewRef.get();
        if (target == null) {
            return this;
        }

        float alpha = enabled ? enabledAlpha : disabledAlpha;
        if (view != target && target.isEnabled() != enabled) {
            target.setEnabled(enabled);
        }

        target.setAlpha(alpha);
        return this;
    }

    public ViewAlphaHelper setClickableAlpha(View view, boolean clickable) {
        View target = viewRef.get();
        if (target == null) {
            return this;
        }

        // State is read from the passed view but alpha applied to the held one; with defaults,
        // enabled views stay at 1.0 whether clickable or not.
        if (view.isEnabled()) {
            target.setAlpha(clickable && view.isClickable() ? clickableAlpha : enabledAlpha);
        } else {
            target.setAlpha(disabledAlpha);
        }

        return this;
    }
}
