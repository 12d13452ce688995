/*
 * A static logging facade: each of its five level methods checks its level flag, reads the calling
 * frame from the thread stack, builds a tag from it and passes tag and message to a pluggable
 * LogPrinter. All settings are public static fields shared across the process. With no printer
 * set, messages are dropped.
 */
package app.http.util;

import android.text.TextUtils;

public class EasyHttpLogger {
    public static boolean debugEnabled = true;
    public static boolean infoEnabled = true;
    public static boolean errorEnabled = true;
    public static boolean printEnabled = true;
    /**
     * The prefix is joined to the tag with a colon; a null or empty value leaves the tag without a
     * prefix.
     */
    public static String tagPrefix = "RxEasyHttp_";

    /**
     * This is null by default. While it stays null, every level method returns without output.
     */
    public static LogPrinter printer;

    public interface LogPrinter {
        void debug(String tag, String msg);

        void info(String tag, String msg);

        void error(String tag, String msg);

        void infoWithThrowable(String tag, String msg, Throwable throwable);

        void errorWithThrowable(String tag, String format, Throwable e);
    }


    public static void debug(String msg) {
        // The flag is checked first so that a disabled level skips the stack walk, which is the
        // costly step.
        if (!debugEnabled)
            return;

        StackTraceElement caller = callerElement();
        String tag = buildTag(caller);

        if (null != printer) {
            printer.debug(tag, msg);
        }
    }

    public static void info(String msg) {
        if (!infoEnabled)
            return;

        StackTraceElement caller = callerElement();
        String tag = buildTag(caller);

        if (null != printer) {
            printer.info(tag, msg);
        }
    }


    public static void infoWithThrowable(String msg, Throwable throwable) {
        if (!infoEnabled)
            return;

        StackTraceElement caller = callerElement();
        String tag = buildTag(caller);

        if (null != printer) {
            printer.infoWithThrowable(tag, msg, throwable);
        }
    }

    public static void logException(Exception e) {
        if (!errorEnabled) {
            return;
        }
        StackTraceElement caller = callerElement();
        String tag = buildTag(caller);

        if (printer != null) {
            printer.errorWithThrowable(tag, e.getMessage(), e);
        } else {
            e.getMessage();
        }
    }


    public static void error(String msg) {
        if (!errorEnabled) {
            return;
        }

        StackTraceElement caller = callerElement();
        String tag = buildTag(caller);

        if (printer != null) {
            printer.error(tag, msg);
        }
    }


    private static String buildTag(StackTraceElement caller) {

        String callerClazzName = caller.getClassName();
        callerClazzName = callerClazzName.substring(callerClazzName
                .lastIndexOf(".") + 1);
        String tag = String.format("%s.%s(L:%d)", callerClazzName,
                caller.getMethodName(), caller.getLineNumber());
        if (!TextUtils.isEmpty(tagPrefix)) {
            tag = tagPrefix + ":" + tag;
        }
        return tag;
    }


    /**
     * Each public logging method calls this directly, so every one of them is the same number of
     * frames away from the application caller. Routing a call through another helper would make
     * the fixed index pick the wrong frame.
     */
    public static StackTraceElement callerElement() {
        // 下标依赖于从日志方法到这里的调用层数
        return Thread.currentThread().getStackTrace()[4];
    }
}
