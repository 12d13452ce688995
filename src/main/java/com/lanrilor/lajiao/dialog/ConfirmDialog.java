/*
 * Shows a full-width confirm dialog that closes only through its two buttons: the close icon just
 * dismisses, and the confirm icon calls the optional OnConfirmListener and then dismisses.
 */
package com.lanrilor.lajiao.dialog;

import android.content.Context;
import android.view.View;

import com.lanrilor.lajiao.R;

import listener.OnConfirmListener;

/**
 *  确定取消对话框
 */
public final class ConfirmDialog extends BaseDialog.Builder<ConfirmDialog> {

    public ConfirmDialog(Context ctx, OnConfirmListener onClickListener) {
        super(ctx);

        setWidth(-1);
        setContentView(2131558878);
        setAnimStyle(2131951914);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        findViewById(R.id.iv_confirm).setOnClickListener(v -> {onConfirmClick(onClickListener,v);});
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * The listener runs before dismiss, so it sees the dialog still showing; a null listener just
     * closes it.
     */
    private void onConfirmClick(OnConfirmListener listener, View view) {
        if (listener != null) {
            listener.onConfirm();
        }
        this.dismiss();
    }
}
