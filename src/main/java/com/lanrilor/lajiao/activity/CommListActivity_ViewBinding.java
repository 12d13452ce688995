/*
 * Binds CommListActivity's back image and title views from the source view and routes back clicks
 * to onClick, which finishes the activity. unbind clears the fields and the listener and may run
 * only once, since a second call throws IllegalStateException.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import binding.ClickListener;
import binding.ViewBinder;

import com.lanrilor.lajiao.R;

public class CommListActivity_ViewBinding implements Unbinder {
  private CommListActivity target;

  private View backView;

  @UiThread
  public CommListActivity_ViewBinding(final CommListActivity target, View source) {
    this.target = target;

    View view;
    view = ViewBinder.findRequiredView(source, R.id.iv_bar_back, "field 'ivBarBack' and method 'onClick'");
    target.ivBarBack = ViewBinder.castView(view, R.id.iv_bar_back, "field 'ivBarBack'", ImageView.class);
    // The back view is kept so unbind can remove its click listener later.
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = ViewBinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CommListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBarBack = null;
    target.tvTitle = null;

    // Detaching the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
