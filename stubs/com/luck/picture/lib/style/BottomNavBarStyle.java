// Stand-in for PictureSelector v3 (com.luck.picture.lib.style.BottomNavBarStyle): holds the values the app sets.
package com.luck.picture.lib.style;

/**
 * Only setters exist and nothing reads the values, so they change no screen; PictureSelector's
 * style has getters its bottom bar reads.
 */
public class BottomNavBarStyle {
    private int bottomPreviewNarBarBackgroundColor;
    private String bottomPreviewNormalText;
    private int bottomPreviewNormalTextColor;
    private int bottomPreviewNormalTextSize;
    private boolean completeCountTips;
    private String bottomPreviewSelectText;
    private int bottomPreviewSelectTextColor;

    public void setBottomPreviewNarBarBackgroundColor(int bottomPreviewNarBarBackgroundColor) {
        this.bottomPreviewNarBarBackgroundColor = bottomPreviewNarBarBackgroundColor;
    }

    public void setBottomPreviewNormalText(String bottomPreviewNormalText) {
        this.bottomPreviewNormalText = bottomPreviewNormalText;
    }

    public void setBottomPreviewNormalTextColor(int bottomPreviewNormalTextColor) {
        this.bottomPreviewNormalTextColor = bottomPreviewNormalTextColor;
    }

    public void setBottomPreviewNormalTextSize(int bottomPreviewNormalTextSize) {
        this.bottomPreviewNormalTextSize = bottomPreviewNormalTextSize;
    }

    public void setCompleteCountTips(boolean completeCountTips) {
        this.completeCountTips = completeCountTips;
    }

    public void setBottomPreviewSelectText(String bottomPreviewSelectText) {
        this.bottomPreviewSelectText = bottomPreviewSelectText;
    }

    public void setBottomPreviewSelectTextColor(int bottomPreviewSelectTextColor) {
        this.bottomPreviewSelectTextColor = bottomPreviewSelectTextColor;
    }
}
