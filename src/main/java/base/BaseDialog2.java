/*
 * Dialog base that drops the title bar and makes the window transparent when it is built;
 * subclasses call initWindow to size it.
 */
package base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Common base of the app's plain dialogs: no title and a transparent window, so the content
 * layout draws its own background.
 */
public class BaseDialog2 extends Dialog {

    /**
     * The window's own attributes: a change here applies when the dialog shows.
     */
    protected WindowManager.LayoutParams layoutParams;

    public BaseDialog2(Context context) {
        super(context);
        // Must run before any content is set, since Dialog accepts window features only before
        // that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // Makes the window transparent, so only the content layout paints a background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams = window.getAttributes();
        }
    }

    /**
     * Lays the window out across the screen width, centred.
     */
    protected void initWindow() {
        Window window = getWindow();
        if (window != null) {
            // Full width, with the height following the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }
}
