/*
 * Shows two tabs, one for class-hour records and one for renewal records, under a header with the
 * expiry time and remaining class hours. getData fills mItems with both tabs before calling
 * initPager. getContent then creates a ClassRecordListFragment for each tab from its type string.
 * onResume reloads the header figures every time the screen comes back.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.course;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.CourseTimeEntity;
import com.dorrerio.kernel.parents.entities.TabPagerEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.dorrerio.kernel.parents.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseTabActivity;
import com.leo.afbaselibrary.utils.ScreenUtil;

public class ClassRecordActivity extends BaseTabActivity<TabPagerEntity> {

    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.pre_v_right)
    TextView preVRight;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_sum)
    TextView tvTimeSum;
    @BindView(R.id.ll_time)
    LinearLayout llTime;

    @Override
    public int getContentViewId() {
        return R.layout.activity_class_record;
    }

    @Override
    protected String getTitleText() {
        return "我的课时";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        StatusBarUtil.setTransparent(this, false);
        StatusBarUtil.setHeadViewPaddingNoInit(this, llHead);
        // The right header button gets its label but is hidden straight away.
        preVRight.setText("续约");
        preVRight.setVisibility(View.GONE);
    }

    @Override
    protected void getData() {
        // These type strings are passed to ClassRecordListFragment; "COURSE" equals
        // Constants.CourseType.COURSE.name(), which the details screen compares against.
        mItems.add(new TabPagerEntity("课时记录", "COURSE"));
        mItems.add(new TabPagerEntity("续约记录", "CONTRACT"));
        // Integer.MAX_VALUE keeps every tab's fragment alive, so pages that scroll off screen are
        // not recreated.
        mPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        // This must come after both tabs are added, because the pager is built from mItems.
        initPager();
    }

    @Override
    public Fragment getContent(int position) {
        return ClassRecordListFragment.newInstance(mItems.get(position).getType());
    }

    @Override
    protected void initTabView() {
        // sp2px converts 15 sp to pixels for the current screen density.
        mTabLayout.setTextSize(ScreenUtil.sp2px(15));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so the figures refresh when the user comes back. An
        // error only shows a toast and leaves the header as it was.
        NetService.getInstance().courseTime().compose(this.<CourseTimeEntity>bindLifeCycle()).subscribe(new CustomApiCallback<CourseTimeEntity>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
            }

            @Override
            protected void onResultNext(CourseTimeEntity data) {
                tvTime.setText(TimeUtil.getTimeNoHour(data.getExpireTime()));
                // An expiry time of 0 hides the whole expiry row.
                llTime.setVisibility(data.getExpireTime() != 0 ? View.VISIBLE : View.GONE);
                // An empty or null count is shown as "0".
                tvTimeSum.setText(TextUtils.isEmpty(data.getLastCourse()) ? "0" : data.getLastCourse());
            }
        });
    }
}
