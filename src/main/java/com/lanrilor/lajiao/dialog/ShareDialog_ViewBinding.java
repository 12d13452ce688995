/*
 * Finds the dialog's views in the inflated layout, assigns them to ShareDialog's package-visible
 * fields, and routes clicks on the five row layouts to ShareDialog.onClick. Each row view is also
 * kept in a private field so that unbind can clear its listener. unbind nulls the target and every
 * bound field, so it must run only once per binding.
 */
package com.lanrilor.lajiao.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrilor.lajiao.widget.video.IconFontTextView;

import binding.ClickListener;
import binding.ViewBinder;

public class ShareDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; the click listeners capture the constructor parameter of the same name, not
   * this field.
   */
  private ShareDialog target;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;
    // Reused for each row, holding the found view while it is cast into the field and kept for its
    // listener.
    View releaseSelector;

    target.ivWechat = ViewBinder.findRequiredViewAsType(source, 2131362364, "field 'ivWechat'", IconFontTextView.class);
    // The description names both the field and onClick because this one view serves as both.
    releaseSelector = ViewBinder.findRequiredView(source, 2131363071, "field 'layoutWechat' and method 'onClick'");
    target.layoutWechat = ViewBinder.castView(releaseSelector, 2131363071, "field 'layoutWechat'", LinearLayout.class);
    layoutWechatView = releaseSelector;
    // Forwards the clicked view to ShareDialog.onClick, which switches on its id, so the ids here
    // must match the cases there.
    layoutWechatView.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivWechatFriend = ViewBinder.findRequiredViewAsType(source, 2131362365, "field 'ivWechatFriend'", IconFontTextView.class);
    releaseSelector = ViewBinder.findRequiredView(source, 2131363072, "field 'layoutWechatFriend' and method 'onClick'");
    target.layoutWechatFriend = ViewBinder.castView(releaseSelector, 2131363072, "field 'layoutWechatFriend'", LinearLayout.class);
    layoutWechatFriendView = releaseSelector;
    layoutWechatFriendView.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivQq = ViewBinder.findRequiredViewAsType(source, 2131362340, "field 'ivQq'", IconFontTextView.class);
    releaseSelector = ViewBinder.findRequiredView(source, 2131363060, "field 'layoutQq' and method 'onClick'");
    target.layoutQq = ViewBinder.castView(releaseSelector, 2131363060, "field 'layoutQq'", LinearLayout.class);
    layoutQqView = releaseSelector;
    layoutQqView.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCopy = ViewBinder.findRequiredViewAsType(source, 2131362300, "field 'ivCopy'", IconFontTextView.class);
    releaseSelector = ViewBinder.findRequiredView(source, 2131363047, "field 'layoutCopy' and method 'onClick'");
    target.layoutCopy = ViewBinder.castView(releaseSelector, 2131363047, "field 'layoutCopy'", LinearLayout.class);
    layoutCopyView = releaseSelector;
    layoutCopyView.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivReport = ViewBinder.findRequiredViewAsType(source, 2131362347, "field 'ivReport'", IconFontTextView.class);
    releaseSelector = ViewBinder.findRequiredView(source, 2131363064, "field 'layoutReport' and method 'onClick'");
    target.layoutReport = ViewBinder.castView(releaseSelector, 2131363064, "field 'layoutReport'", LinearLayout.class);
    layoutReportView = releaseSelector;
    layoutReportView.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The only bound view that gets no click listener.
    target.tvShare = ViewBinder.findRequiredViewAsType(source, 2131364276, "field 'tvShare'", TextView.class);
  }

  /**
   * Kept only so that unbind can detach the listener set in the constructor.
   */
  private View layoutWechatView;

  private View layoutWechatFriendView;

  private View layoutQqView;

  private View layoutCopyView;

  private View layoutReportView;

  @Override
  public void unbind() {
    // The local copy lets the bound fields be cleared after the field itself has been nulled.
    ShareDialog target = this.target;
    this.target = null;

    target.ivWechat = null;
    target.layoutWechat = null;
    target.ivWechatFriend = null;
    target.layoutWechatFriend = null;
    target.ivQq = null;
    target.layoutQq = null;
    target.ivCopy = null;
    target.layoutCopy = null;
    target.ivReport = null;
    target.layoutReport = null;
    target.tvShare = null;

    // Removing the listeners drops the anonymous ClickListener instances, which still reference
    // the dialog.
    layoutWechatView.setOnClickListener(null);
    layoutWechatView = null;
    layoutWechatFriendView.setOnClickListener(null);
    layoutWechatFriendView = null;
    layoutQqView.setOnClickListener(null);
    layoutQqView = null;
    layoutCopyView.setOnClickListener(null);
    layoutCopyView = null;
    layoutReportView.setOnClickListener(null);
    layoutReportView = null;
  }
}
