// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api).
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    final long posId;
    final int adNum;

    KsScene(Builder b) {
        posId = b.posId;
        adNum = Math.max(1, b.adNum);
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        /**
         * Ignored here, like height, screenOrientation and rewardCallbackExtraData; the Kuaishou
         * SDK keeps these settings in the scene it builds.
         */
        public Builder width(int width) {
            return this;
        }

        public Builder height(int height) {
            return this;
        }

        public Builder adNum(int num) {
            adNum = num;
            return this;
        }

        public Builder screenOrientation(int orientation) {
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> data) {
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
