/*
 * Fills HomeActivity's container and tab bar from the given root view and fails if either id is
 * missing or has the wrong type; unbind nulls both fields.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.widget.BottomTabLayout;

import binding.ViewBinder;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.flContainer = ViewBinder.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tabLayout = ViewBinder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", BottomTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.tabLayout = null;
  }
}
