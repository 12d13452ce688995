/*
 * Routes clicks on the skip view to HotLaunchAdActivity.onClick. The view is kept in a field so
 * unbind can detach its listener, and a second unbind throws because target is nulled on the
 * first.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrilor.lajiao.R;

import binding.ClickListener;
import binding.ViewBinder;

public class HotLaunchAdActivity_ViewBinding implements Unbinder {
  private HotLaunchAdActivity target;

  private View skipView;

  @UiThread
  public HotLaunchAdActivity_ViewBinding(final HotLaunchAdActivity target, View source) {
    this.target = target;

    View view;
    view = ViewBinder.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
    this.skipView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotLaunchAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener is removed so that the view no longer calls into the released activity.
    this.skipView.setOnClickListener(null);
    this.skipView = null;
  }
}
