// Stand-in for ByteDance AppLog (com.bytedance.applog).
package com.bytedance.applog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Records the calls in memory and sends nothing. */
public final class AppLog {
    public static final List<String> calls = new ArrayList<>();

    private AppLog() {
    }

    public static synchronized void setEncryptAndCompress(boolean enable) {
        calls.add("setEncryptAndCompress " + enable);
    }

    public static synchronized void init(Context context, InitConfig config) {
        calls.add("init " + config.settings);
    }

    public static synchronized void setHeaderInfo(String key, Object value) {
        calls.add("setHeaderInfo " + key + "=" + value);
    }
}
