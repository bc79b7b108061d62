/*
 * Presents the shared calendar as a birthday picker that opens expanded and allows days from 1980
 * up to the current day. The NewViewHolder keeps a year, month and day anchor that week and month
 * changes move. Its two extra buttons scroll to the anchored month and day one year earlier or
 * later. onFinishInflate reads the holder, so initHolder must already have stored it.
 */
package com.dorrerio.kernel.parents.uis.widgets.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.dorrerio.kernel.parents.R;

import java.util.List;

public class BirthDaySelectView extends NormalCalendarView {


    private NewViewHolder newViewHolder;

    public BirthDaySelectView(Context context) {
        super(context);
    }

    public BirthDaySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BirthDaySelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ViewHolder initHolder(View viewGroup) {
        newViewHolder = new NewViewHolder(viewGroup);
        newViewHolder.setSelectedRange(-1, 0);
        return newViewHolder;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Forces the expanded state: default status 0, imgMode selected and llMonth shown. These
        // are the same flags the gesture calendar sets after a successful expand.
        newViewHolder.calendarLayout.setmDefaultStatus(0);
        newViewHolder.imgMode.setSelected(true);
        newViewHolder.llMonth.setVisibility(VISIBLE);
        CalendarView mCalendarView = newViewHolder.calendarView;
        // The lower bound is year 1980, month 1, day 1. The upper bound is the calendar's current
        // year, month and day, so later days fall outside the range.
        newViewHolder.calendarView.setRange(1980,1,1,mCalendarView.getCurYear(),mCalendarView.getCurMonth(),mCalendarView.getCurDay());
    }

    @Override
    protected int getCalendarLayout() {
        return R.layout.layout_birthday_calendar;
    }


    public static class NewViewHolder extends ViewHolder {

        /**
         * Filled by the view binding through R.id.calendarLayout.
         */
        CalendarLayout calendarLayout;

        /**
         * Anchor for the year-jump buttons. It starts at the current day and is moved by week and
         * month changes.
         */
        private int stateYear;
        private int stateMonth;
        private int stateDay;

        NewViewHolder(View view) {
            super(view);
            stateYear = calendarView.getCurYear();
            stateMonth = calendarView.getCurMonth();
            stateDay = calendarView.getCurDay();
            calendarView.setOnWeekChangeListener(this::onWeekChange);
        }

        private void onWeekChange(List<Calendar> weekCalendars) {
            // Takes the first day of the new week as the anchor, which assumes the list is
            // non-empty.
            stateYear = weekCalendars.get(0).getYear();
            stateMonth = weekCalendars.get(0).getMonth();
            stateDay = weekCalendars.get(0).getDay();
        }

        @Override
        protected void onMonthChange(int year, int month) {
            super.onMonthChange(year, month);
            this.stateYear = year;
            this.stateMonth = month;
            // A month change resets the anchor to day 1, so a later jump lands on the first of
            // that month. For example, after paging to month 6 of year Y, tapping img_next_more
            // scrolls to year Y+1, month 6, day 1.
            this.stateDay = 1;
        }

        @Override
        public void onViewClicked(View view) {
            super.onViewClicked(view);
            switch (view.getId()) {
                case R.id.img_last_more:
                    // Only the year changes; the month and day stay as anchored. The base handler
                    // runs first for every click.
                    calendarView.scrollToCalendarOnly(stateYear - 1, stateMonth, stateDay, false);
                    break;
                case R.id.img_next_more:
                    calendarView.scrollToCalendarOnly(stateYear + 1, stateMonth, stateDay, false);
                    break;
            }
        }
    }
}
