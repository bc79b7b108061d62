/*
 * Shows course albums in swipeable tabs, one per classification fetched from NetService, led by a
 * '全部' tab whose code is empty. loadData requests the list. On success, initAdapter keeps the
 * current pages when the codes are unchanged; otherwise it removes the old fragments and builds a
 * TabPagerAdapter that asks getContent for one ClassifyAlbumsFragment per code. The starting tab
 * comes from the 'value_1' intent extra. The search icon opens SearchActivity with the current
 * tab's code under the same key. mItems is the tab list shared by the adapter, the search click
 * and the sameness check.
 */
package com.dorrerio.kernel.parents.uis.activities.homepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.CourseClassifyEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.fragments.homepage.ClassifyAlbumsFragment;
import com.dorrerio.kernel.parents.uis.widgets.HomepagePagerSlidingTagStrip;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.listeners.ITabContent;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.TabPagerAdapter;
import com.leo.afbaselibrary.uis.fragments.BaseRefreshFragment;
import com.leo.afbaselibrary.uis.fragments.BaseRefreshLoadingFragment;
import com.leo.afbaselibrary.uis.fragments.BaseStateLoadingFragment;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.leo.afbaselibrary.widgets.PagerSlidingTabStrip;
import com.leo.afbaselibrary.widgets.lazyViewPager.LazyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类
 */
public class HomepageClassifyActivity extends BaseStateLoadingActivity implements ViewPager.OnPageChangeListener, ITabContent {
    /**
     * These three views are filled by HomepageClassifyActivity_ViewBinding and cleared again in
     * its unbind.
     */
    LazyViewPager prePager;
    HomepagePagerSlidingTagStrip preTabLayout;
    FrameLayout flTab;

    /**
     * Null until the first successful load; after that, index 0 is always the '全部' entry prepended
     * in loadData.
     */
    private List<CourseClassifyEntity> mItems;

    @Override
    public int getContentViewId() {
        return R.layout.activity_homepage_classify;
    }

    @Override
    protected String getTitleText() {
        return "分类";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The tab frame stays hidden until a load succeeds.
        flTab.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        NetService.getInstance().homepageClassifies().compose(bindLifeCycle()).subscribe(new CustomApiCallback<List<CourseClassifyEntity>>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                loadingComplete(3);
                // A failed load hides the tab frame even if tabs were built by an earlier load.
                flTab.setVisibility(View.GONE);
            }

            @Override
            public void onResultNext(List<CourseClassifyEntity> data) {
                // A new list is built so the server's list is not changed. A null or empty result
                // still gives one '全部' tab, and server [A, B] becomes [全部, A, B].
                List<CourseClassifyEntity> items = new ArrayList<>();
                if (CommonUtil.isNotEmpty(data)) {
                    items.addAll(data);
                }
                items.add(0, new CourseClassifyEntity("全部", ""));
                loadingComplete(0);
                flTab.setVisibility(View.VISIBLE);
                initAdapter(items);
            }
        });
    }

    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // If no item comes back for the current page, the bundle stays empty and the search runs
        // without a classification.
        CourseClassifyEntity itemOfList = CommonUtil.getNoneNullListItem(mItems, prePager.getCurrentItem());
        if (itemOfList != null) {
            bundle.putString("value_1", itemOfList.getClassifyCode());
        }
        startActivity(SearchActivity.class, bundle);
    }

    private void initAdapter(List<CourseClassifyEntity> classifies) {
        // When the codes are unchanged, the existing pages are only reloaded instead of rebuilt.
        if (isTabsSame(classifies)) {
            updateFragmentContent(false);
            return;
        }
        // Old pages and every fragment held by the manager are removed before the new adapter is
        // set, so fragments for previous tabs are not reused at new positions.
        prePager.removeAllViews();
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (CommonUtil.isNotEmpty(fragmentList)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragmentList) {
                ft.remove(fragment);
            }
            ft.commitAllowingStateLoss();
        }
        mItems = classifies;
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), mItems, HomepageClassifyActivity.this);
        // A limit this high keeps the pages alive as the user swipes, so updateFragmentContent can
        // reach them through getFragments.
        prePager.setOffscreenPageLimit(100);
        prePager.setAdapter(adapter);

        preTabLayout.setTextSize(ScreenUtil.sp2px(15.0F));
        preTabLayout.setTabAddWay(PagerSlidingTabStrip.TabAddWay.ITEM_WARP);
        preTabLayout.setViewPager(prePager);
        preTabLayout.setOnPageChangeListener(this);
        preTabLayout.notifyDataSetChanged();
        // Opens on the tab named by the caller's classification code, or on '全部' when none
        // matches.
        int classifyIndex = getClassifyIndex(getIntent().getStringExtra("value_1"), mItems);
        prePager.setCurrentItem(classifyIndex);
        updateFragmentContent(false);
    }

    /**
     * Returns the first position whose code equals classify, else 0. Example: 'B' with codes ['',
     * 'A', 'B'] gives 2; null, empty or 'C' gives 0.
     */
    private int getClassifyIndex(String classify, List<CourseClassifyEntity> mItems) {
        if (!TextUtils.isEmpty(classify)) {
            for (int i = 0; i < mItems.size(); i++) {
                if (TextUtils.equals(mItems.get(i).getClassifyCode(), classify)) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public Fragment getContent(int position) {
        // Called by TabPagerAdapter for each position; the '全部' tab passes its empty code.
        return ClassifyAlbumsFragment.newInstance(mItems.get(position).getClassifyCode());
    }

    /**
     * true refreshes each page with its loading animation and false reloads it directly; both
     * calls in this class pass false.
     */
    private void updateFragmentContent(boolean showLoading) {
        if (showLoading) {
            updateFragmentContentAnimate();
        } else {
            updateFragmentContentNotAnimate();
        }
    }

    private void updateFragmentContentAnimate() {
        // Each fragment gets only the call for the first type it matches, so the order of the
        // checks decides which method runs when one type extends another.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseRefreshLoadingFragment) {
                ((BaseRefreshLoadingFragment) fragment).autoRefresh();
            } else if (fragment instanceof BaseRefreshFragment) {
                ((BaseRefreshFragment) fragment).autoRefresh();
            } else if (fragment instanceof BaseStateLoadingFragment) {
                ((BaseStateLoadingFragment) fragment).autoLoading();
            }
        }
    }

    private void updateFragmentContentNotAnimate() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseRefreshLoadingFragment) {
                ((BaseRefreshLoadingFragment) fragment).onfresh();
            } else if (fragment instanceof BaseRefreshFragment) {
                ((BaseRefreshFragment) fragment).onRefresh();
            } else if (fragment instanceof BaseStateLoadingFragment) {
                ((BaseStateLoadingFragment) fragment).loadData();
            }
        }
    }

    /**
     * Tabs count as the same only when both lists exist, have equal size and hold equal codes at
     * each index. Titles are not compared, so [全部:'', X:'a'] matches [全部:'', Y:'a'].
     */
    private boolean isTabsSame(List<CourseClassifyEntity> tabs) {
        if (tabs == null || mItems == null) {
            return false;
        }
        if (tabs.size() != mItems.size()) {
            return false;
        }
        for (int i = 0; i < mItems.size(); i++) {
            CourseClassifyEntity entity = mItems.get(i);
            boolean result = TextUtils.equals(entity.getClassifyCode(), tabs.get(i).getClassifyCode());
            if (!result) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }
}
