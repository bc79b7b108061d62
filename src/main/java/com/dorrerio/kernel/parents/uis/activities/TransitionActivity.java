/*
 * Shows a swipeable run of intro pages with a dot indicator that is hidden on the last page. When
 * the adapter calls over(), it saves the current version code as the first-launch version and
 * opens the next screen: the main screen if a token is stored, passing on the launch intent's
 * value_1 bundle, or login otherwise. It then finishes itself. The adapter and page listener are
 * released in onDestroy.
 */
package com.dorrerio.kernel.parents.uis.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.uis.activities.password.LoginActivity;
import com.dorrerio.kernel.parents.uis.adapters.TransitionViewPagerAdapter;
import com.dorrerio.kernel.parents.uis.widgets.viewpager.ViewPagerIndicator;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.AFUtil;

public class TransitionActivity extends BaseActivity implements TransitionViewPagerAdapter.IJump, ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_transition)
    ViewPager vpTransition;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;

    private TransitionViewPagerAdapter mPagerAdapter;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setTransparent(this);
        return R.layout.activity_transition;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPagerAdapter = new TransitionViewPagerAdapter(this);
        mPagerAdapter.setJump(this);
        vpTransition.setAdapter(mPagerAdapter);
        // A limit equal to the page count keeps every intro page alive while swiping.
        vpTransition.setOffscreenPageLimit(mPagerAdapter.getCount());
        vpTransition.addOnPageChangeListener(this);
        new ViewPagerIndicator.Builder(this, vpTransition, llIndicator, mPagerAdapter.getCount())
                .setDotHeightByDp(6)
                .setDotWidthByDp(24)
                .setMarginByDp(6)
                .setSelectorDrawable(R.drawable.ic_banner_indicator)
                .build();
    }

    @Override
    public void over() {
        DataSharedPreferences.saveLong("first_launch_version_code", AFUtil.getVersionCode(this));
        // Only the token decides the target; MainActivity checks the stored user itself.
        if (!TextUtils.isEmpty(DataSharedPreferences.getToken()))
            startActivity(MainActivity.class, getIntent().getBundleExtra("value_1"));
        else startActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        if (mPagerAdapter == null) {
            return;
        }
        // With three pages, index 2 hides the dots, while indexes 0 and 1 show them again after
        // swiping back.
        if (arg0 == mPagerAdapter.getCount() - 1) {
            llIndicator.setVisibility(View.GONE);
        } else {
            llIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // With the adapter nulled, any late onPageSelected call returns at its null check.
        mPagerAdapter = null;
        vpTransition.removeOnPageChangeListener(this);
        super.onDestroy();
    }
}
