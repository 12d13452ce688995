/*
 * Binds BindingPhoneActivity's views for ButterKnife. The constructor looks up each required view
 * in source, stores it in the activity field with a type check, and forwards clicks on the back,
 * clear, get-code and bind views to target.onClick. The four clickable views are also kept here so
 * unbind can detach the same listeners it set. unbind clears the activity fields and can succeed
 * only once.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrilor.lajiao.R;
import com.dorbero.base.mei.widget.radius.RadiusTextView;

import binding.ClickListener;

public class BindingPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind, where null then marks the bindings as cleared.
     */
    private BindingPhoneActivity target;
    /**
     * The clickable views are held only so unbind can remove their listeners.
     */
    private View view2131362010;
    private View view2131362257;
    private View view2131364029;
    private View view2131363961;

    @UiThread
    public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup: the description string is what the error reports if the layout lacks
        // this id.
        view = binding.ViewBinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = binding.ViewBinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131362010 = view;
        // Every click is forwarded to the activity's single onClick, which branches on the view
        // id.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click handler are just looked up and cast; nothing here needs to undo
        // them except nulling the field.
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
        view = binding.ViewBinder.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
        // The bind view must be a RadiusTextView, because the activity calls setSelected and
        // setEnabled on that field.
        target.tvBind = binding.ViewBinder.castView(view, R.id.tv_bind, "field 'tvBind'", RadiusTextView.class);
        view2131363961 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BindingPhoneActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields lets the activity drop its references to the view tree.
        target.ivBack = null;
        target.tvTitle = null;
        target.etPhone = null;
        target.ivClear = null;
        target.llPhone = null;
        target.etSms = null;
        target.tvGetSms = null;
        target.llSms = null;
        target.tvBind = null;

        // Removing each listener breaks the reference from the view back to the activity held by
        // the anonymous listener.
        view2131362010.setOnClickListener(null);
        view2131362010 = null;
        view2131362257.setOnClickListener(null);
        view2131362257 = null;
        view2131364029.setOnClickListener(null);
        view2131364029 = null;
        view2131363961.setOnClickListener(null);
        view2131363961 = null;
    }
}
