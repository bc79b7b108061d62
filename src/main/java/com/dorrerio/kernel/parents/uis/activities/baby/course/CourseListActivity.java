/*
 * Shows a paged, pull-to-refresh list of interest courses for one selected day. The day comes from
 * the launching intent's long extra value_1, or the current time if that is 0. It is shown in a
 * title calendar and sent with the page number in every list request. Picking a different day in
 * the calendar restarts loading from the first page. Tapping a row opens CourseDetailsActivity for
 * that course id, while the search field, reservation icon and calendar toggle reach onViewClicked
 * through CourseListActivity_ViewBinding.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.course;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.InterestCourseEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.widgets.calender.TitleCalendarView;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.FormatUtils;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程列表
 */
public class CourseListActivity extends BaseStateRefreshingLoadingActivity<InterestCourseEntity> {

    /**
     * Package-visible so CourseListActivity_ViewBinding can assign them; they are null after
     * unbind.
     */
    ImageView preVRight;
    TitleCalendarView calendarView;
    /**
     * Request parameters reused across loads; page and time are overwritten on each call, so no
     * stale values are sent.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Selected day as epoch milliseconds; 0 means no time has been set yet.
     */
    private long time;

    @Override
    public int getContentViewId() {
        return R.layout.activity_course_list;
    }


    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        this.calendarView.setModeView(this.preVRight);
        // Falls back to the current time when time is still 0, that is, when getTitleText has not
        // stored a nonzero value_1 extra before this runs.
        this.time = this.time == 0 ? System.currentTimeMillis() : this.time;
        FormatUtils.getInstance().setCalendarSelectTime(time, calendarView);
        // The lambda's time parameter shadows the field; it is the newly picked time, which
        // onTimeSelect compares against the field.
        this.calendarView.setOnCalendarSelectListener((view, time) -> {
            CourseListActivity.this.onTimeSelect(time);
        });
    }

    @Override
    protected String getTitleText() {
        // The start time is read from the intent here, as a side effect of supplying the title; a
        // missing extra yields 0.
        this.time = getIntent().getLongExtra("value_1", 0);
        return "兴趣课程列表";
    }

    @Override
    protected MultiItemTypeAdapter<InterestCourseEntity> getAdapter() {
        return new BaseAdapter<InterestCourseEntity>(this, R.layout.activity_baby_interestcourse_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, InterestCourseEntity item, int position) {
                holder.setRoundImage(R.id.img_cover, item.getCover(), 6, true);
                holder.setTextNotHide(R.id.tv_type, Constants.BabyCourseWay.getAliasByValue(item.getCourseWay()));
                holder.setTextNotHide(R.id.tv_state, Constants.CourseState.getItemStateName(item.getState()));
                holder.setTextNotHide(R.id.tv_name, item.getCourseName());
                holder.setTextNotHide(R.id.tv_course_number, item.getClassifyName());
                // This replaces the classify name set on the line above, so the row shows the
                // booking count; for example, bookNumber 3 and totalNumber 10 give 预定3/10.
                holder.setText(R.id.tv_course_number, String.format("预定%s/%s", item.getBookNumber(), item.getTotalNumber()));
                holder.setText(R.id.tv_classroom, CommonUtil.getNoneNullStr(item.getClassName()));
                holder.setText(R.id.tv_classify, Constants.BabyCourseClassify.getAliasByValue(item.getCourseCourseClassify()));
                // The classify label is marked selected only when the course's classify equals the
                // name of the INTEREST constant.
                holder.setSelected(R.id.tv_classify, Constants.BabyCourseClassify.INTEREST.name().equals(item.getCourseCourseClassify()));
                // Start and end times are each formatted as hours and minutes and joined with a
                // hyphen.
                holder.setTextNotHide(R.id.tv_duration, String.format("%s-%s", TimeUtil.getHmTime(item.getTimeStart()), TimeUtil.getHmTime(item.getTimeEnd())));
                holder.setVisible(R.id.iv_bebook,item.isBeBook());
                holder.setVisibleFake(R.id.tv_bebook,item.isBeBook());
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, InterestCourseEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        Bundle bundle = new Bundle();
        // The course id is passed under value_1, the same key this activity reads its own start
        // time from.
        bundle.putLong("value_1", item.getCourseId());
        startActivity(CourseDetailsActivity.class, bundle);
    }

    @Override
    protected void loadData(final int page) {
        map.put("page", page);
        map.put("time", time);
        NetService.getInstance().interestCourseList(map)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<InterestCourseEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // On failure the error text is shown as a toast and the load is reported
                        // as unsuccessful.
                        loadingComplete(false, 100000);
                    }

                    @Override
                    protected void onResultNext(PageListEntity<InterestCourseEntity> data) {
                        // Page 1 replaces the list so a refresh does not duplicate rows; later
                        // pages append, and totalPages lets the base class decide whether more
                        // pages can load.
                        if (1 == page) {
                            CourseListActivity.this.mItems.clear();
                        }
                        CourseListActivity.this.mItems.addAll(data.getContent());
                        loadingComplete(true, data.getTotalPages());
                    }
                });

    }

    /**
     * Ids not listed here are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_top:
                startActivity(CourseSearchActivity.class);
                break;
            case R.id.iv_reservation:
                startActivity(CourseReservationActivity.class);
                break;
            case R.id.pre_v_right:
                this.calendarView.toggleExpand();
                break;
        }
    }

    private void onTimeSelect(long item) {
        // Compares calendar days rather than raw milliseconds: picking 18:00 on the day already
        // selected gives the same day string and does nothing, while any other day stores the new
        // time and restarts loading through autoRefresh.
        if (!TextUtils.equals(TimeUtil.getYMdTime(this.time), TimeUtil.getYMdTime(item))) {
            this.time = item;
            autoRefresh();
        }
    }
}
