// Stand-in for the Aliyun VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload).
package com.alibaba.sdk.android.vod.upload.session;

import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;

public class VodSessionCreateInfo {
    public final String imagePath;
    public final String videoPath;

    VodSessionCreateInfo(Builder b) {
        imagePath = b.imagePath;
        videoPath = b.videoPath;
    }

    public static class Builder {
        private String imagePath;
        private String videoPath;

        public Builder setImagePath(String path) {
            imagePath = path;
            return this;
        }

        public Builder setVideoPath(String path) {
            videoPath = path;
            return this;
        }

        /**
         * This setter and every one below it drop their value, whereas the SDK's session keeps the
         * keys, token, video info, expiry and HTTP config.
         */
        public Builder setAccessKeyId(String id) {
            return this;
        }

        public Builder setAccessKeySecret(String secret) {
            return this;
        }

        public Builder setSecurityToken(String token) {
            return this;
        }

        public Builder setSvideoInfo(SvideoInfo info) {
            return this;
        }

        public Builder setExpriedTime(String time) {
            return this;
        }

        public Builder setVodHttpClientConfig(VodHttpClientConfig config) {
            return this;
        }

        public VodSessionCreateInfo build() {
            return new VodSessionCreateInfo(this);
        }
    }
}
