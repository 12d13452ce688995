// Stand-in for blankj AndroidUtilCode ToastUtils on android.widget.Toast.
package com.blankj.utilcode.util;

import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
    private int gravity = -1, xOffset, yOffset;
    private float textSize = -1;
    private Integer textColor;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) { show(text, Toast.LENGTH_SHORT); }
    public static void showLong(CharSequence text) { show(text, Toast.LENGTH_LONG); }
    public static void showShort(int resId) { show(Utils.getApp().getText(resId), Toast.LENGTH_SHORT); }

    /** A toast with its own settings. */
    public static ToastUtils make() { return new ToastUtils(); }

    public ToastUtils setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    /** In sp. */
    public ToastUtils setTextSize(int sp) { textSize = sp; return this; }

    public ToastUtils setTextColor(int color) { textColor = color; return this; }

    public void show(int resId) {
        CharSequence text = Utils.getApp().getText(resId);
        Utils.runOnMain(() -> {
            Toast toast = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT);
            if (textSize > 0 || textColor != null) {
                TextView tv = new TextView(Utils.getApp());
                tv.setText(text);
                if (textSize > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                if (textColor != null) tv.setTextColor(textColor);
                toast.setView(tv);
            }
            if (gravity != -1) toast.setGravity(gravity, xOffset, yOffset);
            toast.show();
        });
    }

    private static void show(CharSequence text, int duration) {
        CharSequence shown = text == null ? "null" : text;
        Utils.runOnMain(() -> Toast.makeText(Utils.getApp(), shown, duration).show());
    }
}
