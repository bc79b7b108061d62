/*
 * Changes the account's mobile number using a verification code. tv_code asks CheckCodePresenter
 * for a code for the typed number, and tv_ensure submits the number and the code. On success the
 * stored login info is cleared, the new number is saved as the login name, other screens are
 * closed and LoginActivity opens, so the user signs in again. On error the server message is shown
 * and submit is enabled again.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CheckCodePresenter;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class ModifyMobileActivity extends BaseSwipeBackActivity {
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Created in initViews with tvCode passed in, and must exist before any tv_code click is
     * handled.
     */
    private CheckCodePresenter checkCodePresenter;

    @Override
    protected String getTitleText() {
        return "修改手机号";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        checkCodePresenter = new CheckCodePresenter(this, tvCode);
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows tvTips only when the field holds exactly 11 characters; at 10 or 12
                // characters it is hidden again.
                tvTips.setVisibility(editable.length() == 11 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick({R.id.tv_code, R.id.tv_ensure})
    public void onViewClicked(View view) {
        // A fast repeat tap is ignored.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_code:
                // Requests a code for the number exactly as typed, with the BIND type; no check is
                // made on the number here first.
                checkCodePresenter.getCode(CommonUtil.getEditText(etMobile), CheckCodePresenter.VerifyCodeType.BIND);
                break;
            case R.id.tv_ensure:
                modify();
                break;
        }
    }

    /**
     * Checks only that the number and the code are non-empty; length and format are left to the
     * server.
     */
    private void modify() {
        if (TextUtils.isEmpty(CommonUtil.getEditText(etMobile))) {
            showToast(getString(R.string.please_phone));
            return;
        }
        if (TextUtils.isEmpty(CommonUtil.getEditText(etCode))) {
            showToast(getString(R.string.please_code));
            return;
        }
        showProgressDialog(getString(R.string.wait));
        // Submit stays disabled while the request is pending, which blocks a second request; both
        // callbacks enable it again.
        tvEnsure.setEnabled(false);
        NetService.getInstance().modifyMobile(CommonUtil.getEditText(etMobile),
                CommonUtil.getEditText(etCode))
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                        tvEnsure.setEnabled(true);
                    }

                    @Override
                    public void onResultNext(JsonElement jsonElement) {
                        // Login info is cleared before the new number is saved as the login name,
                        // so the clear does not remove the saved name.
                        DataSharedPreferences.clearLoginInfo();
                        DataSharedPreferences.saveLoginName(CommonUtil.getEditText(etMobile));
                        hideProgress();
                        tvEnsure.setEnabled(true);
                        showToast("操作成功");
                        // Closes every other screen before opening LoginActivity, and this screen
                        // then finishes too.
                        ActivityUtil.finishAllNotThis("ModifyMobileActivity");
                        startActivity(LoginActivity.class);
                        finish();
                    }
                });
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_modify_mobile;
    }
}
