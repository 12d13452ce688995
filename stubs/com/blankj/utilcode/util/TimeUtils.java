// Stand-in for blankj AndroidUtilCode TimeUtils with SimpleDateFormat.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.util.Date;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static String date2String(Date date, DateFormat format) { return format.format(date); }
}
