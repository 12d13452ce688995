/*
 * Hands out one Glide-backed ImageEngine through three equivalent factory methods.
 */
package com.lanrilor.lajiao.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image engine handed to the picture selector: pictures are loaded with Glide.
 */
public class ImageEngineFactory {
    /**
     * The engine holds no state, so one shared instance is returned by all three methods.
     */
    private static final GlideEngine ENGINE = new GlideEngine();

    public static ImageEngine create() {
        return ENGINE;
    }

    public static ImageEngine getImageEngine() {
        return ENGINE;
    }

    public static ImageEngine createEngine() {
        return ENGINE;
    }

    private static final class GlideEngine implements ImageEngine {
        public void loadImage(Context context, String url, ImageView imageView) {
            // Glide.with(context) ties the load to that context's lifecycle.
            Glide.with(context).load(url).into(imageView);
        }
    }
}
