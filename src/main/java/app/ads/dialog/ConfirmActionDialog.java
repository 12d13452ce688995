/*
 * Shows a confirmation dialog that only its two buttons can close. Confirming dismisses it and
 * then calls the supplied listener; cancelling only dismisses.
 */
package app.ads.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.aliyun.player.aliyunlistplayer.R;

import base.BaseDialog2;

public class ConfirmActionDialog extends BaseDialog2 {

    public ConfirmActionDialog(Context context, ConfirmActionListener listener) {
        super(context);
        // With back-press and outside-touch cancelling both off, the dialog can only close through
        // the cancel or confirm button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View rootView = LayoutInflater.from(context).inflate(2131558533, null);
        setContentView(rootView);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelClick(v));
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirmClick(listener, v));
    }

    /**
     * The listener comes from the constructor through the lambda rather than a field, and it may
     * be null.
     */
    private void onConfirmClick(ConfirmActionListener listener, View view) {
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public interface ConfirmActionListener {
        void onConfirm();
    }
}
