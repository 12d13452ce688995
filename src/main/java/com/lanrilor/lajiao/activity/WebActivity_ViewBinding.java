/*
 * Binds a WebActivity's back button, title text and container from a root view, and sends
 * back-button clicks to the activity's onClick. The constructor fills the activity's fields and
 * keeps the back view so that unbind can later detach its click listener. unbind then nulls every
 * field the constructor set.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import binding.ClickListener;
import binding.ViewBinder;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;
    private View viewBarBack;

    @UiThread
    public WebActivity_ViewBinding(final WebActivity webActivity, View view) {
        this.target = webActivity;
        // A single lookup supplies both the ivBarBack field and the view that gets the click
        // listener, so the two always refer to the same view.
        View backView = ViewBinder.findRequiredView(view, 2131362286, "field 'ivBarBack' and method 'onClick'");
        webActivity.ivBarBack = ViewBinder.castView(backView, 2131362286, "field 'ivBarBack'", ImageView.class);
        this.viewBarBack = backView;
        backView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view2) {
                webActivity.onClick();
            }
        });
        webActivity.tvTitle = ViewBinder.findRequiredViewAsType(view, 2131364302, "field 'tvTitle'", TextView.class);
        webActivity.flContainer = ViewBinder.findRequiredViewAsType(view, 2131362187, "field 'flContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebActivity webActivity = this.target;
        // Only the first unbind clears the bindings; a later call finds target null and throws
        // IllegalStateException.
        if (webActivity != null) {
            this.target = null;
            webActivity.ivBarBack = null;
            webActivity.tvTitle = null;
            webActivity.flContainer = null;
            this.viewBarBack.setOnClickListener(null);
            this.viewBarBack = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
