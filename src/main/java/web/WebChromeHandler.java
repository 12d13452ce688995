/*
 * Forwards progress and title events to a WebViewListener and manages one full-screen custom view
 * at a time. It keeps the view and its callback between show and hide.
 */
package web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Reports progress and title to the host and swaps the page for a full-screen video view and back.
 */
public class WebChromeHandler extends WebChromeClient {
    private final WebViewListener listener;
    private View customView;
    private CustomViewCallback customViewCallback;

    public WebChromeHandler(WebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Each progress update goes to setProgress and then to onPageProgress.
        listener.setProgress(newProgress);
        listener.onPageProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        listener.onReceivedTitle(view, title);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // While one custom view is active, a second show is refused at once through the new
        // callback's onCustomViewHidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        listener.hideWebView();
        listener.showCustomView(view);
        listener.showFullscreenView();
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        // Restores the page first, then clears the state and tells the web view the custom view is
        // gone. A hide without an earlier show does nothing.
        listener.hideCustomView();
        listener.showWebView();
        customView = null;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }
}
