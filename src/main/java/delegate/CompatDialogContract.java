/*
 * The two fragment methods that CompatDialogDelegate calls on its host.
 */
package delegate;

import android.view.View;

/**
 * A dialog fragment whose dialog work CompatDialogDelegate does; the fragment already has both
 * methods.
 */
public interface CompatDialogContract {
    View getView();

    void dismissAllowingStateLoss();
}
