/*
 * Assigns SystemMessageActivity's title and container fields from the given view tree and forwards
 * back-icon taps to its onClick. unbind nulls those fields, detaches the listener, and throws if
 * called a second time.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import binding.ClickListener;
import binding.ViewBinder;

import butterknife.Unbinder;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  private View ivBarBackView;

  @UiThread
  public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = ViewBinder.findRequiredViewAsType(source, 2131364302, "field 'tvTitle'", TextView.class);
    target.flContainer = ViewBinder.findRequiredViewAsType(source, 2131362187, "field 'flContainer'", FrameLayout.class);
    // The back icon has no field on the activity, so this binding keeps the view itself only so
    // that unbind can remove its listener.
    view = ViewBinder.findRequiredView(source, 2131362286, "method 'onClick'");
    ivBarBackView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SystemMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.flContainer = null;

    ivBarBackView.setOnClickListener(null);
    ivBarBackView = null;
  }
}
