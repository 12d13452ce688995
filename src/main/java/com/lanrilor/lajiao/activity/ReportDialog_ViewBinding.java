/*
 * Connects seven views in a ReportDialog's view tree to the dialog's one onClick handler, and
 * removes those connections on unbind. The constructor finds each view by id through ViewBinder,
 * keeps it in a field, and sets a ClickListener whose doClick passes the clicked view to
 * target.onClick. Because every button shares that one handler, the dialog must tell the buttons
 * apart by the view it receives. unbind relies on the constructor having filled every field.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.aliyun.player.aliyunlistplayer.R;

import binding.ClickListener;
import binding.ViewBinder;

public class ReportDialog_ViewBinding implements Unbinder {
  /**
   * The dialog that receives every click; set in the constructor and cleared by unbind.
   */
  private ReportDialog target;

  /**
   * Each view field keeps one looked-up view so that unbind can remove its listener later.
   */
  private View view2131364258;

  private View view2131364238;

  private View view2131364173;

  private View view2131364187;

  private View view2131364158;

  private View view2131364227;

  private View view2131363766;

  @UiThread
  public ReportDialog_ViewBinding(final ReportDialog target, View source) {
    this.target = target;

    View view;
    // The local view is reused for every lookup, so only the field copy survives the constructor.
    view = ViewBinder.findRequiredView(source, 2131364258, "method 'onClick'");
    view2131364258 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findRequiredView(source, 2131364238, "method 'onClick'");
    view2131364238 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findRequiredView(source, 2131364173, "method 'onClick'");
    view2131364173 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findRequiredView(source, 2131364187, "method 'onClick'");
    view2131364187 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findRequiredView(source, 2131364158, "method 'onClick'");
    view2131364158 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findRequiredView(source, 2131364227, "method 'onClick'");
    view2131364227 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only this lookup uses a named constant, R.id.tv_cancel from the imported R, instead of a
    // literal id; the view is kept in view2131363766.
    view = ViewBinder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131363766 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The listeners capture the constructor's target parameter, not this field, so removing them
    // below is what stops clicks from reaching the dialog.
    this.target = null;

    view2131364258.setOnClickListener(null);
    view2131364258 = null;
    view2131364238.setOnClickListener(null);
    view2131364238 = null;
    view2131364173.setOnClickListener(null);
    view2131364173 = null;
    view2131364187.setOnClickListener(null);
    view2131364187 = null;
    view2131364158.setOnClickListener(null);
    view2131364158 = null;
    view2131364227.setOnClickListener(null);
    view2131364227 = null;
    view2131363766.setOnClickListener(null);
    view2131363766 = null;
  }
}
