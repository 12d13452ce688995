/*
 * Binds FeedbackActivity's title, the type and image lists, the description, the limit label and
 * the contact field. Clicks on the back and submit views both go to the same onClick, which tells
 * them apart by view id. unbind clears every field and both listeners, and throws
 * IllegalStateException if called a second time.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import binding.ClickListener;
import binding.ViewBinder;

import com.dorbero.base.mei.widget.radius.RadiusEditText;
import com.lanrilor.lajiao.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View backView;

  private View submitView;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = ViewBinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerType = ViewBinder.findRequiredViewAsType(source, R.id.recycler_type, "field 'recyclerType'", RecyclerView.class);
    target.etQuestion = ViewBinder.findRequiredViewAsType(source, R.id.et_question, "field 'etQuestion'", AppCompatEditText.class);
    target.recyclerDesc = ViewBinder.findRequiredViewAsType(source, R.id.recycler_desc, "field 'recyclerDesc'", RecyclerView.class);
    target.tvLimit = ViewBinder.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.etContact = ViewBinder.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", RadiusEditText.class);
    // Back and submit are bound only for clicks, with no matching field on the activity. Their
    // views are kept so unbind can detach the listeners.
    view = ViewBinder.findRequiredView(source, R.id.iv_bar_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onClick branches on its id.
        target.onClick(p0);
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the check above.
    this.target = null;

    target.tvTitle = null;
    target.recyclerType = null;
    target.etQuestion = null;
    target.recyclerDesc = null;
    target.tvLimit = null;
    target.etContact = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
