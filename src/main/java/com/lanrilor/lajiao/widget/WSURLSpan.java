/*
 * A clickable span that hands its URL and title to AppActions.openWebPage and draws in the link
 * color.
 */
package com.lanrilor.lajiao.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.remote.AppActions;

/**
 * Link in a text that opens its page in the app's web screen, under the given title.
 */
public class WSURLSpan extends ClickableSpan {
    private final String url;
    private final String title;

    public WSURLSpan(String url, String title) {
        this.url = url;
        this.title = title;
    }

    @Override
    public void onClick(View widget) {
        AppActions.openWebPage(url, title);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        // Keeps the link color but drops the usual underline.
        ds.setUnderlineText(false);
    }
}
