/*
 * Shows one baby health evaluation. On refresh it fetches the result for the count and baby code
 * taken from the launching intent, fills the header texts and rebuilds a three-tab pager whose
 * pages come from getContent. The entity field links these steps: onRefresh stores the response
 * there before refreshUi runs, and getContent reads its three lists, so no page can be built
 * before a response arrives. A header button opens the development curve screen for the same baby
 * code.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.health;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.BabyEvalResultEntity;
import com.dorrerio.kernel.parents.entities.SelectItemEntity;
import com.dorrerio.kernel.parents.entities.TabPagerEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.matron.baby.DevelopmentCurveActivity;
import com.dorrerio.kernel.parents.uis.fragments.baby.BabyEvalDetailFragment;
import com.dorrerio.kernel.parents.uis.widgets.BabyEvalDetailSlidingTabStrip;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.listeners.ITabContent;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.uis.adapters.TabPagerAdapter;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

public class BabyHealthAppraisalActivity extends BaseStateRefreshingActivity implements ViewPager.OnPageChangeListener, ITabContent {
    TextView preVRight;
    TextView tvBabyName;
    TextView tvBabyAge;
    TextView tvCreateTime;
    BabyEvalDetailSlidingTabStrip preTabLayout;
    ViewPager prePager;
    private String babyCode;
    private Long abilitySize;
    /**
     * Last successful response. It is null until onRefresh succeeds, and both refreshUi and
     * getContent read it.
     */
    private BabyEvalResultEntity entity;

    private List<TabPagerEntity> mItems;

    @Override
    public int getContentViewId() {
        return R.layout.activity_baby_health_appraisal;
    }

    @Override
    protected String getTitleText() {
        // The intent extras are read here, and onRefresh depends on these two fields being set.
        // The history list sets only value_1, so babyCode stays null when the screen is opened
        // from there.
        abilitySize = getIntent().getLongExtra("value_1", -1);
        babyCode = getIntent().getStringExtra("value_2");
        // Any negative value becomes null, including the default -1 used when the extra is absent.
        // A value of 3 is kept as 3.
        if (abilitySize < 0) {
            abilitySize = null;
        }
        return "儿保测评";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Disables the inherited refresh layout so a pull gesture cannot start another request.
        mLayoutRefresh.setEnabled(false);
        preVRight.setText("发育曲线图");
    }

    @Override
    public void onRefresh() {
        NetService.getInstance().healthInfo(abilitySize, babyCode)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<BabyEvalResultEntity>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        // Error code 2000 finishes loading with the same state as success, but
                        // entity and the screen stay unchanged. Any other error shows its message
                        // and finishes with state 3.
                        if (e.getCode() == 2000) {
                            loadingComplete(0);
                        } else {
                            showToast(e.getDisplayMessage());
                            loadingComplete(3);
                        }
                    }

                    @Override
                    protected void onResultNext(BabyEvalResultEntity data) {
                        // entity must be set before refreshUi, which reads it and rebuilds pages
                        // that read it again through getContent.
                        entity = data;
                        refreshUi();
                        loadingComplete(0);
                    }
                });
    }

    public void onViewClicked() {
        if (beFastClick()){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("value_2", babyCode);
        startActivity(DevelopmentCurveActivity.class, bundle);
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    private void refreshUi() {
        tvBabyName.setText(String.format("测评人：%s", entity.getBabyName()));
        tvBabyAge.setText(String.format("月龄 %s", TimeUtil.getMonthAge(entity.getBabyBirthday(), entity.getCreateTime())));
        tvCreateTime.setText(TimeUtil.getTimeNoHour(entity.getCreateTime()));

        // Fragments from an earlier response are removed before the new adapter is attached, so
        // repeated successes do not stack old pages. Allowing state loss keeps the commit from
        // throwing after the activity state was saved.
        prePager.removeAllViews();
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (CommonUtil.isNotEmpty(fragmentList)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragmentList) {
                ft.remove(fragment);
            }
            ft.commitAllowingStateLoss();
        }
        mItems = new ArrayList<>();
        mItems.add(new TabPagerEntity("体格检查"));
        mItems.add(new TabPagerEntity("体征检查"));
        mItems.add(new TabPagerEntity("疾病检查"));
        TabPagerAdapter<TabPagerEntity> adapter = new TabPagerAdapter<>(getSupportFragmentManager(), mItems, this);
        // A limit of 100 is well above the three tabs, so no page is released as the user switches
        // tabs.
        prePager.setOffscreenPageLimit(100);
        prePager.setAdapter(adapter);
        preTabLayout.setViewPager(prePager);
        preTabLayout.notifyDataSetChanged();
        prePager.setCurrentItem(0);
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

    @Override
    public Fragment getContent(int position) {
        ArrayList<SelectItemEntity> list = new ArrayList<>();
        switch (position) {
            case 0:
                list = entity.getFirstPageList();
                break;
            case 1:
                list = entity.getSecondPageList();
                break;
            case 2:
                list = entity.getLastPageList();
                break;
            default:
                break;
        }
        return BabyEvalDetailFragment.newInstance(list);
    }
}
