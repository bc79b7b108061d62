/*
 * Lets the user choose between two feedback kinds and opens FeedBackActivity with request code
 * 4001. The choice is passed as boolean "value_1": false for tv_shool and true for tv_advice. When
 * that screen returns RESULT_OK for 4001, this screen passes RESULT_OK on and finishes.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class AddAdviceTypeActivity extends BaseSwipeBackActivity {
    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        // For any other view id the bundle stays empty; only the two bound ids set "value_1".
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_shool:
                bundle.putBoolean("value_1", false);
                break;
            case R.id.tv_advice:
                bundle.putBoolean("value_1", true);
                break;
        }
        startActivityForResult(FeedBackActivity.class,4001,bundle);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 4001 closes this screen, so cancelling feedback returns
        // the user to the choice.
        if(RESULT_OK==resultCode&&4001==requestCode){
            setResult(RESULT_OK);
            finish();
        }
    }
    @Override
    protected String getTitleText() {
        return "投诉建议";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_advice_type;
    }
}
