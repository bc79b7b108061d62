/*
 * Shows a paged, refreshable list of course records of one type, passed in as a string argument.
 * The type is read in init and then decides the empty-state image, the empty tip text and how each
 * price is shown. It is also sent with the page number to NetService.myCoursecourseList, and
 * results fill the shared mItems list that the adapter renders. Tapping a row opens
 * ClassRecordDetailsActivity with the same type and the row's record id.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.course;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.CoursecourseListEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.TimeUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshLoadingFragment;

/**
 * 课程记录列表
 */
public class ClassRecordListFragment extends BaseStateRefreshLoadingFragment<CoursecourseListEntity> {

    /**
     * Stores the type under "value_1", the key init reads back. The details screen gets the type
     * under that same key.
     */
    public static ClassRecordListFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("value_1", type);
        ClassRecordListFragment classRecordListFragment = new ClassRecordListFragment();
        classRecordListFragment.setArguments(bundle);
        return classRecordListFragment;
    }

    private String type;

    @Override
    public void init(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The type is read before super.init runs, so it is already set for the base setup and
            // for every later use.
            type = getArguments().getString("value_1");
        }
        super.init(savedInstanceState);
        // The type is compared with the enum constant's name, so it must be exactly the string
        // "COURSE" to count as a course record.
        if (type.equals(Constants.CourseType.COURSE.name())) {
            stateLayout.emptyImageView.setImageResource(R.mipmap.icon_empty_class);
        } else {
            stateLayout.emptyImageView.setImageResource(R.mipmap.icon_empty_continue);
        }
    }

    @Override
    protected MultiItemTypeAdapter<CoursecourseListEntity> getAdapter() {
        return new BaseAdapter<CoursecourseListEntity>(getContext(), R.layout.activity_classrecord_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, CoursecourseListEntity item, int position) {
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_time, TimeUtil.getTime(item.getCreateTime()));
                // Course records show the raw amount with a minus sign, for example amount 3 gives
                // "-3". Other types show "¥" followed by CommonUtil.getTwoMoney of the amount.
                if (type.equals(Constants.CourseType.COURSE.name())) {
                    holder.setText(R.id.tv_price, "-" +item.getAmount());
                } else {
                    holder.setText(R.id.tv_price, "¥" + CommonUtil.getTwoMoney(item.getAmount()));
                }


            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, CoursecourseListEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        // Returns early on a null item, and also when beFastItemClick reports true, so no details
        // screen opens in those cases.
        if (item == null) {
            return;
        }
        if (beFastItemClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("value_1", type);
        // The record id goes under "value_2" next to the type in "value_1".
        bundle.putLong("value_2", item.getRecordId());
        startActivity(ClassRecordDetailsActivity.class, bundle);
    }

    @Override
    protected void loadData(int page) {
        NetService.getInstance().myCoursecourseList(type, page).compose(this.<PageListEntity<CoursecourseListEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<CoursecourseListEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // A failed request shows the error text and reports the load as
                        // unsuccessful.
                        loadingComplete(false, 1000000);
                    }

                    @Override
                    public void onResultNext(PageListEntity<CoursecourseListEntity> data) {
                        // Page 1 clears the list so a refresh replaces the old rows. Later pages
                        // append, so page 2 adds its rows after page 1's. The total page count is
                        // passed on to loadingComplete.
                        if (page == 1) {
                            mItems.clear();
                        }
                        mItems.addAll(data.getContent());
                        loadingComplete(true, data.getTotalPages());

                    }
                });

    }

    @Override
    protected String getEmptyTip() {
        // The empty tip follows the same type test as the empty image: one text for course
        // records, another for every other type.
        if (type.equals(Constants.CourseType.COURSE.name())) {
            return "暂无课时记录";
        } else {
            return "暂无续约记录";
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_classrecord_list;
    }
}
