/*
 * Shows a three-tab ranking screen, one RankingFragment per care category, with a transparent
 * status bar and the header padded to sit below it. getData fills mItems with label and type pairs
 * and then builds the pager, whose pages getContent creates by index from those types.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.abilityvalue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.TabPagerEntity;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.leo.afbaselibrary.uis.activities.BaseTabActivity;

public class AbilityValueRankingActivity extends BaseTabActivity<TabPagerEntity> {
    FrameLayout flHead;

    @Override
    public int getContentViewId() {
        // Runs as a side effect when the base class asks for the layout id.
        StatusBarUtil.setTransparent(this, true);
        return R.layout.activity_ability_value_ranking;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        StatusBarUtil.setHeadViewPaddingNoInit(this, flHead);
    }

    @Override
    protected String getTitleText() {
        return "排行榜";
    }

    @Override
    protected void getData() {
        mItems.add(new TabPagerEntity("生活护理", "NURSING"));
        mItems.add(new TabPagerEntity("营养辅食", "NUTRITION"));
        mItems.add(new TabPagerEntity("儿童教育", "EDUCATION"));
        // Keeps every tab's page alive once it has been created.
        mPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        initPager();
    }

    @Override
    public Fragment getContent(int position) {
        return RankingFragment.newInstance(mItems.get(position).getType());
    }
}
