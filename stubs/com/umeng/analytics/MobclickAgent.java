// Stand-in for Umeng analytics (com.umeng): records calls in memory, sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class MobclickAgent {
    public static final List<String> events = new ArrayList<>();

    private MobclickAgent() {
    }

    public enum PageMode {
        AUTO
    }

    public static synchronized void onEvent(Context context, String eventId, String label) {
        events.add(eventId + "=" + label);
    }

    public static synchronized void onKillProcess(Context context) {
        events.add("killProcess");
    }

    public static synchronized void onProfileSignIn(String userId) {
        events.add("signIn=" + userId);
    }

    public static synchronized void setPageCollectionMode(PageMode mode) {
        events.add("pageMode=" + mode);
    }
}
