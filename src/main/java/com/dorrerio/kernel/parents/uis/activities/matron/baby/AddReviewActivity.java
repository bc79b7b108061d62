/*
 * Lets the user pick one of four review types and then opens AddExplainActivity for it. type
 * starts as DIMENSION, matching the tvDimension selection set in initViews. Each type tap selects
 * only its own TextView and stores that ReviewType name. Tapping next checks the baby's age using
 * the banner bean read in getTitleText, then passes the bean and the type on under value_1 and
 * value_2.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.MatronHomepageBanner;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class AddReviewActivity extends BaseSwipeBackActivity {
    TextView tvChild;
    TextView tvComprehensive;
    TextView tvCore;
    TextView tvDimension;
    TextView tvNext;
    /**
     * This default matches the view selected in initViews, so next works even if no type is
     * tapped.
     */
    private String type = Constants.ReviewType.DIMENSION.name();
    private MatronHomepageBanner bean;

    @Override
    protected String getTitleText() {
        // The bean is read here and used only by the tv_next branch.
        bean = getIntent().getParcelableExtra("value_1");
        return "新增测评";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvDimension.setSelected(true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_review;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each of the four type branches selects one view and deselects the other three, so
            // the selected view and type always agree.
            case R.id.tv_dimension:
                tvDimension.setSelected(true);
                tvCore.setSelected(false);
                tvChild.setSelected(false);
                tvComprehensive.setSelected(false);
                type = Constants.ReviewType.DIMENSION.name();
                break;
            case R.id.tv_core:
                tvDimension.setSelected(false);
                tvCore.setSelected(true);
                tvChild.setSelected(false);
                tvComprehensive.setSelected(false);
                type = Constants.ReviewType.CORE.name();
                break;
            case R.id.tv_child:
                tvDimension.setSelected(false);
                tvCore.setSelected(false);
                tvChild.setSelected(true);
                tvComprehensive.setSelected(false);
                type = Constants.ReviewType.CHILD.name();
                break;
            case R.id.tv_comprehensive:
                tvDimension.setSelected(false);
                tvCore.setSelected(false);
                tvChild.setSelected(false);
                tvComprehensive.setSelected(true);
                type = Constants.ReviewType.COMPREHENSIVE.name();
                break;
            case R.id.tv_next:
                // Every type except CHILD is blocked when getMonthDays returns more than 36. For
                // example, 40 with CORE shows the toast and stays on this screen, while 40 with
                // CHILD proceeds.
                int days = TimeUtil.getMonthDays(bean.getBabyBirthday());
                // The literal "CHILD" equals ReviewType.CHILD.name(), which is what the tv_child
                // branch stores.
                if (!type.equals("CHILD") && days > 36) {
                    showToast("该测评只针对1-36个月以内的宝宝");
                    return;
                }
                Bundle extras = new Bundle();
                // AddExplainActivity reads these same two keys in its getTitleText.
                extras.putParcelable("value_1", bean);
                extras.putString("value_2", type);
                startActivity(AddExplainActivity.class, extras);
                break;
            default:
                break;
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }
}
