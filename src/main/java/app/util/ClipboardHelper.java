/*
 * Copies text to the system clipboard as a plain-text clip.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dorbero.base.mei.BaseApplication;

/**
 * Puts plain text on the system clipboard.
 */
public class ClipboardHelper {
    public static void copy(String text) {
        // Uses the application context; when the service is missing, nothing is copied.
        ClipboardManager manager = (ClipboardManager) BaseApplication.context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
