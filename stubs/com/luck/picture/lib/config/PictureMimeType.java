// Stand-in for PictureSelector v3 (com.luck.picture.lib.config.PictureMimeType): tells paths apart.
package com.luck.picture.lib.config;

import java.util.Locale;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }

    public static boolean isHasHttp(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /** Whether the path names an image file by its extension. */
    public static boolean isUrlHasImage(String path) {
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        for (String ext : new String[]{".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp", ".heic"}) {
            if (lower.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }
}
