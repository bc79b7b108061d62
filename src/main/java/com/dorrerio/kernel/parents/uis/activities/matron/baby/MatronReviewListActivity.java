/*
 * A four-tab screen for baby reviews. getData fills mItems with one TabPagerEntity per
 * Constants.ReviewType, and getContent builds each tab's fragment from that entry's type string.
 * The Parcelable stored under "value_1" in the launching intent is read into bean in getTitleText.
 * It is then handed to the list fragments and to AddReviewActivity when the add_review view is
 * clicked. On every resume after the first, when a token is present, each attached
 * BaseStateRefreshLoadingFragment is told to refresh.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.MatronHomepageBanner;
import com.dorrerio.kernel.parents.entities.TabPagerEntity;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.uis.fragments.matron.BabyHealthAppraisglListFragment;
import com.dorrerio.kernel.parents.uis.fragments.matron.ComprehensiveListFragment;
import com.dorrerio.kernel.parents.uis.fragments.matron.ReviewListFragment;
import com.leo.afbaselibrary.listeners.ITabContent;
import com.leo.afbaselibrary.uis.activities.BaseTabActivity;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshLoadingFragment;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.leo.afbaselibrary.widgets.PagerSlidingTabStrip;

import java.util.List;

/**
 * 宝宝测评
 */
public class MatronReviewListActivity extends BaseTabActivity<TabPagerEntity> implements ViewPager.OnPageChangeListener, ITabContent {

    /**
     * Set only in getTitleText and may be null if the intent carries no "value_1" extra; whatever
     * it holds at that moment is what getContent and onViewClicked pass on.
     */
    private MatronHomepageBanner bean;
    /**
     * Stays false until the first onResume, so that first resume does not trigger a refresh.
     */
    private boolean notFirstIn;

    @Override
    protected void getData() {
        // The order of these adds is the tab order, and the second argument is the type string
        // that getContent matches on.
        mItems.add(new TabPagerEntity("多维能力", Constants.ReviewType.DIMENSION.name()));
        mItems.add(new TabPagerEntity("核心能力", Constants.ReviewType.CORE.name()));
        mItems.add(new TabPagerEntity("儿保测评", Constants.ReviewType.CHILD.name()));
        mItems.add(new TabPagerEntity("综合发展", Constants.ReviewType.COMPREHENSIVE.name()));
        // With this limit no page is dropped when swiping, so freshContent can find every tab's
        // fragment through the fragment manager.
        mPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        // Called after the four entries are added so the pager is built with all of them.
        initPager();
    }

    @Override
    public Fragment getContent(int currentItem) {
        // Picks by type, not position: CHILD gets a fragment with no arguments, COMPREHENSIVE gets
        // type and bean, and any other type (DIMENSION, CORE) falls to ReviewListFragment; e.g.
        // position 0 holds DIMENSION and yields ReviewListFragment.
        if (mItems.get(currentItem).getType().equals(Constants.ReviewType.CHILD.name())) {
            return BabyHealthAppraisglListFragment.newInstance();
        } else if (mItems.get(currentItem).getType().equals(Constants.ReviewType.COMPREHENSIVE.name())) {
            return ComprehensiveListFragment.newInstance(mItems.get(currentItem).getType(),bean);
        } else {
            return ReviewListFragment.newInstance(mItems.get(currentItem).getType(), bean);
        }
    }

    @Override
    protected void initTabView() {
        // Converts 15 sp to pixels before handing it to the tab strip.
        mTabLayout.setTextSize(ScreenUtil.sp2px(15));
    }

    @Override
    protected PagerSlidingTabStrip.TabAddWay getItemAddWay() {
        return PagerSlidingTabStrip.TabAddWay.ITEM_MATCH;
    }

    /**
     * Wired to the add_review view by the view binding; a fast repeat tap returns without opening
     * a second screen.
     */
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.add_review:
                Bundle bundle = new Bundle();
                // Uses the same "value_1" key that getTitleText reads, so the next screen receives
                // the same bean.
                bundle.putParcelable("value_1",bean);
                startActivity(AddReviewActivity.class,bundle);
                break;
        }
    }

    @Override
    protected String getTitleText() {
        bean = getIntent().getParcelableExtra("value_1");
        return "宝宝测评";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only flips the flag; later resumes, such as coming back from
        // AddReviewActivity, reload the tabs.
        if (notFirstIn) {
            // Without a token nothing is refreshed.
            if (!TextUtils.isEmpty(Net.getInstance().getToken())) {
                freshContent();
            }
        } else {
            notFirstIn = true;
        }
    }

    private void freshContent() {
        // Only fragments of the refreshable base type are refreshed; any other fragment in the
        // list is left untouched.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        for (Fragment fragment : list) {
            if (fragment instanceof BaseStateRefreshLoadingFragment) {
                ((BaseStateRefreshLoadingFragment) fragment).onfresh();
            }
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_matron_baby_review;
    }
}
