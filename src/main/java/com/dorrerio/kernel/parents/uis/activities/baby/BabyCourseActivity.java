/*
 * Lists the child's courses for the time passed in the intent extra "value_1", loaded page by page
 * through NetService.courseList. getTitleText stores that time, and loadData sends it with the
 * page number and fills mItems, clearing the list when page 1 arrives. The adapter shows cover,
 * way, name, classify, times and state for each row. Tapping a row opens CourseDetailsActivity
 * with the course id under the same "value_1" key. No dividers are drawn, and the status bar is
 * put in light mode over white.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.BabyCourseItemEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.baby.course.CourseDetailsActivity;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class BabyCourseActivity extends BaseStateRefreshingLoadingActivity<BabyCourseItemEntity> {
    /**
     * Query time sent with every course request; it is 0 when the extra is missing or before
     * getTitleText has run.
     */
    private long time;

    @Override
    protected String getTitleText() {
        // The time is read here and nowhere else, so loadData sends the right value only after
        // getTitleText has been called.
        this.time = getIntent().getLongExtra("value_1", 0L);
        return "课程安排";
    }

    @Override
    protected MultiItemTypeAdapter<BabyCourseItemEntity> getAdapter() {
        return new BaseAdapter<BabyCourseItemEntity>(this, R.layout.activity_baby_course_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, BabyCourseItemEntity item, int position) {
                holder.setRoundImage(R.id.img_cover, item.getCover(), 6, true);
                // Course way and classify arrive as raw values and are shown through the alias
                // lookups in Constants.
                holder.setTextNotHide(R.id.tv_type, Constants.BabyCourseWay.getAliasByValue(item.getCourseWay()));
                holder.setTextNotHide(R.id.tv_name, item.getCourseName());
                holder.setTextNotHide(R.id.tv_course_number, item.getClassifyName());
                holder.setText(R.id.tv_classroom, CommonUtil.getNoneNullStr(item.getClassName()));
                holder.setTextNotHide(R.id.tv_classify, Constants.BabyCourseClassify.getAliasByValue(item.getCourseCourseClassify()));
                // The start and end times each go through getHmTime and are joined as start-end.
                holder.setTextNotHide(R.id.tv_duration, String.format("%s-%s",
                        TimeUtil.getHmTime(item.getTimeStart()), TimeUtil.getHmTime(item.getTimeEnd())));
                holder.setTextNotHide(R.id.tv_state, Constants.CourseState.getItemStateName(item.getState()));
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, BabyCourseItemEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        if (item != null && !beFastItemClick()) {
            Bundle bundle = new Bundle();
            // The course id is passed under "value_1", the same key this activity reads its own
            // time from.
            bundle.putLong("value_1", item.getCourseId());
            startActivity(CourseDetailsActivity.class, bundle);
        }
    }

    @Override
    protected void loadData(int page) {
        NetService.getInstance().courseList(time, page).compose(this.<PageListEntity<BabyCourseItemEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<BabyCourseItemEntity>>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        showToast(exception.getDisplayMessage());
                        // On failure 100000 is passed where a successful load passes the server's
                        // total page count.
                        loadingComplete(false, 100000);
                    }

                    @Override
                    protected void onResultNext(PageListEntity<BabyCourseItemEntity> data) {
                        // Page 1 replaces the list and later pages append to it; when isNotEmpty
                        // rejects the content, nothing is added, but the load still completes with
                        // getTotalPages.
                        if (1 == page)
                            mItems.clear();
                        if (CommonUtil.isNotEmpty(data.getContent()))
                            mItems.addAll(data.getContent());
                        loadingComplete(true, data.getTotalPages());
                    }
                });
    }

    @Override
    protected boolean isShowDivider() {
        // Cards are drawn without dividers between rows.
        return false;
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        // Two helpers are applied in turn: Eyes sets the white status bar colour, and BarUtils
        // switches on light mode.
        BarUtils.setStatusBarLightMode(this,true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_baby_course;
    }
}
