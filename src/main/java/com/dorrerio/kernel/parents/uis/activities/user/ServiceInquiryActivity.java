/*
 * Shows four fixed service entries and loads nothing from the network, so the loading state ends
 * as soon as it starts. Taps reach onViewClicked through the listeners that
 * ServiceInquiryActivity_ViewBinding attaches. Each tap starts a Meiqia chat screen for the
 * scheduled group tied to that entry's view id.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

/**
 * 选择咨询类型
 */
public class ServiceInquiryActivity extends BaseStateLoadingActivity {

    /**
     * Colours the status bar with the primary colour and turns on light mode for it.
     */
    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }


    @Override
    protected void loadData() {
        // No request is made for this screen, so loading is reported as finished straight away.
        loadingComplete(0);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_service_inquiry;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected String getTitleText() {
        return "选择咨询类型";
    }

    // Each entry opens the Meiqia chat routed to its scheduled group
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_service1:
                startActivity(new MQIntentBuilder(this)
                        .setScheduledGroup("a9bfc5e5588166c5fc1f2d7a34222eea").build());
                break;
            case R.id.iv_service2:
                startActivity(new MQIntentBuilder(this)
                        .setScheduledGroup("dc42b1fa4517921cda5491ce0151d3ce").build());
                break;
            case R.id.iv_service3:
                startActivity(new MQIntentBuilder(this)
                        .setScheduledGroup("3ec44be3161cc511b31ef8e1d134bef0").build());
                break;
            case R.id.iv_service4:
                startActivity(new MQIntentBuilder(this)
                        .setScheduledGroup("d723c221f3446ac8030fdad32e4c03f0").build());
                break;
            // Ids other than the four service images are ignored.
            default:
                break;
        }
    }
}
