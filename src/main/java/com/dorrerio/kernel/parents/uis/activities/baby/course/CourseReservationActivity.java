/*
 * Shows the user's course reservations as two tabs, attended and not yet attended. Each tab is
 * backed by a CourseReservationFragment, which receives the tab's ReservationType name and loads
 * its own list.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.course;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.TabPagerEntity;
import com.leo.afbaselibrary.uis.activities.BaseTabActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.leo.afbaselibrary.widgets.PagerSlidingTabStrip;

/**
 * 课程预定
 */
public class CourseReservationActivity extends BaseTabActivity<TabPagerEntity> {

    @Override
    protected void getData() {
        mItems.add(new TabPagerEntity("已上课", Constants.ReservationType.ATTENDCLASS.name()));
        mItems.add(new TabPagerEntity("未上课", Constants.ReservationType.NOTINCLASS.name()));
        // With the limit at Integer.MAX_VALUE the pager keeps both tab fragments alive, so
        // switching tabs does not recreate them or reload their lists.
        mPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        // Called after both items are added, so the pager is built with the full tab list.
        initPager();
    }

    @Override
    public Fragment getContent(int position) {
        return CourseReservationFragment.newInstance(mItems.get(position).getType());
    }

    @Override
    protected void initTabView() {
        // 15 sp is converted to pixels for the tab labels.
        mTabLayout.setTextSize(ScreenUtil.sp2px(15.0F));
    }

    @Override
    protected PagerSlidingTabStrip.TabAddWay getItemAddWay() {
        return PagerSlidingTabStrip.TabAddWay.ITEM_MATCH;
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_course_reservation;
    }

    @Override
    protected String getTitleText() {
        return "我的预定";
    }
}
