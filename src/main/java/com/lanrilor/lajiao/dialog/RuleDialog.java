/*
 * Shows a title and body text given to the three-argument constructor, filling two text views once
 * the base class has inflated the layout, and closes when one view is clicked. After a restore
 * from saved state the dialog dismisses itself in onCreate, because title and content live only in
 * fields that onSaveInstanceState never writes.
 */
package com.lanrilor.lajiao.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorbero.base.mei.BaseApplication;
import com.dorbero.base.mei.base.BaseDialogFragment;

public class RuleDialog extends BaseDialogFragment {

    private TextView titleView;
    private TextView contentView;

    private String title;
    private String content;

    /**
     * Fragments need a public no-argument constructor for re-creation; with it, title and content
     * stay null, so both text views are given null text.
     */
    public RuleDialog() {
        super(BaseApplication.context);
    }

    @Override
    public void initView() {
        super.initView();
        // Any click on this view calls onCloseClick, which only dismisses.
        getView().findViewById(2131362296).setOnClickListener(this::onCloseClick);
        titleView = getView().findViewById(2131364302);
        contentView = getView().findViewById(2131364130);
        titleView.setText(title);
        contentView.setText(content);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    public RuleDialog(@NonNull Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return 2131558521;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
