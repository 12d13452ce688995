// Stand-in for PictureSelector v3 (com.luck.picture.lib.basic.PictureContentResolver).
package com.luck.picture.lib.basic;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public final class PictureContentResolver {
    private PictureContentResolver() {
    }

    /** Opens the content; null when it cannot be read. */
    public static InputStream getContentResolverOpenInputStream(Context context, Uri uri) {
        try {
            return context.getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            return null;
        }
    }
}
