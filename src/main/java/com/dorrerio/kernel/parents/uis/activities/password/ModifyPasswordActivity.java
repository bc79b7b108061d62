/*
 * Changes the login password. The form needs the old password, a new one of at least 6 characters
 * and a matching re-entry, then calls modifyPassword on the server. On success it closes other
 * screens and opens LoginActivity so the user signs in again. On error it shows the server message
 * and enables submit again.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class ModifyPasswordActivity extends BaseSwipeBackActivity {
    @BindView(R.id.et_old_pass)
    EditText etOldPass;
    @BindView(R.id.et_new_pass)
    EditText etNewPass;
    @BindView(R.id.et_re_pass)
    EditText etRePass;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;


    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    /**
     * The checks run in a fixed order and stop with a toast at the first failure: old password
     * empty, new password empty, new password shorter than 6, re-entry empty, mismatch.
     */
    @OnClick(R.id.tv_ensure)
    public void onViewClicked() {
        if (beFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(CommonUtil.getEditText(etOldPass))) {
            showToast("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(CommonUtil.getEditText(etNewPass))) {
            showToast("请输入新密码");
            return;
        }
        // Counts the characters of the text as returned: "abc12" (5) fails and "abc123" (6)
        // passes.
        if (CommonUtil.getEditText(etNewPass).length() < 6) {
            showToast("新密码长度不足6位");
            return;
        }
        if (TextUtils.isEmpty(CommonUtil.getEditText(etRePass))) {
            showToast("请再次输入密码");
            return;
        }
        // TextUtils.equals compares the text exactly, so a re-entry that differs only in letter
        // case fails.
        if (!TextUtils.equals(CommonUtil.getEditText(etNewPass), CommonUtil.getEditText(etRePass))) {
            showToast("两次输入的密码不一致");
            return;
        }
        showProgressDialog(getString(R.string.wait));
        // Submit stays disabled until a callback runs, which blocks a second request.
        tvEnsure.setEnabled(false);

        NetService.getInstance().modifyPassword(CommonUtil.getEditText(etOldPass),
                CommonUtil.getEditText(etNewPass))
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // Error path: shows the server message, enables submit and hides progress,
                        // and the user stays on this screen.
                        showToast(ex.getDisplayMessage());
                        tvEnsure.setEnabled(true);
                        hideProgress();
                    }

                    @Override
                    public void onResultNext(JsonElement jsonElement) {
                        tvEnsure.setEnabled(true);
                        hideProgress();
                        showToast("修改密码成功");
                        ActivityUtil.finishAllNotThis("ResetPasswordActivity");
                        startActivity(LoginActivity.class);
                        finish();
                    }
                });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected String getTitleText() {
        return "修改登录密码";
    }
}
