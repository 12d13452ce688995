/*
 * Binds SearchResultActivity's fields by id and forwards clicks on four views to its onClick, and
 * unbind reverses both. The search label, clear icon and confirm view are fields and click
 * targets, so each is found once, cast to its field type and kept for unbind. searchLayout,
 * magicIndicator and viewPager are fields only, and the back view is a click target only. The
 * activity's onClick acts only on the label and back ids, so clicks on the clear and confirm views
 * reach it and match no case.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.aliyun.player.aliyunlistplayer.R;

import binding.ClickListener;
import binding.ViewBinder;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View view2131364269;

  private View view2131362294;

  private View view2131364349;

  private View view2131363731;

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    view = ViewBinder.findRequiredView(source, 2131364269, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = ViewBinder.castView(view, 2131364269, "field 'tvSearch'", TextView.class);
    view2131364269 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findRequiredView(source, 2131362294, "field 'ivClean' and method 'onClick'");
    target.ivClean = ViewBinder.castView(view, 2131362294, "field 'ivClean'", ImageView.class);
    view2131362294 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // R here is the imported player library's R, the same tv_confirm constant that the activity's
    // @BindView uses.
    view = ViewBinder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = ViewBinder.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131364349 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views get no listener, only a field assignment.
    target.searchLayout = ViewBinder.findRequiredViewAsType(source, 2131363403, "field 'searchLayout'", LinearLayout.class);
    target.magicIndicator = ViewBinder.findRequiredViewAsType(source, 2131363159, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = ViewBinder.findRequiredViewAsType(source, 2131364373, "field 'viewPager'", ViewPager.class);
    // The back view uses the picture library's R.id.iv_back, matching the id in the activity's
    // @OnClick.
    view = ViewBinder.findRequiredView(source, com.luck.picture.lib.R.id.iv_back, "method 'onClick'");
    view2131363731 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets this.target be nulled first, so a second unbind throws
    // IllegalStateException.
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.ivClean = null;
    target.tvConfirm = null;
    target.searchLayout = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // The listeners capture the constructor's target parameter, so removing them is what stops
    // clicks from reaching the activity after the fields are cleared.
    view2131364269.setOnClickListener(null);
    view2131364269 = null;
    view2131362294.setOnClickListener(null);
    view2131362294 = null;
    view2131364349.setOnClickListener(null);
    view2131364349 = null;
    view2131363731.setOnClickListener(null);
    view2131363731 = null;
  }
}
