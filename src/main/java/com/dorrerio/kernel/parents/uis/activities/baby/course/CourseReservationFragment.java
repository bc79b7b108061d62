/*
 * Shows one tab of the user's course reservations as a paged, refreshable list. newInstance puts
 * the tab type string into the fragment arguments, init reads it back, and every load sends it
 * with the page number to myBookCourse. Page 1 replaces the list and later pages append. Rows use
 * the same item layout as the course list, and tapping one opens CourseDetailsActivity for that
 * course id.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.course;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.InterestCourseEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshLoadingFragment;
import com.leo.afbaselibrary.utils.TimeUtil;

/**
 * 课程预定页面
 */
public class CourseReservationFragment extends BaseStateRefreshLoadingFragment<InterestCourseEntity> {
    /**
     * ReservationType name for this tab; it stays null if the fragment was created without
     * arguments, and null is then passed to the request.
     */
    private String type;

    /**
     * The type goes into arguments rather than a field, so it survives the system recreating the
     * fragment.
     */
    public static CourseReservationFragment newInstance(String tabType) {
        CourseReservationFragment fragment = new CourseReservationFragment();
        Bundle args = new Bundle();
        args.putString("value_1", tabType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_coursereservation_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Read before super.init, so type is already set if the base initialization starts the
        // first load.
        if (null != getArguments()) {
            type = getArguments().getString("value_1");
        }
        super.init(savedInstanceState);
    }

    @Override
    protected MultiItemTypeAdapter<InterestCourseEntity> getAdapter() {
        return new BaseAdapter<InterestCourseEntity>(getContext(), R.layout.activity_baby_interestcourse_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, InterestCourseEntity item, int position) {
                holder.setRoundImage(R.id.img_cover, item.getCover(), 6, true);
                holder.setTextNotHide(R.id.tv_type, Constants.BabyCourseWay.getAliasByValue(item.getCourseWay()));
                holder.setTextNotHide(R.id.tv_state, Constants.CourseState.getItemStateName(item.getState()));
                holder.setTextNotHide(R.id.tv_name, item.getCourseName());
                holder.setTextNotHide(R.id.tv_course_number, item.getClassifyName());
                // Replaces the classify name set on the line above, so the row shows the booking
                // count; for example, 3 booked out of 10 gives 预定3/10.
                holder.setText(R.id.tv_course_number, String.format("预定%s/%s", item.getBookNumber(), item.getTotalNumber()));
                holder.setText(R.id.tv_classroom, CommonUtil.getNoneNullStr(item.getClassName()));
                holder.setText(R.id.tv_classify, Constants.BabyCourseClassify.getAliasByValue(item.getCourseCourseClassify()));
                holder.setSelected(R.id.tv_classify, Constants.BabyCourseClassify.INTEREST.name().equals(item.getCourseCourseClassify()));
                holder.setTextNotHide(R.id.tv_duration, String.format("%s-%s", TimeUtil.getHmTime(item.getTimeStart()), TimeUtil.getHmTime(item.getTimeEnd())));
                // Unlike the course list, this screen uses setVisibleFake for both booked markers.
                holder.setVisibleFake(R.id.iv_bebook, item.isBeBook());
                holder.setVisibleFake(R.id.tv_bebook, item.isBeBook());
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, InterestCourseEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        Bundle bundle = new Bundle();
        bundle.putLong("value_1", item.getCourseId());
        startActivity(CourseDetailsActivity.class, bundle);
    }

    @Override
    protected void loadData(final int page) {
        NetService.getInstance().myBookCourse(type, page)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<InterestCourseEntity>>() {
                    @Override
                    public void onResultNext(PageListEntity<InterestCourseEntity> data) {
                        // Page 1 clears earlier rows so a refresh does not duplicate them;
                        // totalPages tells the base class whether more pages exist.
                        if (page == 1) {
                            mItems.clear();
                        }
                        mItems.addAll(data.getContent());
                        loadingComplete(true, data.getTotalPages());
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        // The error text is shown as a toast and the load is reported as failed.
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 1000000);
                    }
                });
    }
}
