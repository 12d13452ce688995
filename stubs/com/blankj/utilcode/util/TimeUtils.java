// Stand-in for blankj AndroidUtilCode TimeUtils with SimpleDateFormat.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static String date2String(Date date, DateFormat format) { return format.format(date); }

    /** In "yyyy-MM-dd HH:mm:ss". */
    public static String millis2String(long millis) { return format("yyyy-MM-dd HH:mm:ss", millis); }

    public static String getFriendlyTimeSpanByNow(long millis) {
        long now = System.currentTimeMillis();
        long span = now - millis;
        // A future time is printed as yyyy-MM-dd HH:mm here; the library prints it with
        // String.format("%tc"), the full date-time form.
        if (span < 0) return format("yyyy-MM-dd HH:mm", millis);
        if (span < 1000) return "刚刚";
        if (span < 60_000) return span / 1000 + "秒前";
        if (span < 3_600_000) return span / 60_000 + "分钟前";
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis();
        if (millis >= today) return format("今天HH:mm", millis);
        if (millis >= today - 86_400_000L) return format("昨天HH:mm", millis);
        return format("yyyy-MM-dd", millis);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
