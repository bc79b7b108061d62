package com.dorrerio.kernel.parents.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The app's own date formats (the base library's TimeUtil has others). Every argument is epoch
 * millis in the device's time zone.
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * "yyyy-MM-dd", e.g. "2020-05-09".
     */
    public static String getTimeNoHour(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * "yyyy年MM月dd日".
     */
    public static String getYmdCh(long time) {
        return format("yyyy年MM月dd日", time);
    }

    /**
     * "yyyy/MM/dd".
     */
    public static String getYmdTimeItalic(long time) {
        return format("yyyy/MM/dd", time);
    }

    /**
     * "MM/dd".
     */
    public static String getMdTimeItalic(long time) {
        return format("MM/dd", time);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String getAllTime(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String getAllTimeNoSecond(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * "yyyy年MM月dd日 HH:mm".
     */
    public static String getAllTimeCh(long time) {
        return format("yyyy年MM月dd日 HH:mm", time);
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String getTime(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * "MM-dd HH:mm".
     */
    public static String getTimeNoYear(long time) {
        return format("MM-dd HH:mm", time);
    }

    /**
     * "HH:mm" (hour at 0-1, minute at 3-4).
     */
    public static String getHmTime(long time) {
        return format("HH:mm", time);
    }

    /**
     * Time of a post relative to now: under a minute "刚刚", under an hour "N分钟前", earlier
     * today "N小时前", yesterday "昨天 HH:mm", this year "MM-dd HH:mm", otherwise "yyyy-MM-dd".
     * A time in the future counts as "刚刚".
     */
    public static String dynamicDataFormat(long time) {
        long now = System.currentTimeMillis();
        long diff = now - time;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return String.format(Locale.CHINA, "%d分钟前", diff / MINUTE);
        }
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayStart = today.getTimeInMillis();
        if (time >= todayStart) {
            return String.format(Locale.CHINA, "%d小时前", diff / HOUR);
        }
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (time >= today.getTimeInMillis()) {
            return String.format("昨天 %s", getHmTime(time));
        }
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(now);
        if (target.get(Calendar.YEAR) == current.get(Calendar.YEAR)) {
            return getTimeNoYear(time);
        }
        return getTimeNoHour(time);
    }
}
