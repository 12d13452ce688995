/*
 * Binds SMSLoginActivity's views for ButterKnife. The constructor looks up each required view in
 * source, assigns it to the activity field with a type check, and sends clicks from seven views
 * (back, clear, get code, login, other login, protocol row, feedback) to target.onClick, which
 * branches on the view id. Those seven views are also kept in fields so unbind can take off
 * exactly the listeners set here. unbind then nulls every activity field and throws if called a
 * second time.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.luck.picture.lib.R;
import com.dorbero.base.mei.widget.radius.RadiusTextView;

import binding.ClickListener;

/**
 * Implements Unbinder, so the object returned from ButterKnife.bind can later clear everything it
 * set.
 */
public class SMSLoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. null means unbind has already run.
     */
    private SMSLoginActivity target;
    /**
     * Clickable views are held only so unbind can detach their listeners.
     */
    private View view2131362257;
    private View view2131364053;
    private View view2131364029;
    private View view2131364022;
    private View view2131364074;
    private View view2131362010;
    private View view2131362924;

    @UiThread
    public SMSLoginActivity_ViewBinding(final SMSLoginActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, and it is what a missing-view
        // error reports.
        view = binding.ViewBinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = binding.ViewBinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131362010 = view;
        // Forwards the click to the activity's shared onClick handler.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler are only looked up and cast.
        target.tvTitle = binding.ViewBinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etPhone = binding.ViewBinder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = binding.ViewBinder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
        target.ivClear = binding.ViewBinder.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        view2131362257 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llPhone = binding.ViewBinder.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.etSms = binding.ViewBinder.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
        view = binding.ViewBinder.findRequiredView(source, R.id.tv_get_sms, "field 'tvGetSms' and method 'onClick'");
        target.tvGetSms = binding.ViewBinder.castView(view, R.id.tv_get_sms, "field 'tvGetSms'", TextView.class);
        view2131364029 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llSms = binding.ViewBinder.findRequiredViewAsType(source, R.id.ll_sms, "field 'llSms'", LinearLayout.class);
        // The login view must be a RadiusTextView, because the activity calls setSelected on it
        // once a six-character code is typed.
        view = binding.ViewBinder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = binding.ViewBinder.castView(view, R.id.tv_login, "field 'tvLogin'", RadiusTextView.class);
        view2131364053 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The other-login view gets its own listener even though the activity handles it the same
        // way as back.
        view = binding.ViewBinder.findRequiredView(source, R.id.tv_other_login, "field 'tvOtherLogin' and method 'onClick'");
        target.tvOtherLogin = binding.ViewBinder.castView(view, R.id.tv_other_login, "field 'tvOtherLogin'", TextView.class);
        view2131364074 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ivAgree has no listener of its own; its selected state is toggled through clicks on the
        // protocol row.
        target.ivAgree = binding.ViewBinder.findRequiredViewAsType(source, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
        target.tvPrivacy = binding.ViewBinder.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        // The protocol row is both clickable and the view that shakeProtocol animates, so it is
        // stored in the field and in a held view.
        view = binding.ViewBinder.findRequiredView(source, R.id.layout_protocol, "field 'layoutProtocol' and method 'onClick'");
        target.layoutProtocol = binding.ViewBinder.castView(view, R.id.layout_protocol, "field 'layoutProtocol'", LinearLayout.class);
        view2131362924 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The feedback view is bound last; its click goes to onClick, which opens the feedback
        // screen through AppActions.
        view = binding.ViewBinder.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onClick'");
        target.tvFeedback = binding.ViewBinder.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
        view2131364022 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SMSLoginActivity target = this.target;
        // Calling unbind twice fails loudly rather than being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields releases the activity's references to the views.
        target.ivBack = null;
        target.tvTitle = null;
        target.etPhone = null;
        target.ivClear = null;
        target.llPhone = null;
        target.etSms = null;
        target.tvGetSms = null;
        target.llSms = null;
        target.tvLogin = null;
        target.tvOtherLogin = null;
        target.ivAgree = null;
        target.tvPrivacy = null;
        target.layoutProtocol = null;
        target.tvFeedback = null;

        // Each of the seven listeners set in the constructor is removed and its held view dropped,
        // so no view keeps a reference back to the activity.
        view2131362257.setOnClickListener(null);
        view2131362257 = null;
        view2131364053.setOnClickListener(null);
        view2131364053 = null;
        view2131364029.setOnClickListener(null);
        view2131364029 = null;
        view2131364022.setOnClickListener(null);
        view2131364022 = null;
        view2131364074.setOnClickListener(null);
        view2131364074 = null;
        view2131362010.setOnClickListener(null);
        view2131362010 = null;
        view2131362924.setOnClickListener(null);
        view2131362924 = null;
    }
}
