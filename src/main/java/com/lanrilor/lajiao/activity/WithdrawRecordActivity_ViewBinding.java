/*
 * Binds WithdrawRecordActivity's back button, title and container fields from a root view.
 * Back-button clicks go to the activity's onClick, which finishes the activity. The back view is
 * kept so that unbind can remove its listener, and unbind then nulls every bound field.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import binding.ClickListener;
import binding.ViewBinder;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
    private WithdrawRecordActivity target;
    private View viewBarBack;

    @UiThread
    public WithdrawRecordActivity_ViewBinding(final WithdrawRecordActivity withdrawRecordActivity, View view) {
        this.target = withdrawRecordActivity;
        // One lookup supplies both the ivBarBack field and the view that gets the click listener.
        View backView = ViewBinder.findRequiredView(view, 2131362286, "field 'ivBarBack' and method 'onClick'");
        withdrawRecordActivity.ivBarBack = ViewBinder.castView(backView, 2131362286, "field 'ivBarBack'", ImageView.class);
        this.viewBarBack = backView;
        backView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view2) {
                withdrawRecordActivity.onClick();
            }
        });
        withdrawRecordActivity.tvTitle = ViewBinder.findRequiredViewAsType(view, 2131364302, "field 'tvTitle'", TextView.class);
        withdrawRecordActivity.flContainer = ViewBinder.findRequiredViewAsType(view, 2131362187, "field 'flContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawRecordActivity withdrawRecordActivity = this.target;
        // Only the first unbind clears anything; any later call finds target already null and
        // throws IllegalStateException.
        if (withdrawRecordActivity != null) {
            this.target = null;
            withdrawRecordActivity.ivBarBack = null;
            withdrawRecordActivity.tvTitle = null;
            withdrawRecordActivity.flContainer = null;
            // The anonymous listener captures the activity, so removing it stops the back view
            // from keeping a reference to the activity.
            this.viewBarBack.setOnClickListener(null);
            this.viewBarBack = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
