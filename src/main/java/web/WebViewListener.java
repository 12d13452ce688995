/*
 * The host's side of WebChromeHandler and WebClient: view swaps for full-screen video, progress
 * and title updates, page finish and URL handling, plus hooks for containers and results.
 */
package web;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Page callbacks from the web view's clients to the screen that hosts it.
 */
public interface WebViewListener {
    View getCustomViewContainer();

    void showWebView();

    void hideWebView();

    void showCustomView(View view);

    FrameLayout getVideoContainer();

    void hideCustomView();

    void showFullscreenView();

    void setProgress(int progress);

    void onPageProgress(int newProgress);

    void onReceivedTitle(WebView view, String title);

    void openActivityForResult(Intent intent, int requestCode);

    void onPageFinished(WebView view, String url);

    /**
     * WebClient returns this value from shouldOverrideUrlLoading, so true means the web view will
     * not load the URL.
     */
    boolean shouldHandleUrl(String url);
}
