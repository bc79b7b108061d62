/*
 * Confirmation screen shown after a successful sign-up. It offers two actions: open the details of
 * this sign-up, passing along the id it was launched with, or leave through
 * ActivityUtil.finishAllNotMain().
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

/**
 * 报名成功
 */
public class ApplySuccessActivity extends BaseSwipeBackActivity {

    /**
     * Sign-up id from the "value_1" extra, defaulting to 0; it is read in getTitleText and only
     * forwarded to the details screen.
     */
    private long applyId;

    @Override
    protected String getTitleText() {
        applyId = getIntent().getLongExtra("value_1", 0);
        return "报名成功";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    public void onViewClicked(View view) {
        // Taps arriving too close together are ignored, so one tap cannot open the details screen
        // twice.
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_look_details:
                Bundle bundle = new Bundle();
                bundle.putLong("value_1", applyId);
                startActivity(SignUpDetailsActivity.class, bundle);
                // Finishing after starting the details screen takes this confirmation screen off
                // the back stack.
                finish();
                break;
            case R.id.tv_go_home:
                ActivityUtil.finishAllNotMain();
                break;
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sign_up_success;
    }
}
