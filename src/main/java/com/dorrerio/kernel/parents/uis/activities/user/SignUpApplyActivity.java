/*
 * Collects an enrollment application and submits it. The baby comes from `LeadSignBabyActivity`
 * (request 4002) and the school from `SchoolListActivity` (request 4001). The parent name and
 * phone are pre-filled from the stored user, and the product is picked from the
 * `SignUpApplyClassify` values. `onActivityResult` keeps the chosen school in `schoolId` and the
 * baby code in a view tag, and `applyRequest` reads both back. `applyRequest` checks the fields in
 * a fixed order and stops with a toast at the first one missing. It then posts the collected
 * parameters. On success it opens `ApplySuccessActivity` with the returned apply id and finishes
 * with `RESULT_OK`.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.SignApplyResultEntity;
import com.dorrerio.kernel.parents.entities.UserBabyEntity;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.dialogs.BirthdayDialog;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.KeyBoardUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class SignUpApplyActivity extends BaseSwipeBackActivity {

    @BindView(R.id.tv_baby_name)
    TextView tvBabyName;
    @BindView(R.id.et_parent_name)
    EditText etParentName;
    @BindView(R.id.et_parent_phone)
    EditText etParentPhone;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_parent_product)
    TextView tvProduct;
    @BindView(R.id.et_parent_address)
    TextView etAddress;
    @BindView(R.id.et_parent_need)
    EditText etParentNeed;
    @BindView(R.id.tv_baby_school)
    TextView tvBabySchool;

    private BirthdayDialog birthdayDialog;
    /**
     * Holds the enum values in declaration order; the picker's selected index points straight into
     * this list.
     */
    private List<Constants.SignUpApplyClassify> typeEntities;
    /**
     * -1 marks "no school chosen"; `applyRequest` rejects it, and it is also passed to the school
     * list.
     */
    private long schoolId = -1;//学校id

    @Override
    protected String getTitleText() {
        return "报名申请表";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sign_up_apply;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        typeEntities = new ArrayList<>(Arrays.asList(Constants.SignUpApplyClassify.values()));
        UserEntity userBean = DataSharedPreferences.getUserBean();
        // The name and phone are pre-filled only when a user is stored; otherwise both fields keep
        // their layout contents.
        if (userBean != null) {
            etParentName.setText(CommonUtil.getNoneEmptyDefault(userBean.getNick(), " "));
            etParentPhone.setText(CommonUtil.getNoneEmptyDefault(userBean.getMobile(), " "));
        }
    }

    @OnClick({R.id.ll_baby_name, R.id.tv_commit, R.id.tv_parent_product, R.id.tv_baby_school})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_baby_name:
                // Request code 4002 is matched in `onActivityResult` to read the chosen baby.
                startActivityForResult(LeadSignBabyActivity.class, 4002);
                break;
            case R.id.tv_commit:
                applyRequest();
                break;
            case R.id.tv_parent_product:
                // `options1` is the index into `typeEntities`, for example index 0 selects
                // `values()[0]`. The text shows the constant's `toString`, while the tag keeps the
                // constant itself for `applyRequest`.
                OptionsPickerView addressOptions = new OptionsPickerBuilder(SignUpApplyActivity.this, (options1, option2, options3, v) -> {
                    tvProduct.setText(typeEntities.get(options1).toString());
                    tvProduct.setTag(typeEntities.get(options1));
                }).setTitleBgColor(0xFFF9F9F9)
                        .setSubmitColor(0xFF46B456)
                        .setSubCalSize(17)
                        .setLineSpacingMultiplier(2.0f)
                        .setCancelColor(0xFF46B456)
                        .setSubCalSize(17)
                        .build();
                addressOptions.setPicker(typeEntities);
                // The keyboard is closed first so it does not cover the picker.
                KeyBoardUtils.closeKeybord(this);
                addressOptions.show();
                break;
            case R.id.tv_baby_school:
                Bundle bundle = new Bundle();
                // Sends the current selection, or -1 if there is none.
                bundle.putLong("value_1", schoolId);
                startActivityForResult(SchoolListActivity.class, 4001, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens, or results without data, leave the current choices untouched.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 4001:
                    // A missing extra yields -1, which keeps the "no school" state.
                    schoolId = data.getLongExtra("value_1", -1);
                    tvBabySchool.setText(CommonUtil.getNoneNullStr(data.getStringExtra("value_2")));
                    break;
                case 4002:
                    UserBabyEntity babyEntity = data.getParcelableExtra("value_1");
                    if (babyEntity != null) {
                        tvBabyName.setText(CommonUtil.getNoneNullStr(babyEntity.getBabyName()));
                        // The baby code is stored as the tag because the visible text is only the
                        // name; it is sent as `targetBabyCode`.
                        tvBabyName.setTag(babyEntity.getBabyCode());
                    }
                    break;
            }
        }
    }

    /**
     * Each check returns early, so only the first missing field gets a toast and nothing is sent.
     * The params map is filled as the checks pass.
     */
    private void applyRequest() {
        Map<String, Object> params = new HashMap<>();
        if (CommonUtil.editTextIsEmpty(tvBabyName)) {
            showToast("请输入学员姓名");
            return;
        }
        params.put("targetBabyCode", tvBabyName.getTag());
        if (schoolId == -1) {
            showToast("请选择报名学校");
            return;
        }
        params.put("schoolId", schoolId);
        if (CommonUtil.editTextIsEmpty(etParentName)) {
            showToast("请输入家长姓名");
            return;
        }
        params.put("parentsName", CommonUtil.getEditText(etParentName));
        if (CommonUtil.editTextIsEmpty(etParentPhone)) {
            showToast("请输入联系电话");
            return;
        }
        // Only short numbers are rejected: 10 digits fails, while 11 or more passes.
        if (CommonUtil.getEditText(etParentPhone).length() < 11) {
            showToast("联系电话不足11位");
            return;
        }
        params.put("mobile", CommonUtil.getEditText(etParentPhone));
        if (CommonUtil.editTextIsEmpty(etAddress)) {
            showToast("请输入小区");
            return;
        }
        params.put("address", CommonUtil.getEditText(etAddress));
        if (CommonUtil.editTextIsEmpty(tvProduct)) {
            showToast("请选择产品");
            return;
        }
        // The tag is only set by the picker callback, and `name()` sends the enum constant's name
        // rather than the displayed text.
        params.put("product", ((Constants.SignUpApplyClassify) tvProduct.getTag()).name());
        // Key needs are optional and sent even when empty.
        params.put("keyNeeds", CommonUtil.getEditText(etParentNeed));
        showProgressDialog(R.string.wait);
        // Disabled to block duplicate submissions; both callbacks enable it again.
        tvCommit.setEnabled(false);
        NetService.getInstance().applyAdd(params)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<SignApplyResultEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        tvCommit.setEnabled(true);
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(SignApplyResultEntity data) {
                        tvCommit.setEnabled(true);
                        hideProgress();
                        Bundle bundle = new Bundle();
                        bundle.putLong("value_1", data.getApplyId());
                        startActivity(ApplySuccessActivity.class, bundle);
                        // The result is set before `finish` so the caller receives `RESULT_OK`.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
