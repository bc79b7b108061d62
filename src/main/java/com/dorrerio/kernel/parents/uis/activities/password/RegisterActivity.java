/*
 * Collects a phone number, SMS code and password, checks them locally, then sends a register
 * request whose answer is a login result. The bound views come from RegisterActivity_ViewBinding,
 * and every click goes through onViewClicked. A keyboard listener pads the form so it stays
 * visible while typing. A successful answer goes to role choice, to the family survey, or through
 * the optional IM login to loginSuccess, which saves the session and opens MainActivity. The
 * progress dialog and the disabled register button stay up until one of these branches or the
 * error callback ends them.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.LoginResultEntity;
import com.dorrerio.kernel.parents.entities.RegisterIdEntity;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.AgreementActivity;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.utils.CheckCodePresenter;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.SoftKeyboardUtils;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.dorrerio.kernel.parents.utils.TIMClanUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.orhanobut.logger.Logger;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import org.greenrobot.eventbus.EventBus;

/**
 * Registration by phone, SMS code (type REGISTER) and password. The answer is a login result and
 * is routed as a login is: a new account has no role yet and goes to SwitchRoleActivity.
 */
public class RegisterActivity extends BaseSwipeBackActivity {

    /**
     * Assigned by RegisterActivity_ViewBinding.
     */
    FrameLayout root;
    NestedScrollView nsv;
    LinearLayout target;
    EditText edPhone;
    ImageView imgDeletePhone;
    EditText edCode;
    TextView tvCode;
    EditText edPassword;
    ImageView imgDeletePassword;
    TextView tvRegister;
    ImageView imgNegotiationSelector;

    /**
     * Minimum password length; also inserted into the too-short message.
     */
    private static final int PASSWORD_MIN = 6;

    /**
     * Created in initViews with tvCode, the code button it drives.
     */
    private CheckCodePresenter checkCodePresenter;
    /**
     * Created in initViews and disabled in onDestroy; still null if initViews never ran.
     */
    private SoftKeyboardUtils softKeyboardUtils;

    @Override
    public int getContentViewId() {
        // Sets the status bar as a side effect, just before the layout id is returned.
        StatusBarUtil.setTransparent(this, false);
        return R.layout.activity_register;
    }

    @Override
    protected String getTitleText() {
        return "注册";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Runs after binding, so tvCode and the other views are already non-null here.
        checkCodePresenter = new CheckCodePresenter(this, tvCode);
        watchClear(edPhone, imgDeletePhone);
        watchClear(edPassword, imgDeletePassword);
        imgNegotiationSelector.setSelected(true);
        softKeyboardUtils = new SoftKeyboardUtils(this, root);
        // The padding update is posted to nsv's queue on the UI thread, 400 ms after the keyboard
        // opens and 50 ms after it closes.
        softKeyboardUtils.setOnKeyboardChangeListener((open, keyboardHeight, windowHeight) ->
                nsv.postDelayed(() -> updateTargetPadding(open, keyboardHeight, windowHeight), open ? 400 : 50));
    }

    /**
     * Sets the icon's starting state from the current text, then updates it after every edit.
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
        // Example: window 2000, nsv top 300, height 1400 and a 22 dp margin of 66 px leave 2000 −
        // (300 + 1400 − 66) = 366 px below the form. An 800 px keyboard then gives 434 px of
        // padding, and a 300 px keyboard gives −66, clamped to 0. The zero-padding check makes a
        // repeated open event leave the padding unchanged.
        if (open && target.getPaddingBottom() == 0) {
            int[] locations = new int[2];
            nsv.getLocationOnScreen(locations);
            int overHeight = keyboardHeight - (windowHeight - (locations[1] + nsv.getHeight() - ScreenUtil.dp2px(22.0F)));
            target.setPadding(target.getPaddingLeft(), target.getPaddingTop(), target.getPaddingRight(), Math.max(0, overHeight));
        }
        // On close, the padding is reset only if it was set.
        if (!open && target.getPaddingBottom() != 0) {
            target.setPadding(target.getPaddingLeft(), target.getPaddingTop(), target.getPaddingRight(), 0);
        }
    }

    public void onViewClicked(View view) {
        // Clicks that beFastClick flags are dropped before any branch runs.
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
            case R.id.tv_code:
                // Passes the raw phone text; the presenter is left to use it to send a code of
                // type REGISTER.
                checkCodePresenter.getCode(CommonUtil.getEditText(edPhone), CheckCodePresenter.VerifyCodeType.REGISTER);
                break;
            case R.id.tv_register:
                onRegisterClick();
                break;
            case R.id.tv_login:
                // Back to the login screen this one was opened from.
                finish();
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
     * Checks in order: phone, code, password (at least 6 characters), agreement.
     */
    private void onRegisterClick() {
        // Read up front, but used only after the emptiness checks pass.
        String mobile = CommonUtil.getEditText(edPhone);
        String code = CommonUtil.getEditText(edCode);
        String password = CommonUtil.getEditText(edPassword);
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
        // Counts characters of the read text; for example "12345" (5) is rejected and "123456"
        // passes.
        if (password.length() < PASSWORD_MIN) {
            showToast(String.format("密码不能少于%s位", PASSWORD_MIN));
            return;
        }
        if (!imgNegotiationSelector.isSelected()) {
            showToast(R.string.please_agreement);
            return;
        }
        // Blocks repeat submissions; both callbacks turn the button back on.
        tvRegister.setEnabled(false);
        showProgressDialog(R.string.wait);
        // NetApi's field order is (mobile, code, password), whatever NetService's parameter names
        // say.
        NetService.getInstance().register(mobile, code, password)
                .compose(this.<LoginResultEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<LoginResultEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On error the user stays on the form with the server's display message.
                        hideProgress();
                        tvRegister.setEnabled(true);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(LoginResultEntity result) {
                        tvRegister.setEnabled(true);
                        // A null result and a result without a user both end in ResultException
                        // with code 9000, not in a route.
                        UserEntity user = result == null ? null : result.getUser();
                        if (user == null) {
                            throw new ResultException(9000, "空指针");
                        }
                        // No role code yet (the case for a new account): SwitchRoleActivity gets
                        // the whole result under "value_1" and this screen closes.
                        if (TextUtils.isEmpty(user.getRoleCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("value_1", result);
                            startActivity(SwitchRoleActivity.class, bundle);
                            hideProgress();
                            finish();
                        } else if (Constants.RoleCodeType.beParents(user.getRoleCode()) && user.isNeedFill()) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("value_1", result);
                            bundle.putBoolean("value_2", true);
                            startActivity(FamilyInfoSurveyActivity.class, bundle);
                            hideProgress();
                            finish();
                        } else {
                            // On this path the progress dialog stays up until loginSuccess hides
                            // it.
                            loginTIM(result);
                        }
                    }
                });
    }

    /**
     * As with a password login, the account is logged in whether the IM login works or not.
     */
    private void loginTIM(LoginResultEntity result) {
        // With IM turned off, the session is saved straight away.
        if (!Constants.OPEN_TIM) {
            loginSuccess(result);
            return;
        }
        final UserEntity user = result.getUser();
        TUIKit.login(user.getImIdentifier(), user.getImUserSig(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Pushes the user's profile to the IM side before the session is saved.
                TIMClanUtils.getInstance().modifySelfProfile(user);
                loginSuccess(result);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // The failure is only logged, and the flow goes on to loginSuccess as on success.
                Logger.d(String.format("TIM login failed.\ncode: %s\nerrmsg: %s", errCode, errMsg));
                loginSuccess(result);
            }
        });
    }

    private void loginSuccess(LoginResultEntity result) {
        // Token, user and baby code are stored before MainActivity is started.
        DataSharedPreferences.saveToken(result.getToken());
        UserEntity user = result.getUser();
        DataSharedPreferences.saveUserBean(user);
        DataSharedPreferences.saveBabyCode(user.getBabyCode());
        ActivityUtil.finishAllNotLogin();
        startActivity(MainActivity.class);
        // Posts an empty RegisterIdEntity to any EventBus subscribers.
        EventBus.getDefault().post(new RegisterIdEntity());
        hideProgress();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disables the keyboard listener before the base class tears down.
        if (softKeyboardUtils != null) {
            softKeyboardUtils.disable();
        }
        super.onDestroy();
    }
}
