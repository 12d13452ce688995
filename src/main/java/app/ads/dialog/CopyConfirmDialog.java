/*
 * Asks the user to confirm copying a given text. Confirming closes the dialog, puts the text on
 * the clipboard and reports the copy through AppActions; closing only dismisses. Tapping outside
 * does not close it.
 */
package app.ads.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ClipboardUtils;
import app.remote.AppActions;

import base.BaseDialog2;

public class CopyConfirmDialog extends BaseDialog2 {

    public CopyConfirmDialog(Context context, String text) {
        super(context);
        setCanceledOnTouchOutside(false);
        View rootView = LayoutInflater.from(context).inflate(2131558507, null);
        setContentView(rootView);

        // These lookups go through the dialog rather than rootView, which works only because
        // setContentView has already run.
        findViewById(2131364119).setOnClickListener(v -> onCloseClick(v));
        findViewById(2131364195).setOnClickListener(v -> onConfirmClick(text, v));
    }

    /**
     * Order is dismiss, copy, then notify, so AppActions hears about the copy only after the
     * clipboard holds the text.
     */
    private void onConfirmClick(String text, View view) {
        dismiss();
        ClipboardUtils.copyText(text);
        AppActions.onTextCopied();
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
