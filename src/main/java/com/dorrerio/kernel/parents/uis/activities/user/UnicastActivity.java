/*
 * Hosts HomepageFragment inside fl_content and passes activity results on to it. init either
 * reuses the fragment already in that container or adds a new one. It stores the fragment in
 * currentFragment so onActivityResult can forward to it.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.fragments.main.HomepageFragment;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class UnicastActivity extends BaseSwipeBackActivity {
    /**
     * Null until init runs; after that it holds the fragment in fl_content.
     */
    private BaseFragment currentFragment;

    /**
     * Does nothing here; the fragment is set up in init.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // A new fragment is created only when none is held or restored yet.
        if (null == currentFragment) currentFragment = (BaseFragment) fm.findFragmentById(R.id.fl_content);
        if (null == currentFragment) {
            currentFragment = new HomepageFragment();
            ft.add(R.id.fl_content, currentFragment);
        }
        // commitAllowingStateLoss lets the commit go through even after state was saved. The cost
        // is that the change can be lost if the activity is later restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before init has set a fragment are not forwarded.
        if (null != currentFragment) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this,  true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_unicast;
    }

    @Override
    protected String getTitleText() {
        return "推荐播单";
    }
}
