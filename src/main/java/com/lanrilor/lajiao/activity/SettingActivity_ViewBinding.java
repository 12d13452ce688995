/*
 * Connects SettingActivity's fields and click handling to the views under a given root view. The
 * constructor looks up each required view by id and assigns it to the matching field on the
 * target. For clickable views it also installs a listener that passes the clicked view to
 * target.onClick, where the case is chosen by getId. Every view given a listener is also kept in a
 * private field here, so that unbind can detach those listeners after it has nulled the target's
 * fields. The target reference is the only marker that the binding is live: unbind clears it, and
 * a second unbind throws.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import binding.ClickListener;
import binding.ViewBinder;

import butterknife.Unbinder;

import com.luck.picture.lib.R;
import com.dorbero.base.mei.widget.radius.RadiusTextView;
import com.dorbero.base.mei.widget.switchbutton.SwitchButton;

/**
 * One instance serves one SettingActivity and holds it only until unbind.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind treats null here as proof it has already
   * run.
   */
  private SettingActivity target;

  /**
   * Each View field in this group keeps a view that received a click listener in the constructor,
   * so unbind can remove exactly those listeners. Views bound without a listener, such as the
   * title, switches and update texts, get no field here.
   */
  private View ivBarBackView;

  private View llEditInfoView;

  private View llVideoView;

  private View llAccountSecurityView;

  private View llNotificationView;

  private View llUpdateView;

  private View llNovelView;

  private View llInviteView;

  private View llFeedbackView;

  private View llAboutView;

  private View llClearCacheView;

  private View llServiceView;

  private View tvExitView;

  private View ivPushTipView;

  private View ivAdTipView;

  private View childrenModeLayoutView;

  private View llMyMsgView;

  /**
   * The personal-info and third-party-sharing rows have no field on SettingActivity. They are
   * looked up only as click sources, so these two fields are the only references the binding keeps
   * to them.
   */
  private View llPersonalInfoView;

  private View llThirdSdkView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup. It is found first, cast and stored on the
    // target, saved in a field for unbind, and finally given its listener.
    View view;
    // The description string names the field and the method this view serves. It travels with the
    // id into both the lookup and the cast.
    view = ViewBinder.findRequiredView(source, 2131362286, "field 'ivBarBack' and method 'onClick'");
    target.ivBarBack = ViewBinder.castView(view, 2131362286, "field 'ivBarBack'", ImageView.class);
    ivBarBackView = view;
    // The listener passes the clicked view itself rather than an id. SettingActivity.onClick tells
    // the rows apart with getId, so a view bound here without a matching case is simply ignored
    // there.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only read or written, never clicked, are found and typed in one call, with no
    // listener and no local field.
    target.tvTitle = ViewBinder.findRequiredViewAsType(source, 2131364302, "field 'tvTitle'", TextView.class);
    target.tvRightNext = ViewBinder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRightNext'", RadiusTextView.class);
    target.tvSaveDraft = ViewBinder.findRequiredViewAsType(source, 2131364266, "field 'tvSaveDraft'", RadiusTextView.class);
    target.tvVersion = ViewBinder.findRequiredViewAsType(source, com.aliyun.player.aliyunlistplayer.R.id.tv_version, "field 'tvVersion'", RadiusTextView.class);
    // The same find, cast, remember, listen sequence repeats for each clickable row below. Every
    // lookup uses its own id and field, so their relative order does not change the result.
    view = ViewBinder.findRequiredView(source, 2131363109, "field 'llEditInfo' and method 'onClick'");
    target.llEditInfo = ViewBinder.castView(view, 2131363109, "field 'llEditInfo'", LinearLayout.class);
    llEditInfoView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewBinder.findRequiredView(source, 2131363137, "field 'llVideo' and method 'onClick'");
    target.llVideo = ViewBinder.castView(view, 2131363137, "field 'llVideo'", LinearLayout.class);
    llVideoView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewBinder.findRequiredView(source, 2131363098, "field 'llAccountSecurity' and method 'onClick'");
    target.llAccountSecurity = ViewBinder.castView(view, 2131363098, "field 'llAccountSecurity'", LinearLayout.class);
    llAccountSecurityView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The notification switch gets no listener here. Its change handling is attached later by
    // SettingActivity.initData, after the stored value has been applied.
    target.sbNotification = ViewBinder.findRequiredViewAsType(source, 2131363385, "field 'sbNotification'", SwitchButton.class);
    view = ViewBinder.findRequiredView(source, 2131363119, "field 'llNotification' and method 'onClick'");
    target.llNotification = ViewBinder.castView(view, 2131363119, "field 'llNotification'", LinearLayout.class);
    llNotificationView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewBinder.findRequiredView(source, 2131363135, "field 'llUpdate' and method 'onClick'");
    target.llUpdate = ViewBinder.castView(view, 2131363135, "field 'llUpdate'", LinearLayout.class);
    llUpdateView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewBinder.findRequiredView(source, 2131363120, "field 'llNovel' and method 'onClick'");
    target.llNovel = ViewBinder.castView(view, 2131363120, "field 'llNovel'", LinearLayout.class);
    llNovelView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewBinder.findRequiredView(source, 2131363116, "field 'llInvite' and method 'onClick'");
    target.llInvite = ViewBinder.castView(view, 2131363116, "field 'llInvite'", LinearLayout.class);
    llInviteView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewBinder.findRequiredView(source, 2131363111, "field 'llFeedback' and method 'onClick'");
    target.llFeedback = ViewBinder.castView(view, 2131363111, "field 'llFeedback'", LinearLayout.class);
    llFeedbackView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewBinder.findRequiredView(source, 2131363097, "field 'llAbout' and method 'onClick'");
    target.llAbout = ViewBinder.castView(view, 2131363097, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewBinder.findRequiredView(source, 2131363104, "field 'llClearCache' and method 'onClick'");
    target.llClearCache = ViewBinder.castView(view, 2131363104, "field 'llClearCache'", LinearLayout.class);
    llClearCacheView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewBinder.findRequiredView(source, 2131363129, "field 'llService' and method 'onClick'");
    target.llService = ViewBinder.castView(view, 2131363129, "field 'llService'", LinearLayout.class);
    llServiceView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The exit button is wired even for logged-out users. initData sets it to GONE in that case,
    // and a gone view receives no taps.
    view = ViewBinder.findRequiredView(source, 2131364165, "field 'tvExit' and method 'onClick'");
    target.tvExit = ViewBinder.castView(view, 2131364165, "field 'tvExit'", RadiusTextView.class);
    tvExitView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewBinder.findRequiredView(source, 2131362339, "field 'ivPushTip' and method 'onClick'");
    target.ivPushTip = ViewBinder.castView(view, 2131362339, "field 'ivPushTip'", ImageView.class);
    ivPushTipView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The personal-push and personal-ad rows and their switches carry no click listener. Only
    // their tip icons forward clicks to onClick.
    target.sbPersonalPush = ViewBinder.findRequiredViewAsType(source, 2131363387, "field 'sbPersonalPush'", SwitchButton.class);
    target.llPersonalPush = ViewBinder.findRequiredViewAsType(source, 2131363123, "field 'llPersonalPush'", LinearLayout.class);
    view = ViewBinder.findRequiredView(source, 2131362279, "field 'ivAdTip' and method 'onClick'");
    target.ivAdTip = ViewBinder.castView(view, 2131362279, "field 'ivAdTip'", ImageView.class);
    ivAdTipView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sbPersonalAdShow = ViewBinder.findRequiredViewAsType(source, 2131363386, "field 'sbPersonalAdShow'", SwitchButton.class);
    target.llPersonalAdShow = ViewBinder.findRequiredViewAsType(source, 2131363121, "field 'llPersonalAdShow'", LinearLayout.class);
    // The update dot and the update tip text have no listener; they are written by the update case
    // in onClick.
    target.tvUpdatePoint = ViewBinder.findRequiredViewAsType(source, 2131364316, "field 'tvUpdatePoint'", RadiusTextView.class);
    target.tvUpdateTip = ViewBinder.findRequiredViewAsType(source, 2131364317, "field 'tvUpdateTip'", TextView.class);
    view = ViewBinder.findRequiredView(source, 2131363102, "field 'childrenModeLayout' and method 'onClick'");
    target.childrenModeLayout = ViewBinder.castView(view, 2131363102, "field 'childrenModeLayout'", LinearLayout.class);
    childrenModeLayoutView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The children-mode text is only written, by updateChildrenModeText, so it is fetched without
    // a listener.
    target.tvChildrenMode = ViewBinder.findRequiredViewAsType(source, 2131364115, "field 'tvChildrenMode'", TextView.class);
    view = ViewBinder.findRequiredView(source, 2131363117, "field 'llMyMsg' and method 'onClick'");
    target.llMyMsg = ViewBinder.castView(view, 2131363117, "field 'llMyMsg'", LinearLayout.class);
    llMyMsgView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This lookup has no cast and no target assignment, because the view is needed only as a click
    // source.
    view = ViewBinder.findRequiredView(source, 2131363122, "method 'onClick'");
    llPersonalInfoView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewBinder.findRequiredView(source, 2131363127, "method 'onClick'");
    llThirdSdkView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target's fields first, then detaches each stored listener and drops the stored
   * view. After that the binding holds nothing of the activity, and the activity's bound fields
   * are null.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // The target is copied into a local before this.target is nulled. The rest of the method can
    // still reach the activity, while the field already marks the binding as cleared for any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any SettingActivity code that touches a bound view after unbind fails
    // with a NullPointerException instead of working on a detached view.
    target.ivBarBack = null;
    target.tvTitle = null;
    target.tvRightNext = null;
    target.tvSaveDraft = null;
    target.tvVersion = null;
    target.llEditInfo = null;
    target.llVideo = null;
    target.llAccountSecurity = null;
    target.sbNotification = null;
    target.llNotification = null;
    target.llUpdate = null;
    target.llNovel = null;
    target.llInvite = null;
    target.llFeedback = null;
    target.llAbout = null;
    target.llClearCache = null;
    target.llService = null;
    target.tvExit = null;
    target.ivPushTip = null;
    target.sbPersonalPush = null;
    target.llPersonalPush = null;
    target.ivAdTip = null;
    target.sbPersonalAdShow = null;
    target.llPersonalAdShow = null;
    target.tvUpdatePoint = null;
    target.tvUpdateTip = null;
    target.childrenModeLayout = null;
    target.tvChildrenMode = null;
    target.llMyMsg = null;

    // The anonymous listeners capture target. Removing them means a view that outlives the
    // activity no longer keeps the activity reachable or forwards taps to it.
    ivBarBackView.setOnClickListener(null);
    ivBarBackView = null;
    llEditInfoView.setOnClickListener(null);
    llEditInfoView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    llAccountSecurityView.setOnClickListener(null);
    llAccountSecurityView = null;
    llNotificationView.setOnClickListener(null);
    llNotificationView = null;
    llUpdateView.setOnClickListener(null);
    llUpdateView = null;
    llNovelView.setOnClickListener(null);
    llNovelView = null;
    llInviteView.setOnClickListener(null);
    llInviteView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llClearCacheView.setOnClickListener(null);
    llClearCacheView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    ivPushTipView.setOnClickListener(null);
    ivPushTipView = null;
    ivAdTipView.setOnClickListener(null);
    ivAdTipView = null;
    childrenModeLayoutView.setOnClickListener(null);
    childrenModeLayoutView = null;
    llMyMsgView.setOnClickListener(null);
    llMyMsgView = null;
    // The two lookup-only views are released the same way, even though the target never had fields
    // for them.
    llPersonalInfoView.setOnClickListener(null);
    llPersonalInfoView = null;
    llThirdSdkView.setOnClickListener(null);
    llThirdSdkView = null;
  }
}
