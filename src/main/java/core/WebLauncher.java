/*
 * A single shared launcher that sends web URLs to the app's web screen and other URIs and store
 * pages to an ACTION_VIEW intent, showing a toast when no store app is found.
 */
package core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;

import app.remote.AppActions;

/**
 * Opens web pages (in the app's web screen) and app store pages.
 */
public class WebLauncher {

    private static final WebLauncher INSTANCE = new WebLauncher();

    private WebLauncher() {
    }

    public static WebLauncher getInstance() {
        return INSTANCE;
    }

    /** http(s) pages open in the app's web screen; any other scheme goes to the app that handles it. */
    public void open(Activity activity, String url) {
        // A null or empty URL does nothing.
        if (url == null || url.isEmpty()) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            AppActions.openWebPage(url, "");
        } else {
            view(activity, Uri.parse(url));
        }
    }

    /** The store page of a package, where it can be downloaded. */
    public void openDownloadPage(Activity activity, String packageName) {
        openMarket(activity, packageName);
    }

    public void openMarket(Activity activity, String packageName) {
        if (!view(activity, Uri.parse("market://details?id=" + packageName))) {
            ToastUtils.showShort("未找到应用市场");
        }
    }

    /** The store page of this app, e.g. to update it. */
    public void openAppMarket(Activity activity) {
        openMarket(activity, activity.getPackageName());
    }

    /**
     * Returns false when no installed activity handles the URI, which lets callers react instead
     * of crashing.
     */
    private boolean view(Activity activity, Uri uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
