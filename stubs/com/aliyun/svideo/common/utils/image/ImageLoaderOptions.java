// Stand-in for the Aliyun short-video common image loader (com.aliyun.svideo.common.utils.image).
package com.aliyun.svideo.common.utils.image;

import android.graphics.drawable.Drawable;

public class ImageLoaderOptions {
    final int width;
    final int height;
    final boolean circle;
    final boolean roundCorner;
    final int radius;
    final boolean centerCrop;
    final int placeholder;
    final Drawable placeholderDrawable;

    ImageLoaderOptions(Builder b) {
        width = b.width;
        height = b.height;
        circle = b.circle;
        roundCorner = b.roundCorner;
        radius = b.radius;
        centerCrop = b.centerCrop;
        placeholder = b.placeholder;
        placeholderDrawable = b.placeholderDrawable;
    }

    public static class Builder {
        private int width;
        private int height;
        private boolean circle;
        private boolean roundCorner;
        private int radius = 8;
        private boolean centerCrop;
        private int placeholder;
        private Drawable placeholderDrawable;

        public Builder override(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The multiplier is ignored; Glide's thumbnail first shows a copy scaled by it.
         */
        public Builder thumbnail(float sizeMultiplier) {
            return this;
        }

        public Builder circle() {
            circle = true;
            return this;
        }

        public Builder roundCorner() {
            roundCorner = true;
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        /**
         * The loader only sets the view's scale type; Glide's centerCrop crops the bitmap itself.
         */
        public Builder centerCrop() {
            centerCrop = true;
            return this;
        }

        public Builder placeholder(int resId) {
            placeholder = resId;
            return this;
        }

        public Builder placeholder(Drawable drawable) {
            placeholderDrawable = drawable;
            return this;
        }

        public Builder asBitmap() {
            return this;
        }

        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}
