/*
 * Shows a day's school routine for a date taken from the launching intent, and lets the user pick
 * another date from a collapsible calendar. The starting time is read in getTitleText, the
 * calendar is preset to it in initViews, and onRefresh fetches that day's items into the adapter.
 * Picking a date on a different day replaces time and asks the base class to refresh, which runs
 * onRefresh again. The calendar toggle is wired up by the matching view binding class.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.school;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.SchoolEverydayItemEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.SchoolEverydayAdapter;
import com.dorrerio.kernel.parents.uis.widgets.calender.TitleCalendarView;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.FormatUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.List;

public class SchoolEverydayActivity extends BaseStateRefreshingActivity {

    RecyclerView rvData;
    ImageView preVRight;
    TitleCalendarView calendarView;

    private SchoolEverydayAdapter everydayAdapter;
    /**
     * Millisecond timestamp of the selected day, shared by the calendar setup, the fetch and the
     * same-day check in onTimeSelect.
     */
    private long time;

    @Override
    protected String getTitleText() {
        // Reads the day to show from extra value_1, falling back to 0 when it is absent; initViews
        // and onRefresh read time, so it must be set here before they run.
        time = getIntent().getLongExtra("value_1", 0);
        return "学校日常";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        calendarView.setModeView(preVRight);
        // Presets the calendar to the incoming time before the listener is attached.
        FormatUtils.getInstance().setCalendarSelectTime(time, calendarView);
        calendarView.setOnCalendarSelectListener((view, timeMillis) -> onTimeSelect(timeMillis));
        everydayAdapter = new SchoolEverydayAdapter(this);
        DealScrollRecyclerView.getInstance().dealAdapter(everydayAdapter, rvData, new LinearLayoutManager(this));
    }

    @Override
    public void onRefresh() {
        // Requests the routine for the current time; the lifecycle binding ties the subscription
        // to this screen.
        NetService.getInstance().schoolRoutine(time)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<List<SchoolEverydayItemEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On failure the message is shown and loading ends with status 3.
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(List<SchoolEverydayItemEntity> nowTime) {
                        // An empty result ends loading with status 1 and leaves the adapter
                        // untouched; a non-empty one replaces the adapter's data first and then
                        // ends with status 0.
                        if (CommonUtil.isEmpty(nowTime)) {
                            loadingComplete(1);
                        } else {
                            everydayAdapter.refreshDatas(nowTime);
                            loadingComplete(0);
                        }
                    }
                });
    }

    private void onTimeSelect(long timeMillis) {
        // Compares only the year-month-day strings, so picking 08:00 and then 20:00 on the same
        // day gives equal strings and causes no refetch.
        if (!TextUtils.equals(TimeUtil.getYMdTime(time), TimeUtil.getYMdTime(timeMillis))) {
            time = timeMillis;
            autoRefresh();
        }
    }

    /**
     * Called by the binding's debounced click on pre_v_right; it expands or collapses the
     * calendar.
     */
    public void onViewClicked() {
        calendarView.toggleExpand();
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_school_everyday;
    }

    @Override
    protected String getEmptyTip() {
        return "暂无学校日常安排";
    }
}
