/*
 * Calendar demo screen that shows the selected date as a toast. initViews registers this activity
 * as the selection listener and reads the initially selected time. Each selection stores the new
 * time and calls loadData, which posts a toast of that time to the calendar view and then ends the
 * loading state.
 */
package com.dorrerio.kernel.parents.uis.activities.test;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.calender.NormalCalendarView;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class CalendarTestActivity extends BaseStateLoadingActivity implements NormalCalendarView.OnCalendarSelectListener {

    /**
     * Set by CalendarTestActivity_ViewBinding and set back to null by its unbind.
     */
    NormalCalendarView calendarView;
    /**
     * Holds the last selected date in the form returned by getSelectedTime and passed to
     * onCalendarSelect.
     */
    private long time;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setName("3月教学安排");

        time = calendarView.getSelectedTime();
    }

    @Override
    public void onCalendarSelect(NormalCalendarView calendarView, long date) {
        time = date;
        loadData();
    }

    @Override
    protected void loadData() {
        // The local copy fixes the value for the posted runnable, so a selection made before it
        // runs does not change what this call shows.
        long local = time;
        calendarView.post(() -> {
            showToast(TimeUtil.getAllTime(local));
            loadingComplete(0);
        });
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_calendar_test;
    }

    @Override
    protected String getTitleText() {
        return "日历DEMO";
    }
}
