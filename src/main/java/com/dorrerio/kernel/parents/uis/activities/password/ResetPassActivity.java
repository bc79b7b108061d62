/*
 * Resets a forgotten password from a phone number, an SMS code and a new password typed twice. It
 * follows the register screen's pattern: bound views, a clear icon per field, keyboard padding,
 * and one click method branching on the view id. The submit path checks each field locally,
 * disables the button, shows a progress dialog and sends resetPassword. An error re-enables the
 * form. Success hides the dialog, shows a toast and finishes the screen.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.AgreementActivity;
import com.dorrerio.kernel.parents.utils.CheckCodePresenter;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.SoftKeyboardUtils;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.ScreenUtil;

/**
 * Forgotten password: phone, SMS code (type FORGET) and the new password twice. On success the
 * screen closes and the login screen below it is shown again.
 */
public class ResetPassActivity extends BaseSwipeBackActivity {

    /**
     * Assigned by ResetPassActivity_ViewBinding; they must stay non-private under these names.
     */
    EditText edPhone;
    ImageView imgDeletePhone;
    EditText edCode;
    TextView tvCode;
    EditText edPassword;
    ImageView imgDeletePassword;
    EditText edRePass;
    ImageView imgDeleteRePass;
    TextView tvReset;
    ImageView imgNegotiationSelector;
    LinearLayout target;
    NestedScrollView nsv;
    FrameLayout root;
    ImageView imgLogo;

    /**
     * Minimum length of the new password; also used in the too-short message.
     */
    private static final int PASSWORD_MIN = 6;

    /**
     * Drives the code button tvCode; created in initViews.
     */
    private CheckCodePresenter checkCodePresenter;
    private SoftKeyboardUtils softKeyboardUtils;

    @Override
    public int getContentViewId() {
        // Makes the status bar transparent before the layout id is returned.
        StatusBarUtil.setTransparent(this, false);
        return R.layout.activity_reset_pass;
    }

    @Override
    protected String getTitleText() {
        return "重置密码";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Views are already bound by this point, so tvCode is non-null.
        checkCodePresenter = new CheckCodePresenter(this, tvCode);
        watchClear(edPhone, imgDeletePhone);
        watchClear(edPassword, imgDeletePassword);
        // Repeat field gets its own clear icon, as the phone and new password fields do.
        watchClear(edRePass, imgDeleteRePass);
        // The agreement is ticked by default, as on the login screen.
        imgNegotiationSelector.setSelected(true);
        softKeyboardUtils = new SoftKeyboardUtils(this, root);
        // The padding update runs on nsv's UI queue, 400 ms after the keyboard opens and 50 ms
        // after it closes.
        softKeyboardUtils.setOnKeyboardChangeListener((open, keyboardHeight, windowHeight) ->
                nsv.postDelayed(() -> updateTargetPadding(open, keyboardHeight, windowHeight), open ? 400 : 50));
    }

    /**
     * The clear icon of a field shows only while the field holds text.
     */
    private void watchClear(EditText editText, View clear) {
        clear.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Pads target so the bottom of the form stays above the keyboard (as on the login screen).
     */
    private synchronized void updateTargetPadding(boolean open, int keyboardHeight, int windowHeight) {
        // Example: window 1800, nsv top 250, height 1300 and a 66 px margin leave 1800 − 1484 =
        // 316 px free. A 700 px keyboard then gives 384 px of padding, and while any padding is
        // set, further open events change nothing.
        if (open && target.getPaddingBottom() == 0) {
            int[] locations = new int[2];
            nsv.getLocationOnScreen(locations);
            int overHeight = keyboardHeight - (windowHeight - (locations[1] + nsv.getHeight() - ScreenUtil.dp2px(22.0F)));
            target.setPadding(target.getPaddingLeft(), target.getPaddingTop(), target.getPaddingRight(), Math.max(0, overHeight));
        }
        // Closing the keyboard restores zero padding only when padding was added.
        if (!open && target.getPaddingBottom() != 0) {
            target.setPadding(target.getPaddingLeft(), target.getPaddingTop(), target.getPaddingRight(), 0);
        }
    }

    public void onViewClicked(View view) {
        // Clicks that beFastClick flags do nothing.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_delete_phone:
                edPhone.setText("");
                break;
            case R.id.img_delete_password:
                edPassword.setText("");
                break;
            case R.id.img_delete_re_pass:
                edRePass.setText("");
                break;
            case R.id.tv_code:
                // Same presenter as on the register screen, with the FORGET code type.
                checkCodePresenter.getCode(CommonUtil.getEditText(edPhone), CheckCodePresenter.VerifyCodeType.FORGET);
                break;
            case R.id.tv_reset:
                onResetClick();
                break;
            case R.id.fl_select:
                imgNegotiationSelector.setSelected(!imgNegotiationSelector.isSelected());
                break;
            case R.id.tv_user_negotiation:
                AgreementActivity.start(this, Constants.AgreementType.AGREEMENT);
                break;
            case R.id.tv_private_negotiation:
                AgreementActivity.start(this, Constants.AgreementType.PRIVACY);
                break;
        }
    }

    /**
     * Checks in order: phone, code, new password (at least 6 characters), repeat, agreement.
     */
    private void onResetClick() {
        // All four values are read first; the checks below decide whether they are sent.
        String mobile = CommonUtil.getEditText(edPhone);
        String code = CommonUtil.getEditText(edCode);
        String password = CommonUtil.getEditText(edPassword);
        String rePassword = CommonUtil.getEditText(edRePass);
        if (CommonUtil.editTextIsEmpty(edPhone)) {
            showToast(R.string.please_phone);
            return;
        }
        if (CommonUtil.editTextIsEmpty(edCode)) {
            showToast(R.string.please_code);
            return;
        }
        if (CommonUtil.editTextIsEmpty(edPassword)) {
            showToast(R.string.please_password);
            return;
        }
        // Example: "abc12" has 5 characters and is rejected.
        if (password.length() < PASSWORD_MIN) {
            showToast(String.format("密码不能少于%s位", PASSWORD_MIN));
            return;
        }
        // Exact, case-sensitive match; "abc123" and "abc124" fail here even though both pass the
        // length check.
        if (!password.equals(rePassword)) {
            showToast("两次输入的密码不一致");
            return;
        }
        if (!imgNegotiationSelector.isSelected()) {
            showToast(R.string.please_agreement);
            return;
        }
        // Stays disabled on success, since the screen finishes; only the error path turns it back
        // on.
        tvReset.setEnabled(false);
        showProgressDialog(R.string.wait);
        // NetApi's field order is (mobile, code, newPassword), whatever NetService's parameter
        // names say.
        NetService.getInstance().resetPassword(mobile, code, password)
                .compose(this.<String>bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // The dialog is hidden and the button re-enabled so the user can correct
                        // the input.
                        hideProgress();
                        tvReset.setEnabled(true);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(String data) {
                        // After finish, the screen below is shown and the user logs in with the
                        // new password.
                        hideProgress();
                        showToast("密码重置成功，请重新登录");
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Guards against onDestroy running without initViews having created the listener.
        if (softKeyboardUtils != null) {
            softKeyboardUtils.disable();
        }
        super.onDestroy();
    }
}
