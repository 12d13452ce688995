// Stand-in for the Pangle/CSJ ad SDK mediation layer (com.bytedance.sdk.openadsdk.mediation).
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationFullScreenManager {
    private boolean destroyed;

    public boolean isReady() {
        return !destroyed;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        // Always "0" here; the SDK gives the shown ad's eCPM.
        return new MediationAdEcpmInfo("0");
    }

    public void destroy() {
        destroyed = true;
    }
}
