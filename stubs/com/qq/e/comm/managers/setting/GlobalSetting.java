// Stand-in for the GDT / Tencent Ads SDK (com.qq.e).
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public final class GlobalSetting {
    private static final Map<String, Boolean> settings = new HashMap<>();

    private GlobalSetting() {
    }

    public static synchronized void setConvOptimizeInfo(Map<String, Boolean> info) {
        settings.putAll(info);
    }

    public static synchronized void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        settings.putAll(info);
    }
}
