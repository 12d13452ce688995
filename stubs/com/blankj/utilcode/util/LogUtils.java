// Stand-in for blankj AndroidUtilCode LogUtils: the first argument is the tag.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void e(Object... contents) { log(Log.ERROR, contents); }

    public static void d(Object... contents) { log(Log.DEBUG, contents); }

    public static void i(Object... contents) { log(Log.INFO, contents); }

    private static void log(int priority, Object... contents) {
        if (contents == null || contents.length == 0) return;
        // The library logs every argument and takes its tag from its own config.
        String tag = String.valueOf(contents[0]);
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < contents.length; i++) {
            Object o = contents[i];
            if (sb.length() > 0) sb.append(' ');
            sb.append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o));
        }
        Log.println(priority, tag, sb.toString());
    }
}
