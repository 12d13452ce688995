// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api).
package com.kwad.sdk.api;

public class SdkConfig {
    final String appId;
    final String appName;
    final KsCustomController controller;

    SdkConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
        controller = b.controller;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private KsCustomController controller;

        public Builder appId(String id) {
            appId = id;
            return this;
        }

        public Builder appName(String name) {
            appName = name;
            return this;
        }

        /**
         * Like debug, this option is ignored here, while the Kuaishou SDK applies both to its
         * setup.
         */
        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder customController(KsCustomController c) {
            controller = c;
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
