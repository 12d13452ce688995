/*
 * Wires MineFragment's view fields and click handling to a given layout root, and undoes it in
 * unbind. The constructor looks up each field's view by id, casts it to the field's type and
 * stores it on the target. For the ten clickable views it also keeps the view in its own field and
 * sets a listener that passes the clicked view to target.onClick, which switches on the view id.
 * unbind nulls the target's fields and removes those listeners, and can succeed only once per
 * binding because it clears target first.
 */
package com.lanrilor.lajiao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.dorbero.base.mei.widget.radius.RadiusTextView;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.widget.HomeViewpager;

import binding.ClickListener;
import binding.ViewBinder;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fragment's fields can be cleared there; a null value afterwards marks
   * the binding as released.
   */
  private MineFragment target;

  /**
   * Each of these view fields keeps a clickable view only so unbind can remove its listener.
   * Otherwise the listener would stay attached and keep a reference to target.
   */
  private View view2131362363;

  private View view2131362353;

  private View view2131362284;

  private View view2131362392;

  private View view2131364120;

  private View view2131364189;

  private View view2131364155;

  private View view2131363107;

  private View view2131363110;

  private View view2131363113;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.ivHeader = ViewBinder.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    // Clickable views are looked up and cast in two steps, so the raw view can be kept for unbind
    // while the field gets the typed reference. The description names both the field and the
    // onClick method it serves.
    view = ViewBinder.findRequiredView(source, R.id.iv_wallet, "field 'ivWallet' and method 'onClick'");
    target.ivWallet = ViewBinder.castView(view, R.id.iv_wallet, "field 'ivWallet'", ImageView.class);
    view2131362363 = view;
    // The anonymous listener captures the final target and forwards the clicked view p0, so
    // onClick can tell the ten views apart by id.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = ViewBinder.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    view2131362353 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without clicks are found and cast in one step and not kept here, since unbind has no
    // listener to remove from them.
    target.topLayout = ViewBinder.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.spaceHelper = ViewBinder.findRequiredViewAsType(source, R.id.space_helper, "field 'spaceHelper'", Space.class);
    view = ViewBinder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = ViewBinder.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view2131362284 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = ViewBinder.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view2131362392 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = ViewBinder.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131364120 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce' and method 'onClick'");
    target.tvIntroduce = ViewBinder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    view2131364189 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYears = ViewBinder.findRequiredViewAsType(source, R.id.tv_years, "field 'tvYears'", RadiusTextView.class);
    target.tvConstellation = ViewBinder.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", RadiusTextView.class);
    target.tvProvinces = ViewBinder.findRequiredViewAsType(source, R.id.tv_provinces, "field 'tvProvinces'", RadiusTextView.class);
    view = ViewBinder.findRequiredView(source, R.id.tv_edit_info, "field 'tvEditInfo' and method 'onClick'");
    target.tvEditInfo = ViewBinder.castView(view, R.id.tv_edit_info, "field 'tvEditInfo'", RadiusTextView.class);
    view2131364155 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llEdit = ViewBinder.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.tvDynamicNum = ViewBinder.findRequiredViewAsType(source, R.id.tv_dynamic_num, "field 'tvDynamicNum'", TextView.class);
    view = ViewBinder.findRequiredView(source, R.id.ll_dynamic, "field 'llDynamic' and method 'onClick'");
    target.llDynamic = ViewBinder.castView(view, R.id.ll_dynamic, "field 'llDynamic'", LinearLayout.class);
    view2131363107 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFansNum = ViewBinder.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    view = ViewBinder.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onClick'");
    target.llFans = ViewBinder.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    view2131363110 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFollowNum = ViewBinder.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    view = ViewBinder.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onClick'");
    target.llFollow = ViewBinder.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    view2131363113 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutCenter = ViewBinder.findRequiredViewAsType(source, R.id.layout_center, "field 'layoutCenter'", LinearLayout.class);
    target.magicIndicator = ViewBinder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.llTab = ViewBinder.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.appBarLayout = ViewBinder.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = ViewBinder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", HomeViewpager.class);
    // tvToolBar is bound last; order does not matter because each lookup stands alone.
    target.tvToolBar = ViewBinder.findRequiredViewAsType(source, R.id.tv_toolBar, "field 'tvToolBar'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails fast with IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even if a later line threw, a repeat call would
    // still be rejected.
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding the old hierarchy.
    // MineFragment code that may run afterwards, such as onVideoPublishSuccessEvent, has to check
    // for null.
    target.ivHeader = null;
    target.ivWallet = null;
    target.ivSetting = null;
    target.topLayout = null;
    target.spaceHelper = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvIntroduce = null;
    target.tvYears = null;
    target.tvConstellation = null;
    target.tvProvinces = null;
    target.tvEditInfo = null;
    target.llEdit = null;
    target.tvDynamicNum = null;
    target.llDynamic = null;
    target.tvFansNum = null;
    target.llFans = null;
    target.tvFollowNum = null;
    target.llFollow = null;
    target.layoutCenter = null;
    target.magicIndicator = null;
    target.llTab = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.tvToolBar = null;

    // Detaching each listener before dropping the reference removes the path from the views back
    // to target.
    view2131362363.setOnClickListener(null);
    view2131362363 = null;
    view2131362353.setOnClickListener(null);
    view2131362353 = null;
    view2131362284.setOnClickListener(null);
    view2131362284 = null;
    view2131362392.setOnClickListener(null);
    view2131362392 = null;
    view2131364120.setOnClickListener(null);
    view2131364120 = null;
    view2131364189.setOnClickListener(null);
    view2131364189 = null;
    view2131364155.setOnClickListener(null);
    view2131364155 = null;
    view2131363107.setOnClickListener(null);
    view2131363107 = null;
    view2131363110.setOnClickListener(null);
    view2131363110 = null;
    view2131363113.setOnClickListener(null);
    view2131363113 = null;
  }
}
