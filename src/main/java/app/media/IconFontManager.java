package app.media;

import android.graphics.Typeface;

import com.blankj.utilcode.util.Utils;

/**
 * Loads the icon font from the assets once and hands the same Typeface to every icon view.
 */
public class IconFontManager {
    private static final String FONT_PATH = "iconfont.ttf";
    private static IconFontManager instance;
    private Typeface iconTypeface;

    public static synchronized IconFontManager getInstance() {
        if (instance == null) {
            instance = new IconFontManager();
        }
        return instance;
    }

    public synchronized Typeface getIconTypeface() {
        if (iconTypeface == null) {
            try {
                iconTypeface = Typeface.createFromAsset(Utils.getApp().getAssets(), FONT_PATH);
            } catch (RuntimeException e) {
                // The font is not shipped: icons fall back to the default face.
                iconTypeface = Typeface.DEFAULT;
            }
        }
        return iconTypeface;
    }
}
