/*
 * Exposes one JavaScript-callable method that logs only the length of the page's HTML, tagged with
 * the activity's class name.
 */
package web;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

/**
 * Object the page reaches as window.injectedObject.
 */
public class JsBridge {
    private final Activity activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    /** Receives the page's HTML after each load. */
    @JavascriptInterface
    public void showSource(String html) {
        // WebView calls this from a background thread, not the main thread. A null html logs 0
        // chars.
        Log.d("JsBridge", activity.getLocalClassName() + " page source: " + (html == null ? 0 : html.length()) + " chars");
    }
}
