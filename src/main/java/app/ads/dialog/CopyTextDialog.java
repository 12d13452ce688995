/*
 * Offers to copy a given text. The confirm button dismisses the dialog, copies the text to the
 * clipboard and reports it through AppActions; the cancel button only dismisses.
 */
package app.ads.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.aliyun.player.aliyunlistplayer.R;
import com.blankj.utilcode.util.ClipboardUtils;
import app.remote.AppActions;

import base.BaseDialog2;

public class CopyTextDialog extends BaseDialog2 {

    public CopyTextDialog(Context context, String text) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(2131558506, null);
        setContentView(rootView);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelClick(v));
        // The text is captured by the lambda rather than kept in a field, so each dialog copies
        // the string it was built with.
        rootView.findViewById(2131364179).setOnClickListener(v -> onConfirmClick(text, v));
    }

    private void onConfirmClick(String text, View view) {
        dismiss();
        ClipboardUtils.copyText(text);
        AppActions.onTextCopied();
    }

    private void onCancelClick(View view) {
        dismiss();
    }
}
