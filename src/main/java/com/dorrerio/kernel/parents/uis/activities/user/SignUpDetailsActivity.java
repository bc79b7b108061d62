/*
 * Shows the details of one enrollment application fetched by id. `getTitleText` reads the id from
 * the intent extra "value_1", defaulting to 0. `loadData` requests the details and fills ten text
 * views from the response, then calls `loadingComplete(0)`. On failure it shows the error message
 * and calls `loadingComplete(3)`.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.SignApplyDetailsEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import butterknife.BindView;

public class SignUpDetailsActivity extends BaseStateLoadingActivity {

    @BindView(R.id.tv_baby_name)
    TextView tvBabyName;
    @BindView(R.id.tv_baby_gender)
    TextView tvBabyGender;
    @BindView(R.id.tv_baby_date)
    TextView tvBabyDate;
    @BindView(R.id.tv_baby_age)
    TextView tvBabyAge;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.tv_parent_name)
    TextView tvParentName;
    @BindView(R.id.tv_parent_phone)
    TextView tvParentPhone;
    @BindView(R.id.tv_parent_address)
    TextView tvParentAddress;
    @BindView(R.id.tv_parent_product)
    TextView tvParentProduct;
    @BindView(R.id.tv_parent_need)
    TextView tvParentNeed;
    /**
     * Set in `getTitleText` and read in `loadData`, so it must be assigned before loading starts.
     */
    private long applyId;

    @Override
    protected String getTitleText() {
        applyId = getIntent().getLongExtra("value_1", 0);
        return "报名详情";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_signup_details;
    }

    @Override
    protected void loadData() {
        NetService.getInstance().applyDetails(applyId)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<SignApplyDetailsEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(SignApplyDetailsEntity data) {
                        tvBabyName.setText(CommonUtil.getNoneNullStr(data.getBabyName()));
                        tvBabyGender.setText(CommonUtil.getGenderValue(data.getBabyGender()));
                        // The same `getBabyAge` value feeds both the formatted date and the month
                        // age below.
                        tvBabyDate.setText(TimeUtil.getYMdTime(data.getBabyAge()));
                        tvBabyAge.setText(TimeUtil.getMonthAge(data.getBabyAge()));
                        tvSchoolName.setText(CommonUtil.getNoneNullStr(data.getSchoolName()));
                        tvParentName.setText(CommonUtil.getNoneNullStr(data.getParentsName()));
                        tvParentPhone.setText(CommonUtil.getNoneNullStr(data.getMobile()));
                        tvParentAddress.setText(CommonUtil.getNoneNullStr(data.getAddress()));
                        // The product value is turned into display text through
                        // `BabyCourseClassify`'s alias lookup.
                        tvParentProduct.setText(Constants.BabyCourseClassify.getAliasByValue(data.getProduct()));
                        tvParentNeed.setText(CommonUtil.getNoneNullStr(data.getKeyNeeds()));
                        loadingComplete(0);
                    }
                });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }
}
