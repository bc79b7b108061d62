/*
 * Hosts MatronBabyFragment in fl_content, built with the day from "value_1" (now when absent). It
 * marks the fragment visible again on every resume except the first.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.growth;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.fragments.matronmain.MatronBabyFragment;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;

public class BabyNewGrowthActivity extends BaseSwipeBackActivity {
    /**
     * Either the restored fragment or the one created in initViews.
     */
    private MatronBabyFragment matronBabyFragment;
    /**
     * False until the first onResume, so the first resume does not re-signal visibility.
     */
    private boolean notFirstIn;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A fragment restored with the activity is kept rather than covered by a second one.
        matronBabyFragment = (MatronBabyFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (matronBabyFragment != null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Defaults to the current time when the intent has no "value_1".
        matronBabyFragment = MatronBabyFragment.newParantInstance(getIntent().getLongExtra("value_1", System.currentTimeMillis()));
        transaction.add(R.id.fl_content, matronBabyFragment);
        // Commits even if state was already saved, so the add can be lost in that case.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public int getContentViewId() {
        // The status bar is made transparent here, when the layout id is requested.
        StatusBarUtil.setTransparent(this, false);
        return R.layout.activity_baby_growth_new;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes call setUserVisibleHint(true) so the fragment treats itself as shown
        // again.
        if (notFirstIn) {
            if (matronBabyFragment != null) {
                matronBabyFragment.setUserVisibleHint(true);
            }
        } else {
            notFirstIn = true;
        }
    }

    @Override
    protected String getTitleText() {
        return "成长方案";
    }
}
