/*
 * Shows the user's orders as five tabs, one per order state, and each tab is a MyOrderListFragment
 * built from that tab's state type. The starting tab comes from the launching intent. Whenever the
 * screen resumes after its first showing and a token is present, every order list refreshes
 * itself.
 */
package com.dorrerio.kernel.parents.uis.activities.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.TabPagerEntity;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.uis.fragments.order.MyOrderListFragment;
import com.leo.afbaselibrary.uis.activities.BaseTabActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class MyOrderActivity extends BaseTabActivity<TabPagerEntity> {
    /**
     * Tab index from intent extra "value_1", default 0 (the all-orders tab). It is read in
     * getTitleText and used in initViews, so getTitleText must run first.
     */
    private int pos;
    /**
     * Lets the first onResume after creation pass without a refresh. Only later resumes, such as
     * coming back from another screen, reload the lists.
     */
    private boolean isFirst = true;

    @Override
    protected String getTitleText() {
        pos = getIntent().getIntExtra("value_1", 0);
        return "我的订单";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mPager.setCurrentItem(pos);
    }

    @Override
    protected void getData() {
        // Tab order sets the index that pos picks: for example, pos 2 opens the WAIT_SEND tab. The
        // third argument is the state type passed to each fragment.
        mItems.add(new TabPagerEntity("全部", "全部", Constants.OrderStateType.ALL.name()));
        mItems.add(new TabPagerEntity("待支付", "待支付", Constants.OrderStateType.WAIT_PAY.name()));
        mItems.add(new TabPagerEntity("待发货", "待发货", Constants.OrderStateType.WAIT_SEND.name()));
        mItems.add(new TabPagerEntity("待收货", "待收货", Constants.OrderStateType.WAIT_RECEIVE.name()));
        mItems.add(new TabPagerEntity("已完成", "完成", Constants.OrderStateType.COMPLETED.name()));
        // Keeps all five pages alive, so freshAll finds every list fragment and not only the
        // nearby ones.
        mPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        this.initPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            // An empty token skips the refresh, so no list reloads without a login token.
            if (!TextUtils.isEmpty(Net.getInstance().getToken())) {
                freshAll();
            }
        }
    }

    private void freshAll() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyOrderListFragment) {
                ((MyOrderListFragment) fragment).autoRefresh();
            }
        }
    }


    @Override
    protected void initTabView() {
        mTabLayout.setTextSize(ScreenUtil.sp2px(14));
    }

    @Override
    public Fragment getContent(int position) {
        // Each fragment gets the enum name string that getData stored as the tab's type.
        return MyOrderListFragment.newInstance(mItems.get(position).getType());
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }
}
