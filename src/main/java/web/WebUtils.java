/*
 * Static helpers: one builds an HTML page around a video URL; the other decides which URLs the web
 * view keeps and sends the rest to other apps.
 */
package web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Helpers for the in-app web page.
 */
public final class WebUtils {
    private WebUtils() {
    }

    /** A page that plays the given video file full width. */
    public static String buildVideoHtml(String url) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head>"
                + "<body style=\"margin:0;background:#000\"><video src=\"" + TextUtils.htmlEncode(url)
                + "\" controls autoplay style=\"width:100%;height:100%\"></video></body></html>";
    }

    /**
     * Web addresses stay in the web view (false). Any other scheme is handed to the app that opens
     * it; true means the web view must not load it.
     */
    public static boolean handleUrl(Activity activity, String url) {
        // Empty, http and https URLs stay in the view; a scheme such as tel: goes on to the next
        // step.
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        // Without an activity, the URL is still kept out of the web view, just not opened.
        if (activity == null) {
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the target app start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
        // When no app handles the scheme, nothing opens, but true is still returned so the web
        // view does not try to load it.
        return true;
    }
}
