/*
 * Connects WalletActivity to its layout: it looks up each view by id, casts it into the matching
 * activity field, and routes clicks on the channel options, withdraw, right button, back, help and
 * rule views to the single onClick. The clickable views are also kept here so that unbind can
 * detach their listeners. The binding holds the activity until unbind runs, and unbind may run
 * only once.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.luck.picture.lib.R;
import com.dorbero.base.mei.widget.radius.RadiusLinearLayout;
import com.dorbero.base.mei.widget.radius.RadiusTextView;
import com.lanrilor.lajiao.widget.VerticalScrollTextView;

import binding.ClickListener;
import binding.ViewBinder;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private WalletActivity target;

  /**
   * These references let unbind clear listeners even on views that have no field in the activity,
   * such as back, help and rule.
   */
  private View alipayWayView;

  private View helpView;

  private View rightView;

  private View backView;

  private View withdrawView;

  private View ruleView;

  private View wechatWayView;

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because findView and castView are split so the same view can
    // be stored both in the field and for unbind.
    View view;
    target.tvTitle = ViewBinder.findViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvScrollName = ViewBinder.findViewAsType(source, R.id.tv_scroll_name, "field 'tvScrollName'", VerticalScrollTextView.class);
    target.tvMoney = ViewBinder.findViewAsType(source, R.id.tv_my_money, "field 'tvMoney'", TextView.class);
    // The description string names both the field and the click method, apparently for the error
    // raised when the id is missing.
    view = ViewBinder.findView(source, R.id.tv_alipay_way, "field 'tvAlipayWay' and method 'onClick'");
    target.tvAlipayWay = ViewBinder.castView(view, R.id.tv_alipay_way, "field 'tvAlipayWay'", TextView.class);
    alipayWayView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void handleClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewBinder.findView(source, R.id.tv_wechat_way, "field 'tvWechatWay' and method 'onClick'");
    target.tvWechatWay = ViewBinder.castView(view, R.id.tv_wechat_way, "field 'tvWechatWay'", TextView.class);
    wechatWayView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void handleClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = ViewBinder.findViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recycler = ViewBinder.findViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = ViewBinder.findView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
    target.tvWithdraw = ViewBinder.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", RadiusTextView.class);
    withdrawView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void handleClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutDesc = ViewBinder.findViewAsType(source, R.id.layout_desc, "field 'layoutDesc'", RadiusLinearLayout.class);
    target.tvLateCoins = ViewBinder.findViewAsType(source, R.id.tv_need_coins, "field 'tvLateCoins'", TextView.class);
    view = ViewBinder.findView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = ViewBinder.castView(view, R.id.tv_right, "field 'tvRight'", RadiusTextView.class);
    rightView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void handleClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back, help and rule get only a click listener, with no activity field, and are told apart in
    // onClick by their ids.
    view = ViewBinder.findView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void handleClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewBinder.findView(source, R.id.help, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void handleClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewBinder.findView(source, R.id.rule, "method 'onClick'");
    ruleView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void handleClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops references to views the activity no longer uses after unbind.
    target.tvTitle = null;
    target.tvScrollName = null;
    target.tvMoney = null;
    target.tvAlipayWay = null;
    target.tvWechatWay = null;
    target.progressBar = null;
    target.recycler = null;
    target.tvWithdraw = null;
    target.layoutDesc = null;
    target.tvLateCoins = null;
    target.tvRight = null;

    // Detaching the listeners breaks the path from the views back to the activity through
    // target.onClick.
    alipayWayView.setOnClickListener(null);
    alipayWayView = null;
    wechatWayView.setOnClickListener(null);
    wechatWayView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
