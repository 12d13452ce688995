// Stand-in for Tencent Bugly (com.tencent.bugly): records the init in memory, reports nothing.
package com.tencent.bugly;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Bugly {
    public static final List<String> calls = new ArrayList<>();

    private Bugly() {
    }

    public static synchronized void init(Context context, String appId, boolean debug) {
        calls.add("init " + appId + " debug=" + debug);
    }
}
