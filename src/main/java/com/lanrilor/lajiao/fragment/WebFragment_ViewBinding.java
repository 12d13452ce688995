/*
 * Assigns WebFragment's two view fields by id from the inflated layout and clears them again in
 * unbind. It is created when WebFragment.initView calls ButterKnife.bind.
 */
package com.lanrilor.lajiao.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dorbero.base.mei.widget.web.WebProgress;
import com.lanrilor.lajiao.R;

import binding.ViewBinder;

public class WebFragment_ViewBinding implements Unbinder {
    private WebFragment target;

    @UiThread
    public WebFragment_ViewBinding(WebFragment target, View source) {
        this.target = target;

        // Both lookups are required: a missing view or a view of the wrong type fails here, and
        // the error names the quoted field.
        target.webView = ViewBinder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.webProgress = ViewBinder.findRequiredViewAsType(source, R.id.web_progress, "field 'webProgress'", WebProgress.class);
    }

    @Override
    public void unbind() {
        WebFragment target = this.target;
        // The fragment reference is dropped before its fields are cleared, so this binding no
        // longer holds the fragment.
        this.target = null;

        target.webView = null;
        target.webProgress = null;
    }
}
