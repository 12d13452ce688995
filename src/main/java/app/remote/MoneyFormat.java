/*
 * Display formats: getConstellation maps a month and day to the name of a zodiac sign, and
 * formatTime renders a past timestamp in words relative to the current clock, switching to a date
 * after 30 days.
 */
package app.remote;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Display formats: a time relative to now and the constellation of a birthday.
 */
public class MoneyFormat {
    /**
     * Thirteen names, with the first and last equal, so December days on or after its edge wrap to
     * the sign January starts in. For example, December 25: 25 >= 22, so index 12 is chosen.
     */
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
        "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** First day of the next sign in each month. */
    private static final int[] EDGE_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    public static String getConstellation(int month, int day) {
        if (month < 1 || month > 12) {
            return "";
        }
        // For example, March 21: 21 >= EDGE_DAYS[2] of 21, so index 3 is chosen; March 20 stays at
        // index 2. The day itself is not range-checked.
        return day < EDGE_DAYS[month - 1] ? CONSTELLATIONS[month - 1] : CONSTELLATIONS[month];
    }

    public static String formatTime(long time) {
        long diff = System.currentTimeMillis() - time;
        // A timestamp in the future gives a negative diff and also lands here.
        if (diff < 60_000L) {
            return "刚刚";
        }
        if (diff < 3_600_000L) {
            return diff / 60_000L + "分钟前";
        }
        if (diff < 86_400_000L) {
            return diff / 3_600_000L + "小时前";
        }
        // The L suffix keeps the product in long arithmetic, so 30 days is 2,592,000,000 ms
        // without int overflow.
        if (diff < 30 * 86_400_000L) {
            return diff / 86_400_000L + "天前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // The year is left out only when the timestamp falls in the current calendar year.
        String pattern = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
