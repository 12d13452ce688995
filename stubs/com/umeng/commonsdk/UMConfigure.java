// Stand-in for Umeng analytics (com.umeng): records calls in memory, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final List<String> calls = new ArrayList<>();

    private UMConfigure() {
    }

    /**
     * Only appends to calls; Umeng's init starts its SDK with these arguments, context and
     * pushSecret included.
     */
    public static synchronized void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        calls.add("init " + appKey + " " + channel + " " + deviceType);
    }

    public static synchronized void setLogEnabled(boolean enabled) {
        calls.add("logEnabled=" + enabled);
    }

    public static synchronized void setProcessEvent(boolean enabled) {
        calls.add("processEvent=" + enabled);
    }
}
