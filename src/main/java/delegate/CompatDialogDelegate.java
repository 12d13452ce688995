/*
 * Keeps the dialog the fragment created, looks views up in the fragment's view first and then in
 * that dialog, and forgets the dialog when it is dismissed.
 */
package delegate;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * Does a dialog fragment's dialog work: sets up the dialog it creates, finds views in the fragment's
 * view or else the dialog, and dismisses the fragment.
 */
public class CompatDialogDelegate {
    private final CompatDialogContract host;
    /**
     * Set in onCreateDialog and cleared in onDismiss; while null, lookups only use the fragment's
     * view.
     */
    private Dialog dialog;

    public CompatDialogDelegate(CompatDialogContract host) {
        this.host = host;
    }

    // The content draws its own background.
    public Dialog onCreateDialog(Dialog dialog) {
        this.dialog = dialog;
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    public <T extends View> T findViewById(int id) {
        View root = host.getView();
        // The fragment's view is null before it is created, so that case goes straight to the
        // dialog.
        T view = root == null ? null : root.findViewById(id);
        if (view == null && dialog != null) {
            view = dialog.findViewById(id);
        }
        return view;
    }

    public void dismiss() {
        host.dismissAllowingStateLoss();
    }

    public void onDismiss(DialogInterface dialog) {
        // Only the dialog this delegate holds is forgotten; a dismiss callback from any other
        // dialog is ignored.
        if (dialog == this.dialog) {
            this.dialog = null;
        }
    }
}
