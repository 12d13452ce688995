/*
 * Forwards URL-loading decisions and page-finished events from the web view to a WebViewListener.
 */
package web;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Lets the host handle a URL before the web view loads it and tells it when a page has finished.
 */
public class WebClient extends WebViewClient {
    private final WebViewListener listener;

    public WebClient(WebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning true stops the web view from loading the URL. The listener's answer decides,
        // so an answer of false leaves the load to the view.
        return listener.shouldHandleUrl(request.getUrl().toString());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        listener.onPageFinished(view, url);
    }
}
