/*
 * Provides local-time date helpers. isToday and isTodayDay compare a millisecond time with the
 * start of the current day from startOfDay, and getDayNum counts the days remaining. Two parsers
 * convert between date strings and times using the device's default locale and time zone.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtil {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** True when the time lies in today. */
    public static boolean isToday(long time) {
        long today = startOfDay(System.currentTimeMillis());
        // Half-open range: midnight counts as today, the next midnight does not.
        return time >= today && time < today + DAY_MS;
    }

    /**
     * True when a once-a-day action stored at this time may run again today: the time lies on an
     * earlier day, or is 0 (never ran).
     */
    public static boolean isTodayDay(long time) {
        // Unlike isToday, this is true for any earlier time, however old, and false for any time
        // from today's midnight on, future times included.
        return time < startOfDay(System.currentTimeMillis());
    }

    /** The time of a date string in the given pattern; 0 when it does not parse. */
    public static long getStringToDate(String date, String pattern) {
        try {
            // The pattern is read in the default locale and time zone, so the same string can give
            // different times on devices set differently.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Days left until the time, counting a started day as a whole one: 1 for later today or
     * tomorrow at this hour, 0 or less once the time has passed.
     */
    public static int getDayNum(long time) {
        // Example: a time 1.5 days ahead gives ceil(1.5) = 2, one 1 ms ahead gives 1, and one half
        // a day past gives ceil(-0.5), which casts to 0.
        return (int) Math.ceil((time - System.currentTimeMillis()) / (double) DAY_MS);
    }

    /** "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd"; other text comes back unchanged. */
    public static String geDataToYMD(String date) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(in.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Uses the default time zone, so the day boundary follows the device's local midnight.
     */
    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
