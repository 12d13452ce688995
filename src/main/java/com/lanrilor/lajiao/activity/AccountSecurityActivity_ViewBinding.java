/*
 * Binds AccountSecurityActivity's views and click handlers. The constructor finds each view, casts
 * it into the activity's matching field, and installs a ClickListener that forwards to
 * target.onClick on the back arrow, the three account rows and one extra action view. These five
 * clickable views are kept in fields so that unbind can detach their listeners. unbind rejects a
 * second call by checking and then nulling target, clears all eight bound fields on the activity
 * and drops its own references.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.widget.video.IconFontTextView;

import binding.ClickListener;
import binding.ViewBinder;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
    private AccountSecurityActivity target;
    private View backView;
    private View layoutWechatView;
    private View layoutAlipayView;
    private View layoutQQView;
    private View actionView;

    @UiThread
    public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target, View source) {
        this.target = target;
        View view;
        // For a view that is both a field and a click target, findView fetches it once and
        // castView types it for the field, so the same View object receives the listener.
        view = ViewBinder.findView(source, R.id.iv_bar_back, "field 'ivBarBack' and method 'onClick'");
        target.ivBarBack = ViewBinder.castView(view, R.id.iv_bar_back,
                "field 'ivBarBack'", ImageView.class);
        backView = view;
        backView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that are only fields use findViewAsType, which finds and casts in one step.
        target.tvTitle = ViewBinder.findViewAsType(source, R.id.tv_title,
                "field 'tvTitle'", TextView.class);
        target.tvWechat = ViewBinder.findViewAsType(source, R.id.tv_wechat,
                "field 'tvWechat'", IconFontTextView.class);
        target.tvAlipay = ViewBinder.findViewAsType(source, R.id.tv_alipay,
                "field 'tvAlipay'", IconFontTextView.class);
        target.tvQQ = ViewBinder.findViewAsType(source, R.id.tv_qq,
                "field 'tvQQ'", IconFontTextView.class);
        view = ViewBinder.findView(source, R.id.layout_wechat, "field 'layoutWechat' and method 'onClick'");
        target.layoutWechat = ViewBinder.castView(view, R.id.layout_wechat,
                "field 'layoutWechat'", LinearLayout.class);
        layoutWechatView = view;
        layoutWechatView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewBinder.findView(source, R.id.layout_alipay, "field 'layoutAlipay' and method 'onClick'");
        target.layoutAlipay = ViewBinder.castView(view, R.id.layout_alipay,
                "field 'layoutAlipay'", LinearLayout.class);
        layoutAlipayView = view;
        layoutAlipayView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewBinder.findView(source, R.id.layout_qq, "field 'layoutQQ' and method 'onClick'");
        target.layoutQQ = ViewBinder.castView(view, R.id.layout_qq,
                "field 'layoutQQ'", LinearLayout.class);
        layoutQQView = view;
        layoutQQView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This view has no field; its id must match the 2131363054 case in
        // AccountSecurityActivity.onClick, which calls openAccountLogoff.
        view = ViewBinder.findView(source, 2131363054, "method 'onClick'");
        actionView = view;
        actionView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Copying target into a local before nulling it lets the method clear the activity's fields,
     * while a repeated call finds null and throws.
     */
    @Override
    public void unbind() {
        AccountSecurityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBarBack = null;
        target.tvTitle = null;
        target.tvWechat = null;
        target.tvAlipay = null;
        target.tvQQ = null;
        target.layoutWechat = null;
        target.layoutAlipay = null;
        target.layoutQQ = null;

        // Removing the listeners stops the views from calling onClick on an activity whose fields
        // are already null.
        backView.setOnClickListener(null);
        backView = null;
        layoutWechatView.setOnClickListener(null);
        layoutWechatView = null;
        layoutAlipayView.setOnClickListener(null);
        layoutAlipayView = null;
        layoutQQView.setOnClickListener(null);
        layoutQQView = null;
        actionView.setOnClickListener(null);
        actionView = null;
    }
}
