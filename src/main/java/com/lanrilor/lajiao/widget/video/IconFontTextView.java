/*
 * Text view that draws its text with the icon typeface from IconFontManager; each constructor
 * fetches that typeface into a static field shared by all instances and applies it.
 */
package com.lanrilor.lajiao.widget.video;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.media.IconFontManager;

public class IconFontTextView extends AppCompatTextView {
    private static Typeface typeface;

    public IconFontTextView(Context context) {
        super(context);
        typeface = IconFontManager.getInstance().getIconTypeface();
        setTypeface(typeface);
    }

    public IconFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        typeface = IconFontManager.getInstance().getIconTypeface();
        setTypeface(typeface);
    }
}
