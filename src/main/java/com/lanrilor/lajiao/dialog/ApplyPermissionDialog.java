/*
 * A centered, wrap-content dialog that shows a caller-supplied title and description before a
 * permission request. It never closes itself. Both buttons only call the listener with the dialog.
 * The listener must dismiss it and decide whether to go on to the system request.
 */
package com.lanrilor.lajiao.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorbero.base.mei.base.BaseDialogFragment;
import com.lanrilor.lajiao.R;

/**
 * Explains why permissions are asked for before the system request; the listener decides what
 * confirm and cancel do.
 */
public class ApplyPermissionDialog extends BaseDialogFragment {
    private final String title;
    private final String description;
    private final OnActionListener listener;

    public interface OnActionListener {
        void onConfirm(BaseDialogFragment dialog);

        void onCancel(BaseDialogFragment dialog);
    }

    public ApplyPermissionDialog(Activity activity, String title, String description, OnActionListener listener) {
        // Not cancelable: only the two buttons close it, so the caller always hears back.
        super(activity, com.dorbero.base.R.style.DialogStyle, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0, false, false, true, 0.6f);
        // Title and description are stored here and only applied in initView, once the layout
        // exists.
        this.title = title;
        this.description = description;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_apply_permission;
    }

    @Override
    public void initView() {
        ((TextView) getView().findViewById(R.id.tv_title)).setText(title);
        ((TextView) getView().findViewById(R.id.tv_content)).setText(description);
        // getView is read in initView, so this needs the fragment's view to exist. Both clicks
        // call the listener without a null check.
        getView().findViewById(R.id.tv_confirm).setOnClickListener(v -> listener.onConfirm(this));
        getView().findViewById(R.id.tv_cancel).setOnClickListener(v -> listener.onCancel(this));
    }
}
