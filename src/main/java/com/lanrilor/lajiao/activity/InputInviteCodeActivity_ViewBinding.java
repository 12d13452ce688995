/*
 * Looks up InputInviteCodeActivity's six views in the given root and casts each to its field type,
 * failing on a missing or mismatched id. Clicks on back and submit go to the activity's single
 * onClick, which tells them apart by view id. The two clickable views are also kept here, so
 * unbind can detach their listeners after nulling the activity's fields.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dorbero.base.mei.widget.radius.RadiusEditText;
import com.dorbero.base.mei.widget.radius.RadiusTextView;
import com.lanrilor.lajiao.R;

import binding.ClickListener;
import binding.ViewBinder;

public class InputInviteCodeActivity_ViewBinding implements Unbinder {
  private InputInviteCodeActivity target;

  private View backView;

  private View submitView;

  @UiThread
  public InputInviteCodeActivity_ViewBinding(final InputInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    view = ViewBinder.findRequiredView(source, R.id.iv_bar_back, "field 'ivBarBack' and method 'onClick'");
    target.ivBarBack = ViewBinder.castView(view, R.id.iv_bar_back, "field 'ivBarBack'", ImageView.class);
    this.backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = ViewBinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etCode = ViewBinder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", RadiusEditText.class);
    view = ViewBinder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = ViewBinder.castView(view, R.id.tv_submit, "field 'tvSubmit'", RadiusTextView.class);
    this.submitView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTip = ViewBinder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvDesc = ViewBinder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputInviteCodeActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBarBack = null;
    target.tvTitle = null;
    target.etCode = null;
    target.tvSubmit = null;
    target.tvTip = null;
    target.tvDesc = null;

    // Listeners are removed from the retained views, so they no longer call into the released
    // activity.
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.submitView.setOnClickListener(null);
    this.submitView = null;
  }
}
