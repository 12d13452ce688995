/*
 * Shows a confirmation dialog with custom content text that forwards both button taps to a
 * ConfirmListener, passing the dialog itself. Neither tap dismisses the dialog here, so the
 * listener decides when it closes. setup fills in the texts, wires the buttons, and only then
 * installs the view.
 */
package app.ads.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.aliyun.player.aliyunlistplayer.R;
import com.blankj.utilcode.util.StringUtils;
import base.BaseDialog2;

public class ConfirmDialog extends BaseDialog2 {

    private ConfirmListener listener;

    public ConfirmDialog(Context context, String content, ConfirmListener listener) {
        super(context);
        this.listener = listener;
        // The empty label strings fail the isEmpty checks in setup, so both buttons keep the
        // labels from the layout.
        setup(context, content, "", "");
    }

    private void setup(Context context, String content, String sureStr, String cancelStr) {
        View rootView = LayoutInflater.from(context).inflate(2131558526, null);
        Window window = getWindow();
        window.setWindowAnimations(2131952507);
        TextView contentTextView = rootView.findViewById(2131364302);
        // Null or empty content leaves the layout's default text in place instead of blanking it.
        if (!TextUtils.isEmpty(content)) {
            contentTextView.setText(content);
        }
        TextView cancelButton = rootView.findViewById(R.id.tv_cancel);
        if (!StringUtils.isEmpty(cancelStr)) {
            cancelButton.setText(cancelStr);
        }
        cancelButton.setOnClickListener(v -> onCancelClick(v));
        TextView sureButton = rootView.findViewById(2131364294);
        if (!StringUtils.isEmpty(sureStr)) {
            sureButton.setText(sureStr);
        }
        sureButton.setOnClickListener(v -> onConfirmClick(v));
        setContentView(rootView);
    }

    /**
     * No dismiss happens here: the listener receives this dialog and must close it itself, or the
     * dialog stays open. With a null listener the button does nothing.
     */
    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel(this);
        }
    }

    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onConfirm(this);
        }
    }

    public interface ConfirmListener {
        void onCancel(BaseDialog2 dialog);

        void onConfirm(BaseDialog2 dialog);
    }
}
