/*
 * Binds SearchActivity's view fields by id and routes clicks on the back, clear and confirm views
 * to its onClick, and unbind reverses both. Views that are both fields and click targets are found
 * once, cast to the field's type, and kept in a private field so unbind can detach their
 * listeners. Views that are only fields are fetched with findRequiredViewAsType and get no
 * listener.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.luck.picture.lib.R;

import binding.ClickListener;
import binding.ViewBinder;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Each view field holds one click target so unbind can remove its listener.
   */
  private View view2131363164;

  private View view2131362294;

  private View view2131363165;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = ViewBinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // The view found above is cast to ImageView for the field; the same view also gets the click
    // listener.
    target.ivBack = ViewBinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131363164 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search box is a field only; its text and editor listeners are set in
    // SearchActivity.initView.
    target.etSearch = ViewBinder.findRequiredViewAsType(source, 2131362107, "field 'etSearch'", EditText.class);
    view = ViewBinder.findRequiredView(source, 2131362294, "field 'ivClean' and method 'onClick'");
    target.ivClean = ViewBinder.castView(view, 2131362294, "field 'ivClean'", ImageView.class);
    view2131362294 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findRequiredView(source, com.aliyun.player.aliyunlistplayer.R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = ViewBinder.castView(view, com.aliyun.player.aliyunlistplayer.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131363165 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views get no click listener, only a field assignment.
    target.llSearch = ViewBinder.findRequiredViewAsType(source, 2131363128, "field 'llSearch'", LinearLayout.class);
    target.recyclerView = ViewBinder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.flAssociate = ViewBinder.findRequiredViewAsType(source, 2131362182, "field 'flAssociate'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy lets this.target be nulled first, so a second unbind throws
    // IllegalStateException instead of touching cleared fields.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.ivClean = null;
    target.tvConfirm = null;
    target.llSearch = null;
    target.recyclerView = null;
    target.flAssociate = null;

    // The listeners capture the constructor's target parameter, so removing them is what stops
    // clicks from reaching the activity after the fields are cleared.
    view2131363164.setOnClickListener(null);
    view2131363164 = null;
    view2131362294.setOnClickListener(null);
    view2131362294 = null;
    view2131363165.setOnClickListener(null);
    view2131363165 = null;
  }
}
