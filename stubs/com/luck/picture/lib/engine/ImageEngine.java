// Stand-in for PictureSelector v3 (com.luck.picture.lib.engine.ImageEngine): loads a picture into a view for
// the selector's screens.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    /**
     * PictureSelector's ImageEngine also has album-cover, grid-image and pause or resume methods;
     * this stub asks only for loadImage.
     */
    void loadImage(Context context, String url, ImageView imageView);
}
