// Stand-in for ByteDance AppLog (com.bytedance.applog).
package com.bytedance.applog;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the settings the app makes, in memory. */
public class InitConfig {
    final Map<String, Object> settings = new LinkedHashMap<>();

    public InitConfig(String aid, String channel) {
        settings.put("aid", aid);
        settings.put("channel", channel);
    }

    public void setUriConfig(int config) {
        settings.put("uriConfig", config);
    }

    public void setAutoStart(boolean autoStart) {
        settings.put("autoStart", autoStart);
    }

    public void setLogEnable(boolean enable) {
        settings.put("logEnable", enable);
    }

    public void setGaidEnabled(boolean enable) {
        settings.put("gaidEnabled", enable);
    }

    public void enableDeferredALink() {
        settings.put("deferredALink", true);
    }

    public void setEnablePlay(boolean enable) {
        settings.put("enablePlay", enable);
    }
}
