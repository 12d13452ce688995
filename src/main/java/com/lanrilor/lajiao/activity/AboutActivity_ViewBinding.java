/*
 * Wires AboutActivity's views by hand. The constructor looks up four text views into the
 * activity's fields and attaches a ClickListener to the back, user agreement and privacy views,
 * and each listener forwards to target.onClick. The clickable views are kept in fields so that
 * unbind can clear their listeners. unbind nulls target first, so a second call finds null and
 * throws IllegalStateException.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrilor.lajiao.R;

import binding.ClickListener;
import binding.ViewBinder;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;
    private View backView;
    private View userProtocolView;
    private View privacyView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;
        target.tvTitle = ViewBinder.findViewAsType(source, R.id.tv_title,
                "field 'tvTitle'", TextView.class);
        target.tvVersion = ViewBinder.findViewAsType(source, R.id.tv_version,
                "field 'tvVersion'", TextView.class);
        target.tvCompany = ViewBinder.findViewAsType(source, R.id.tv_company,
                "field 'tvCompany'", TextView.class);
        target.tvGov = ViewBinder.findViewAsType(source, R.id.tv_gov, "field 'tvGov'", TextView.class);
        View view;
        // These three views get no field on the activity; they are only click sources, and the
        // listener passes the tapped View on so onClick can switch on its id.
        view = ViewBinder.findView(source, R.id.iv_bar_back, "method 'onClick'");
        backView = view;
        backView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The ids 2131363059 and 2131363058 match the user agreement and privacy cases in
        // AboutActivity.onClick; changing one side without the other leaves a tap unhandled.
        view = ViewBinder.findView(source, 2131363059, "method 'onClick'");
        userProtocolView = view;
        userProtocolView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewBinder.findView(source, 2131363058, "method 'onClick'");
        privacyView = view;
        privacyView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Listeners are removed as well as fields cleared, so the views no longer call back into the
     * released activity.
     */
    @Override
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvVersion = null;
        target.tvCompany = null;
        target.tvGov = null;

        backView.setOnClickListener(null);
        backView = null;
        userProtocolView.setOnClickListener(null);
        userProtocolView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
