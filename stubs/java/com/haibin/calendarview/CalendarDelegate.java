// Stand-in for CalendarView (com.haibin.calendarview, not served): state shared by the calendar and its month/week views (range, selection, marks, colours, listeners).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CalendarDelegate {
    static final int SELECT_MODE_SINGLE = 1;
    final CalendarView calendarView;
    String monthViewClass;
    String weekViewClass;
    int itemHeight;
    int weekBarHeight;
    float dayTextSize;
    int curMonthTextColor;
    int otherMonthTextColor;
    int curDayTextColor;
    int selectedTextColor;
    int selectedThemeColor;
    int schemeTextColor;
    int schemeThemeColor;
    int weekTextColor;
    int weekBackground;
    int selectMode;
    int minKey = 19710101;
    int maxKey = 20551231;
    int minSelectRange = -1;
    int maxSelectRange = -1;
    Calendar selected;
    Map<String, Calendar> schemes = new HashMap<>();
    CalendarView.OnCalendarSelectListener selectListener;
    CalendarView.OnMonthChangeListener monthChangeListener;
    CalendarView.OnWeekChangeListener weekChangeListener;
    CalendarView.OnViewChangeListener viewChangeListener;

    CalendarDelegate(CalendarView calendarView, Context context, AttributeSet attrs) {
        this.calendarView = calendarView;
        // Attributes are matched here by their raw name, with the namespace ignored, and only the
        // ones below are read; the library resolves its styleable attributes, so values from
        // styles and themes reach the library but not this stub.
        monthViewClass = string(attrs, "month_view");
        weekViewClass = string(attrs, "week_view");
        itemHeight = dimen(context, attrs, "calendar_height", dp(context, 56));
        weekBarHeight = dimen(context, attrs, "week_bar_height", dp(context, 40));
        dayTextSize = dimen(context, attrs, "day_text_size", (int) (16 * context.getResources().getDisplayMetrics().scaledDensity));
        curMonthTextColor = color(context, attrs, "current_month_text_color", 0xFF333333);
        otherMonthTextColor = color(context, attrs, "other_month_text_color", 0xFFCCCCCC);
        curDayTextColor = color(context, attrs, "current_day_text_color", 0xFF46B456);
        selectedTextColor = color(context, attrs, "selected_text_color", 0xFFFFFFFF);
        selectedThemeColor = color(context, attrs, "selected_theme_color", 0xFF46B456);
        schemeTextColor = color(context, attrs, "scheme_text_color", 0xFFFFFFFF);
        schemeThemeColor = color(context, attrs, "scheme_theme_color", 0xFF91DD8A);
        weekTextColor = color(context, attrs, "week_text_color", 0xFF666666);
        weekBackground = color(context, attrs, "week_background", 0);
        selectMode = integer(attrs, "select_mode", 0);
        selected = create(today());
    }

    static java.util.Calendar today() {
        return java.util.Calendar.getInstance();
    }

    static int key(java.util.Calendar c) {
        return c.get(java.util.Calendar.YEAR) * 10000 + (c.get(java.util.Calendar.MONTH) + 1) * 100 + c.get(java.util.Calendar.DAY_OF_MONTH);
    }

    static java.util.Calendar toJava(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    boolean inRange(int key) {
        return key >= minKey && key <= maxKey;
    }

    boolean inRange(Calendar calendar) {
        return inRange(calendar.key());
    }

    /**
     * A fresh day with today/range flags and the mark of the scheme map; isCurrentMonth is left
     * for the month view to set.
     */
    Calendar create(java.util.Calendar c) {
        Calendar calendar = new Calendar();
        calendar.setYear(c.get(java.util.Calendar.YEAR));
        calendar.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        calendar.setCurrentDay(calendar.key() == key(today()));
        calendar.setAvailable(inRange(calendar));
        Calendar mark = schemes.get(calendar.toString());
        if (mark != null) {
            calendar.setScheme(mark.getScheme());
            calendar.setSchemeColor(mark.getSchemeColor());
        }
        return calendar;
    }

    Calendar create(int year, int month, int day) {
        return create(toJava(year, month, day));
    }

    /**
     * 42 days (6 weeks, Sunday first) around the month.
     */
    List<Calendar> monthItems(int year, int month) {
        // In this stub weeks always start on Sunday and a month always gets six rows; the library
        // also honours its week_start and month_view_show_mode attributes.
        java.util.Calendar c = toJava(year, month, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        List<Calendar> items = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            Calendar calendar = create(c);
            calendar.setCurrentMonth(calendar.getYear() == year && calendar.getMonth() == month);
            items.add(calendar);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return items;
    }

    /**
     * The 7 days (Sunday first) of the week holding the day.
     */
    List<Calendar> weekItems(Calendar day) {
        java.util.Calendar c = toJava(day.getYear(), day.getMonth(), day.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        List<Calendar> items = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Calendar calendar = create(c);
            calendar.setCurrentMonth(calendar.getYear() == day.getYear() && calendar.getMonth() == day.getMonth());
            items.add(calendar);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return items;
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static String string(AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * Reads an attribute by name (no styleable needed): "@id" references, "#argb" colours,
     * "12dip"/"12sp"/"12px" dimensions, decimal or 0x ints.
     */
    static int integer(AttributeSet attrs, String name, int def) {
        String v = string(attrs, name);
        if (v == null) {
            return def;
        }
        try {
            return v.startsWith("0x") ? (int) Long.parseLong(v.substring(2), 16) : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String raw(AttributeSet attrs, String name) {
        return string(attrs, name);
    }

    private static int color(Context context, AttributeSet attrs, String name, int def) {
        String v = string(attrs, name);
        try {
            if (v == null) {
                return def;
            }
            if (v.startsWith("@")) {
                return ContextCompat.getColor(context, Integer.parseInt(v.substring(1)));
            }
            return Color.parseColor(v);
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static int dimen(Context context, AttributeSet attrs, String name, int def) {
        String v = string(attrs, name);
        try {
            if (v == null) {
                return def;
            }
            if (v.startsWith("@")) {
                return context.getResources().getDimensionPixelSize(Integer.parseInt(v.substring(1)));
            }
            String number = v.replaceAll("[a-z]+$", "");
            float value = Float.parseFloat(number);
            if (v.endsWith("dip") || v.endsWith("dp")) {
                value *= context.getResources().getDisplayMetrics().density;
            } else if (v.endsWith("sp")) {
                value *= context.getResources().getDisplayMetrics().scaledDensity;
            }
            return (int) (value + 0.5f);
        } catch (RuntimeException e) {
            return def;
        }
    }
}
