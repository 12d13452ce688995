// Stand-in for the GDT / Tencent Ads SDK (com.qq.e).
package com.qq.e.ads.rewardvideo;

/**
 * Neither value leaves the app in this stub, unlike the SDK, which passes them to server-side
 * reward verification.
 */
public class ServerSideVerificationOptions {
    final String customData;
    final String userId;

    ServerSideVerificationOptions(Builder b) {
        customData = b.customData;
        userId = b.userId;
    }

    public static class Builder {
        private String customData;
        private String userId;

        public Builder setCustomData(String data) {
            customData = data;
            return this;
        }

        public Builder setUserId(String id) {
            userId = id;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(this);
        }
    }
}
