/*
 * Bottom sheet offering two choices that report 0 or 1 to an OnSexSelectListener and then dismiss,
 * plus a third view that dismisses without reporting. initView stretches the window to full width
 * at the bottom before wiring the three click handlers. A dialog re-created from saved state
 * dismisses itself, because the listener is held only in a field and is gone.
 */
package com.lanrilor.lajiao.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.player.aliyunlistplayer.R;
import com.dorbero.base.mei.BaseApplication;
import com.dorbero.base.mei.base.BaseDialogFragment;

public class SexDialog extends BaseDialogFragment {

    /**
     * Null with the no-argument constructor, so the choice clicks then only dismiss.
     */
    OnSexSelectListener listener;

    public SexDialog() {
        super(BaseApplication.context, Gravity.BOTTOM, true);
    }

    private void onMaleClick(View view) {
        if (listener != null) {
            // The listener gets 0 here and 1 from onFemaleClick; no other value is ever sent.
            listener.onSelect(0);
        }
        dismiss();
    }

    private void onFemaleClick(View view) {
        if (listener != null) {
            listener.onSelect(1);
        }
        dismiss();
    }

    @Override
    public void initView() {
        super.initView();
        // Window attributes are reset here as well as through the constructor's gravity, forcing
        // MATCH_PARENT width; getDialog() must be non-null at this point.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);

        getView().findViewById(2131364211).setOnClickListener(this::onMaleClick);
        getView().findViewById(2131364333).setOnClickListener(this::onFemaleClick);
        getView().findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    public SexDialog(@NonNull Context context, OnSexSelectListener listener) {
        super(context, Gravity.BOTTOM, true);
        this.listener = listener;
    }

    /**
     * Dismisses without calling the listener, so the caller cannot tell cancel apart from any
     * other close.
     */
    private void onCancelClick(View view) {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return 2131558523;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public interface OnSexSelectListener {
        void onSelect(int sex);
    }
}
