// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api).
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    KsVideoPlayConfig() {
    }

    public static class Builder {
        /**
         * Ignored in this stub; in the Kuaishou SDK this sets whether the video plays with sound.
         */
        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
