/*
 * A dialog fragment that hands dismissal, view lookup and dialog creation to a
 * CompatDialogDelegate built around itself.
 */
package com.dorbero.base.mei.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import delegate.CompatDialogContract;
import delegate.CompatDialogDelegate;

public class MeiCompatDialog extends AppCompatDialogFragment implements CompatDialogContract {

    final CompatDialogDelegate delegate = new CompatDialogDelegate(this);

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The delegate is told after the fragment's own dismiss handling has run.
        delegate.onDismiss(dialog);
    }

    public <T extends View> T findViewById(@IdRes int resId) {
        return delegate.findViewById(resId);
    }

    @Override
    public void dismiss() {
        // super.dismiss is not called, so dismissal goes entirely through the delegate.
        delegate.dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The framework-built dialog is passed to the delegate, and whatever the delegate returns
        // is the dialog that is shown.
        return delegate.onCreateDialog(super.onCreateDialog(savedInstanceState));
    }
}
