/*
 * Shows a two-button confirmation dialog with a window animation. Confirming reports the action
 * through AppActions and then closes the dialog; cancelling only closes it.
 */
package app.ads.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.aliyun.player.aliyunlistplayer.R;

import app.remote.AppActions;

import base.BaseDialog2;

public class ActionConfirmDialog extends BaseDialog2 {

    public ActionConfirmDialog(Context context) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(2131558518, null);
        Window window = getWindow();
        window.setWindowAnimations(2131952507);
        setContentView(rootView);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelClick(v));
        rootView.findViewById(2131364294).setOnClickListener(v -> onConfirmClick(v));

    }

    /**
     * AppActions is told first and the dialog is dismissed second, so the report is made even if
     * later code reacts to the dismissal.
     */
    private void onConfirmClick(View view) {
        AppActions.onActionConfirmed();
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }
}
