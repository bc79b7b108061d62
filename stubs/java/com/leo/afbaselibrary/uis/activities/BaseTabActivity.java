// Stand-in for the base library com.leo.afbaselibrary (not served): tab screen - ViewPager (pre_pager) with a PagerSlidingTabStrip (pre_tab_layout); subclasses fill mItems in getData() and call initPager().
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.listeners.ITabContent;
import com.leo.afbaselibrary.listeners.ITabPager;
import com.leo.afbaselibrary.uis.adapters.TabPagerAdapter;
import com.leo.afbaselibrary.widgets.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabActivity<T extends ITabPager> extends BaseSwipeBackActivity
        implements ITabContent, ViewPager.OnPageChangeListener {

    protected List<T> mItems = new ArrayList<>();
    protected ViewPager mPager;
    protected PagerSlidingTabStrip mTabLayout;

    /** Finds the pager and the tab strip, then getData(). */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        View pager = findViewById(R.id.pre_pager);
        mPager = pager instanceof ViewPager ? (ViewPager) pager : null;
        View tabs = findViewById(R.id.pre_tab_layout);
        mTabLayout = tabs instanceof PagerSlidingTabStrip ? (PagerSlidingTabStrip) tabs : null;
        getData();
    }

    /** Fills mItems, then calls initPager(). */
    protected abstract void getData();

    /** Sets the pager adapter and attaches the tab strip. */
    protected void initPager() {
        if (mPager == null) {
            return;
        }
        mPager.setAdapter(getPagerAdapter());
        if (mTabLayout != null) {
            initTabView();
            mTabLayout.setTabAddWay(getItemAddWay());
            mTabLayout.setViewPager(mPager);
            mTabLayout.setOnPageChangeListener(this);
        } else {
            mPager.addOnPageChangeListener(this);
        }
    }

    /** Styles mTabLayout before it is attached. */
    protected void initTabView() {
    }

    protected PagerSlidingTabStrip.TabAddWay getItemAddWay() {
        return PagerSlidingTabStrip.TabAddWay.ITEM_WARP;
    }

    protected PagerAdapter getPagerAdapter() {
        return new TabPagerAdapter<>(getSupportFragmentManager(), mItems, this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
