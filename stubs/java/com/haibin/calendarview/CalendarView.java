// Stand-in for CalendarView (com.haibin.calendarview, not served): weekday bar over a month view or a week view (built from the layout's month_view/week_view class names); selects, pages and reports to the app's listeners.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private final CalendarDelegate mDelegate;
    private final WeekBar mWeekBar;
    private final MonthView mMonthView;
    private final WeekView mWeekView;
    CalendarLayout mParentLayout;
    private boolean mMonthMode = true;
    private int mShowYear;
    private int mShowMonth;
    private Calendar mWeekAnchor;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mDelegate = new CalendarDelegate(this, context, attrs);
        // This stub always uses the plain WeekBar; the library can build a custom class named in
        // its week_bar_view attribute.
        mWeekBar = new WeekBar(context);
        mWeekBar.setTextColor(mDelegate.weekTextColor);
        if (mDelegate.weekBackground != 0) {
            mWeekBar.setBackgroundColor(mDelegate.weekBackground);
        }
        addView(mWeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, mDelegate.weekBarHeight));
        FrameLayout container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // This stub reuses one month view and one week view for every page; the library keeps a
        // pager of these views, so it creates more than one instance of a custom class.
        MonthView monthView = instantiate(context, mDelegate.monthViewClass, MonthView.class);
        mMonthView = monthView != null ? monthView : new DefaultMonthView(context);
        WeekView weekView = instantiate(context, mDelegate.weekViewClass, WeekView.class);
        mWeekView = weekView != null ? weekView : new DefaultWeekView(context);
        mMonthView.setup(mDelegate);
        mWeekView.setup(mDelegate);
        container.addView(mMonthView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        container.addView(mWeekView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mWeekView.setVisibility(GONE);
        Calendar selected = mDelegate.selected;
        showMonth(selected.getYear(), selected.getMonth(), false);
        showWeek(selected, false);
    }

    private static <T> T instantiate(Context context, String className, Class<T> type) {
        if (className == null || className.length() == 0) {
            return null;
        }
        if (className.startsWith(".")) {
            className = context.getPackageName() + className;
        }
        try {
            Object view = Class.forName(className).getConstructor(Context.class).newInstance(context);
            return type.isInstance(view) ? type.cast(view) : null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create calendar view " + className, e);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mDelegate.selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mDelegate.monthChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        mDelegate.weekChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        mDelegate.viewChangeListener = listener;
    }

    public int getCurYear() {
        return CalendarDelegate.today().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return CalendarDelegate.today().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return CalendarDelegate.today().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public Calendar getSelectedCalendar() {
        return mDelegate.selected;
    }

    public WeekBar getWeekBar() {
        return mWeekBar;
    }

    /**
     * Minimum and maximum number of days of a range selection (kept for range mode; single
     * selection is what this calendar does).
     */
    public void setSelectRange(int minRange, int maxRange) {
        mDelegate.minSelectRange = minRange;
        mDelegate.maxSelectRange = maxRange;
    }

    /**
     * Days outside the range cannot be picked and are reported through onCalendarOutOfRange.
     */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        mDelegate.minKey = minYear * 10000 + minYearMonth * 100 + minYearDay;
        mDelegate.maxKey = maxYear * 10000 + maxYearMonth * 100 + maxYearDay;
        Calendar selected = mDelegate.selected;
        int key = selected.key();
        if (key < mDelegate.minKey) {
            selected = mDelegate.create(minYear, minYearMonth, minYearDay);
        } else if (key > mDelegate.maxKey) {
            selected = mDelegate.create(maxYear, maxYearMonth, maxYearDay);
        } else {
            selected = mDelegate.create(selected.getYear(), selected.getMonth(), selected.getDay());
        }
        mDelegate.selected = selected;
        refresh();
        showMonth(selected.getYear(), selected.getMonth(), true);
        showWeek(selected, mMonthMode ? false : true);
    }

    /**
     * Marks days: the keys are Calendar.toString() (yyyyMMdd), the values carry scheme text and
     * colour. Replaces the marks shown so far.
     */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mDelegate.schemes = schemes != null ? schemes : new java.util.HashMap<String, Calendar>();
        Calendar selected = mDelegate.selected;
        mDelegate.selected = mDelegate.create(selected.getYear(), selected.getMonth(), selected.getDay());
        refresh();
    }

    /**
     * Selects the day, shows its month/week and reports it to the select listener.
     */
    public void onMonthDateSelected(Calendar calendar, boolean isClick) {
        if (calendar == null) {
            return;
        }
        if (!mDelegate.inRange(calendar)) {
            if (mDelegate.selectListener != null) {
                mDelegate.selectListener.onCalendarOutOfRange(mDelegate.create(calendar.getYear(), calendar.getMonth(), calendar.getDay()));
            }
            return;
        }
        select(calendar.getYear(), calendar.getMonth(), calendar.getDay(), isClick, true);
    }

    public void scrollToPre() {
        page(-1);
    }

    public void scrollToNext() {
        page(1);
    }

    /**
     * This stub ignores smoothScroll and jumps straight to today, whereas the library animates its
     * pager when smoothScroll is true.
     */
    public void scrollToCurrent(boolean smoothScroll) {
        java.util.Calendar today = CalendarDelegate.today();
        if (mDelegate.inRange(CalendarDelegate.key(today))) {
            select(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                    today.get(java.util.Calendar.DAY_OF_MONTH), false, true);
        }
    }

    public void scrollToCurrent() {
        scrollToCurrent(false);
    }

    /**
     * Selects the day (if in range) and shows it; invokeListener reports it to the select
     * listener.
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        // This stub ignores smoothScroll and selects the day at once, with no scroll animation as
        // in the library.
        if (mDelegate.inRange(year * 10000 + month * 100 + day)) {
            select(year, month, day, false, invokeListener);
        }
    }

    /**
     * Shows the day's month (and week) without changing the selection; a day outside the range is
     * brought to its nearest end.
     */
    public void scrollToCalendarOnly(int year, int month, int day, boolean smoothScroll) {
        java.util.Calendar target = CalendarDelegate.toJava(year, month, day);
        int key = CalendarDelegate.key(target);
        if (key < mDelegate.minKey) {
            key = mDelegate.minKey;
        } else if (key > mDelegate.maxKey) {
            key = mDelegate.maxKey;
        }
        Calendar day1 = mDelegate.create(key / 10000, key / 100 % 100, key % 100);
        showMonth(day1.getYear(), day1.getMonth(), true);
        showWeek(day1, !mMonthMode);
    }

    boolean isMonthMode() {
        return mMonthMode;
    }

    /**
     * Month view (expanded) or week view (shrunk); tells the view-change listener.
     */
    void setMonthMode(boolean monthMode) {
        if (mMonthMode == monthMode) {
            return;
        }
        mMonthMode = monthMode;
        Calendar selected = mDelegate.selected;
        showMonth(selected.getYear(), selected.getMonth(), true);
        showWeek(selected, false);
        mMonthView.setVisibility(monthMode ? VISIBLE : GONE);
        mWeekView.setVisibility(monthMode ? GONE : VISIBLE);
        if (mDelegate.viewChangeListener != null) {
            mDelegate.viewChangeListener.onViewChange(monthMode);
        }
    }

    void onDayClick(Calendar calendar) {
        if (!mDelegate.inRange(calendar)) {
            if (mDelegate.selectListener != null) {
                mDelegate.selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        select(calendar.getYear(), calendar.getMonth(), calendar.getDay(), true, true);
    }

    void onVerticalSwipe(boolean down) {
        if (mParentLayout != null && mParentLayout.isGestureEnabled()) {
            if (down) {
                mParentLayout.expand();
            } else {
                mParentLayout.shrink();
            }
        }
    }

    /**
     * Next (+1) or previous (-1) month or week. The new page's today, or else its first day in
     * range, becomes the selection and is reported; in single select mode it is only shown, and
     * the selection waits for a tapped day.
     */
    void page(int direction) {
        java.util.Calendar from;
        java.util.Calendar to;
        if (mMonthMode) {
            from = CalendarDelegate.toJava(mShowYear, mShowMonth, 1);
            from.add(java.util.Calendar.MONTH, direction);
            to = (java.util.Calendar) from.clone();
            to.set(java.util.Calendar.DAY_OF_MONTH, to.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        } else {
            Calendar first = mDelegate.weekItems(mWeekAnchor).get(0);
            from = CalendarDelegate.toJava(first.getYear(), first.getMonth(), first.getDay());
            from.add(java.util.Calendar.DAY_OF_MONTH, 7 * direction);
            to = (java.util.Calendar) from.clone();
            to.add(java.util.Calendar.DAY_OF_MONTH, 6);
        }
        int fromKey = CalendarDelegate.key(from);
        int toKey = CalendarDelegate.key(to);
        if (toKey < mDelegate.minKey || fromKey > mDelegate.maxKey) {
            return;
        }
        int todayKey = CalendarDelegate.key(CalendarDelegate.today());
        int key;
        if (todayKey >= fromKey && todayKey <= toKey && mDelegate.inRange(todayKey)) {
            key = todayKey;
        } else {
            key = Math.max(fromKey, mDelegate.minKey);
        }
        if (mDelegate.selectMode == CalendarDelegate.SELECT_MODE_SINGLE) {
            Calendar day = mDelegate.create(key / 10000, key / 100 % 100, key % 100);
            showMonth(day.getYear(), day.getMonth(), true);
            showWeek(day, !mMonthMode);
            return;
        }
        select(key / 10000, key / 100 % 100, key % 100, false, true);
    }

    private void select(int year, int month, int day, boolean isClick, boolean invokeListener) {
        Calendar selected = mDelegate.create(year, month, day);
        mDelegate.selected = selected;
        showMonth(year, month, true);
        showWeek(selected, !mMonthMode);
        refresh();
        if (invokeListener && mDelegate.selectListener != null) {
            mDelegate.selectListener.onCalendarSelect(selected, isClick);
        }
    }

    private void showMonth(int year, int month, boolean notify) {
        boolean changed = year != mShowYear || month != mShowMonth;
        mShowYear = year;
        mShowMonth = month;
        mMonthView.setMonth(year, month, mDelegate.monthItems(year, month));
        if (changed && notify && mDelegate.monthChangeListener != null) {
            mDelegate.monthChangeListener.onMonthChange(year, month);
        }
    }

    private void showWeek(Calendar day, boolean notify) {
        List<Calendar> items = mDelegate.weekItems(day);
        boolean changed = mWeekAnchor == null || !mDelegate.weekItems(mWeekAnchor).get(0).equals(items.get(0));
        mWeekAnchor = day;
        mWeekView.setWeek(items);
        if (changed && notify && mDelegate.weekChangeListener != null) {
            mDelegate.weekChangeListener.onWeekChange(new ArrayList<>(items));
        }
    }

    /**
     * Rebuilds the shown days (marks, range flags) and redraws.
     */
    private void refresh() {
        mMonthView.setMonth(mShowYear, mShowMonth, mDelegate.monthItems(mShowYear, mShowMonth));
        mWeekView.setWeek(mDelegate.weekItems(mWeekAnchor));
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }
}
