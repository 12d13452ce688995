// Stand-in for PictureSelector v3 (com.luck.picture.lib.style.TitleBarStyle): holds the values the app sets.
package com.luck.picture.lib.style;

/**
 * The values are only stored here and never read, unlike PictureSelector, whose title bars are
 * drawn from them.
 */
public class TitleBarStyle {
    private boolean hideCancelButton;
    private boolean albumTitleRelativeLeft;
    private int titleAlbumBackgroundResource;
    private int titleDrawableRightResource;
    private int previewTitleLeftBackResource;

    public void setHideCancelButton(boolean hideCancelButton) {
        this.hideCancelButton = hideCancelButton;
    }

    public void setAlbumTitleRelativeLeft(boolean albumTitleRelativeLeft) {
        this.albumTitleRelativeLeft = albumTitleRelativeLeft;
    }

    public void setTitleAlbumBackgroundResource(int titleAlbumBackgroundResource) {
        this.titleAlbumBackgroundResource = titleAlbumBackgroundResource;
    }

    public void setTitleDrawableRightResource(int titleDrawableRightResource) {
        this.titleDrawableRightResource = titleDrawableRightResource;
    }

    public void setPreviewTitleLeftBackResource(int previewTitleLeftBackResource) {
        this.previewTitleLeftBackResource = previewTitleLeftBackResource;
    }
}
