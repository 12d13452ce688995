// Stand-in for PictureSelector v3 (com.luck.picture.lib.config.SelectMimeType).
package com.luck.picture.lib.config;

public final class SelectMimeType {
    private SelectMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
