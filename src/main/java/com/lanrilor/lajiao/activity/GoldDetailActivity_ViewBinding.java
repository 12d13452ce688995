/*
 * Binds GoldDetailActivity's back image, title and fragment container, and sends back clicks to
 * onClick. unbind may run once: it clears all three fields and detaches the back listener, and a
 * second call throws IllegalStateException.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import binding.ClickListener;
import binding.ViewBinder;

import com.lanrilor.lajiao.R;

public class GoldDetailActivity_ViewBinding implements Unbinder {
  private GoldDetailActivity target;

  private View backView;

  @UiThread
  public GoldDetailActivity_ViewBinding(final GoldDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both the ivBarBack field and the click source, so it is found once and then
    // cast.
    view = ViewBinder.findRequiredView(source, R.id.iv_bar_back, "field 'ivBarBack' and method 'onClick'");
    target.ivBarBack = ViewBinder.castView(view, R.id.iv_bar_back, "field 'ivBarBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = ViewBinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flContainer = ViewBinder.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GoldDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBarBack = null;
    target.tvTitle = null;
    target.flContainer = null;

    // Removing the listener drops the view's reference to the anonymous listener, which captures
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
