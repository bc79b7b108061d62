// Stand-in for the base library com.leo.afbaselibrary (not served): date/time formatting, parsing and age arithmetic on epoch milliseconds.
package com.leo.afbaselibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats use the default time zone. Parsers return 0 for text they cannot read. Ages are calendar
 * differences between the birthday and now (never negative).
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static long parse(String pattern, String text) {
        if (text == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getYMdTime(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String getHmTime(long time) {
        return format("HH:mm", time);
    }

    public static String getHmsTime(long time) {
        return format("HH:mm:ss", time);
    }

    public static String getHmssTime(long time) {
        return format("HH:mm:ss", time);
    }

    public static long ymdFullTimeToLong(String text) {
        return parse("yyyy-MM-dd HH:mm:ss", text);
    }

    public static long ymdHmToLong(String text) {
        return parse("yyyy-MM-dd HH:mm", text);
    }

    public static long ymdToLong(String text) {
        return parse("yyyy-MM-dd", text);
    }

    /** "HH:mm" to milliseconds since midnight. */
    public static long hmToLong(String text) {
        if (text == null) {
            return 0;
        }
        String[] parts = text.trim().split(":");
        if (parts.length < 2) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[0].trim()) * HOUR + Integer.parseInt(parts[1].trim()) * MINUTE;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getAllTime(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String getAllTimeNoSecond(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String getTimeNoHour(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String getYMdTimeDot(long time) {
        return format("yyyy.MM.dd", time);
    }

    public static String getYMdTimeSlope(long time) {
        return format("yyyy/MM/dd", time);
    }

    public static String getYMdTimeText(long time) {
        return format("yyyy年MM月dd日", time);
    }

    public static String getYmCh(long time) {
        return format("yyyy年MM月", time);
    }

    public static String getYTimeN(long time) {
        return format("yyyy", time);
    }

    public static int getDay(long time) {
        return calendar(time).get(Calendar.DAY_OF_MONTH);
    }

    public static String getAPmText(long time) {
        return calendar(time).get(Calendar.HOUR_OF_DAY) < 12 ? "上午" : "下午";
    }

    /** 刚刚 / N分钟前 / N小时前 (today) / 昨天 HH:mm / MM-dd HH:mm (this year) / yyyy-MM-dd. */
    public static String getRecentlyTime(long time) {
        long now = System.currentTimeMillis();
        long diff = now - time;
        int days = getDayFromNow(time);
        if (days == 0 && diff >= 0) {
            if (diff < MINUTE) {
                return "刚刚";
            }
            if (diff < HOUR) {
                return diff / MINUTE + "分钟前";
            }
            return diff / HOUR + "小时前";
        }
        if (days == 1) {
            return "昨天 " + getHmTime(time);
        }
        if (calendar(time).get(Calendar.YEAR) == calendar(now).get(Calendar.YEAR)) {
            return format("MM-dd HH:mm", time);
        }
        return getYMdTime(time);
    }

    /** 今天 HH:mm / 昨天 HH:mm / yyyy-MM-dd HH:mm. */
    public static String getRecentlyTimeStamp(long time) {
        int days = getDayFromNow(time);
        if (days == 0) {
            return "今天 " + getHmTime(time);
        }
        if (days == 1) {
            return "昨天 " + getHmTime(time);
        }
        return getAllTimeNoSecond(time);
    }

    /** Milliseconds as mm:ss, or H:mm:ss from one hour on. */
    public static String getDurationTime(long millis) {
        return clock(millis);
    }

    /** Milliseconds as mm:ss, or H:mm:ss from one hour on. */
    public static String getRemainingTimeFormat(long millis) {
        return clock(millis);
    }

    private static String clock(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** Calendar days from the time's day to today: 0 today, 1 yesterday, negative for future days. */
    public static int getDayFromNow(long time) {
        long today = getDayStartTimeMilliseconds(System.currentTimeMillis());
        long day = getDayStartTimeMilliseconds(time);
        return (int) Math.round((today - day) / (double) DAY);
    }

    public static long getDayStartTimeMilliseconds(long time) {
        Calendar c = calendar(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static long getDayEndTimeMilliseconds(long time) {
        Calendar c = calendar(time);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTimeInMillis();
    }

    public static long getTodayStartTime(long time) {
        return getDayStartTimeMilliseconds(time);
    }

    /** "Y岁M个月D天", "M个月D天" under a year, "D天" under a month. */
    public static String getDayAge(long birthday) {
        int[] ymd = age(birthday, System.currentTimeMillis());
        if (ymd[0] > 0) {
            return ymd[0] + "岁" + ymd[1] + "个月" + ymd[2] + "天";
        }
        if (ymd[1] > 0) {
            return ymd[1] + "个月" + ymd[2] + "天";
        }
        return ymd[2] + "天";
    }

    public static int getAge(long birthday) {
        return age(birthday, System.currentTimeMillis())[0];
    }

    public static int getIntAge(long birthday) {
        return age(birthday, System.currentTimeMillis())[0];
    }

    /** Completed months of age. */
    public static int getMonth(long birthday) {
        int[] ymd = age(birthday, System.currentTimeMillis());
        return ymd[0] * 12 + ymd[1];
    }

    /** Month of life (1-based): completed months, plus one for a started month. */
    public static int getMonthDay(long birthday) {
        return monthOfLife(birthday, System.currentTimeMillis());
    }

    /** Month of life (1-based): completed months, plus one for a started month. */
    public static int getMonthDays(long birthday) {
        return monthOfLife(birthday, System.currentTimeMillis());
    }

    public static String getMonthAge(long birthday) {
        return getMonthAge(birthday, System.currentTimeMillis());
    }

    /** "M个月D天" (total months) at the given time. */
    public static String getMonthAge(long birthday, long atTime) {
        int[] ymd = age(birthday, atTime);
        int months = ymd[0] * 12 + ymd[1];
        if (months == 0) {
            return ymd[2] + "天";
        }
        return months + "个月" + ymd[2] + "天";
    }

    private static int monthOfLife(long birthday, long atTime) {
        int[] ymd = age(birthday, atTime);
        int months = ymd[0] * 12 + ymd[1];
        return ymd[2] > 0 || months == 0 ? months + 1 : months;
    }

    /** {years, months, days} from birthday to atTime by calendar; all zero when atTime is before birthday. */
    private static int[] age(long birthday, long atTime) {
        Calendar birth = calendar(getDayStartTimeMilliseconds(birthday));
        Calendar at = calendar(getDayStartTimeMilliseconds(atTime));
        if (at.before(birth)) {
            return new int[]{0, 0, 0};
        }
        int years = at.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int months = at.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        int days = at.get(Calendar.DAY_OF_MONTH) - birth.get(Calendar.DAY_OF_MONTH);
        if (days < 0) {
            months--;
            Calendar prev = (Calendar) at.clone();
            prev.add(Calendar.MONTH, -1);
            days += prev.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        if (months < 0) {
            years--;
            months += 12;
        }
        return new int[]{years, months, days};
    }

    private static Calendar calendar(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c;
    }
}
