/*
 * Runs the password login screen: it checks the phone, password and agreement selector, sends them
 * through NetService.login, and routes the result to a follow-up screen or to MainActivity. The
 * WeChat path starts at showLoginDialog and requestWx; AuthorizeUtils then calls back onComplete
 * or onError, which move to the main thread and reuse loginRequest with the WeChat login type.
 * setLoginEnabled(false) locks the login controls while a request is running, and the failure
 * paths unlock them again. A finished login stores the token, user and baby code, may sign into
 * TUIKit first, then closes other non-login activities. A soft-keyboard listener pads the form so
 * the fields stay above the keyboard.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.dorrerio.kernel.parents.uis.dialogs.LoginWaysDialog;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.KeyBoardUtils;
import com.dorrerio.kernel.parents.utils.SoftKeyboardUtils;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.dorrerio.kernel.parents.utils.TIMClanUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.orhanobut.logger.Logger;
import com.product.library.social.AuthorizeUser;
import com.product.library.social.AuthorizeUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * @des 登陆
 */

public class LoginActivity extends BaseSwipeBackActivity implements AuthorizeUtils.AuthorizeListener {
    /**
     * Views assigned by LoginActivity_ViewBinding. They are package-private so that class can set
     * them, and its unbind resets them to null.
     */
    View root;
    EditText edPhone;
    EditText edPassword;
    TextView tvLogin;
    TextView tvMoreLogin;
    ImageView imgNegotiationSelector;
    ImageView imgDeletePhone;
    ImageView imgDeletePassword;
    ImageView imgLogo;
    LinearLayout target;
    NestedScrollView nsv;

    /**
     * Created on the first WeChat attempt with this activity as its listener, then reused by later
     * attempts.
     */
    private AuthorizeUtils authorizeUtils;

    @Override
    public int getContentViewId() {
        // Makes the status bar transparent as a side effect before the layout id goes back to the
        // base class.
        StatusBarUtil.setTransparent(this, false);
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Stored login info is cleared whenever this screen initializes, before any new login is
        // made.
        DataSharedPreferences.clearLoginInfo();
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field has text, so deleting the last
                // character hides it again.
                imgDeletePhone.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                refreshLoginStatus();
            }
        });
        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The password clear button follows the same rule as the phone one.
                imgDeletePassword.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                refreshLoginStatus();
            }
        });
        // The two calls leave the selector selected, so the agreement starts accepted and
        // onLoginClick's agreement check passes until the user toggles it off through fl_select.
        imgNegotiationSelector.setSelected(false);
        imgNegotiationSelector.setSelected(true);
        softKeyboardUtils = new SoftKeyboardUtils(this, root);
        // Padding changes are delayed, by 400 ms after the keyboard opens and 50 ms after it
        // closes; the listener is disabled in onDestroy.
        softKeyboardUtils.setOnKeyboardChangeListener((open, keyboardHeight, windowHeight) -> {
            nsv.postDelayed(() -> updateTargetPadding(open, keyboardHeight, windowHeight), open ? 400 : 50);
        });
    }

    /**
     * Adds just enough bottom padding to target for the scroll view's bottom edge, less 22dp, to
     * clear the keyboard, and removes it on close; the padding checks make repeated events no-ops.
     * Example: window 2000px, keyboard 800px, nsv top 300 and height 1500, 22dp as 66px: 300 +
     * 1500 - 66 = 1734, space below is 2000 - 1734 = 266, padding 800 - 266 = 534px. A negative
     * result is clamped to 0.
     */
    private synchronized void updateTargetPadding(boolean open, int keyboardHeight, int windowHeight) {
        if (open && target.getPaddingBottom() == 0) {
            int[] locations = new int[2];
            nsv.getLocationOnScreen(locations);
            int overHeight = keyboardHeight - (windowHeight - (locations[1] + nsv.getHeight() - ScreenUtil.dp2px(22.0F)));
            target.setPadding(0, 0, 0, Math.max(0, overHeight));
        }
        if (!open && target.getPaddingBottom() != 0) {
            target.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected String getTitleText() {
        return "密码登录";
    }

    /**
     * Single handler for every click that LoginActivity_ViewBinding wires; beFastClick drops rapid
     * repeat taps before the id switch.
     */
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_delete_phone:
                // Clearing the text triggers the field's watcher, which then hides this clear
                // button.
                edPhone.setText("");
                break;
            case R.id.img_delete_password:
                edPassword.setText("");
                break;
            case R.id.tv_forget_password:
                startActivity(ResetPassActivity.class);
                break;
            case R.id.tv_login:
                onLoginClick();
                break;
            case R.id.tv_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.tv_more_login:
                showLoginDialog();
                break;
            case R.id.tv_user_negotiation:
                AgreementActivity.start(this, Constants.AgreementType.AGREEMENT);
                break;
            case R.id.tv_private_negotiation:
                AgreementActivity.start(this, Constants.AgreementType.PRIVACY);
                break;
            case R.id.fl_select:
                // Toggles agreement consent; onLoginClick refuses to log in while it is
                // unselected.
                imgNegotiationSelector.setSelected(!imgNegotiationSelector.isSelected());
                refreshLoginStatus();
                break;
        }
    }

    private void refreshLoginStatus() {
    }

    /**
     * Checks run in order: phone, then password, then agreement. The first failure shows its toast
     * and stops. Only after all three pass is the password login type sent, with no WeChat avatar
     * or nickname.
     */
    private void onLoginClick() {
        String account = CommonUtil.getEditText(edPhone);
        String password = CommonUtil.getEditText(edPassword);
        if (CommonUtil.editTextIsEmpty(edPhone)) {
            showToast(R.string.please_phone);
            return;
        }
        if (CommonUtil.editTextIsEmpty(edPassword)) {
            showToast(R.string.please_password);
            return;
        }
        if (!imgNegotiationSelector.isSelected()) {
            showToast(R.string.please_agreement);
            return;
        }
        loginRequest(account, password, Constants.LoginType.PASSWORD.name(), null, null);
    }

    private void showLoginDialog() {
        // Position 0 starts WeChat authorization, position 1 swaps this screen for
        // LoginCodeActivity, and any other position does nothing.
        LoginWaysDialog.Instance(new LoginWaysDialog.LoginSelectorListener() {
            @Override
            public void onPositionClicked(int position) {
                switch (position) {
                    case 0:
                        requestWx();
                        break;
                    case 1:
                        LoginActivity.this.startActivity(LoginCodeActivity.class);
                        LoginActivity.this.finish();
                        break;
                    default:
                        break;
                }
            }
        }, false).show(getSupportFragmentManager(), "选择登陆方式");
    }

    /**
     * Shows the wait dialog, creates the authorizer if needed, locks the controls and closes the
     * keyboard before asking WeChat to authorize; the result arrives in onComplete or onError.
     */
    private void requestWx() {
        showProgressDialog(R.string.wait);
        if (authorizeUtils == null) {
            authorizeUtils = new AuthorizeUtils(this, null);
            authorizeUtils.setAuthorizeListener(this);
        }
        setLoginEnabled(false);
        KeyBoardUtils.closeKeybord(this);
        showProgressDialog(getString(R.string.wait));
        authorizeUtils.authWechat();
    }

    /**
     * For a password login, account and password are the typed values. For WeChat, account is the
     * WeChat username and password is the login type name. Avatar and nickname are forwarded only
     * to BindMobileActivity.
     */
    private void loginRequest(String account, String password, String loginType, String weChatAvatar, String weChatNick) {
        setLoginEnabled(false);
        showProgressDialog(R.string.wait);
        NetService.getInstance().login(account, password, loginType)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<LoginResultEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // Every error goes through loginFailed, which hides the dialog, shows the
                        // server message and unlocks the controls; server codes 2000 and 2001 also
                        // get a second, more specific toast.
                        loginFailed(ex.getDisplayMessage());
                        if (ex.getCode() == 2000) {
                            showToast("账号不存在,请注册");
                        } else if (ex.getCode() == 2001) {
                            showToast("微信账号不存在");
                        }
                    }

                    @Override
                    public void onResultNext(LoginResultEntity loginResultEntity) {
                        // Controls are unlocked as soon as a result arrives, whichever branch
                        // follows.
                        setLoginEnabled(true);
                        // Routing order: a required phone binding comes first. After that, a user
                        // with no role goes to SwitchRoleActivity, and a beParents role that needs
                        // fill-in goes to FamilyInfoSurveyActivity. A beMatron role needing
                        // approval and every other case go to loginTIM.
                        if (loginResultEntity.isNeedPhone()) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("value_1", loginResultEntity);
                            bundle.putString("value_2", weChatAvatar);
                            bundle.putString("value_3", weChatNick);
                            // Unlike the other screen-changing branches, this one leaves
                            // LoginActivity open underneath.
                            startActivity(BindMobileActivity.class, bundle);
                            hideProgress();
                        } else {
                            UserEntity userBean = loginResultEntity.getUser();
                            if (userBean == null) {
                                // A result without a user becomes a ResultException thrown inside
                                // the callback, so the later branches and loginSuccess can rely on
                                // a non-null user.
                                throw new ResultException(9000, "空指针");
                            }
                            if (TextUtils.isEmpty(userBean.getRoleCode())) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("value_1", loginResultEntity);
                                startActivity(SwitchRoleActivity.class, bundle);
                                hideProgress();
                                finish();
                            } else if (Constants.RoleCodeType.beMatron(userBean.getRoleCode()) && userBean.isNeedApprove()) {
                                // This branch and the final else both call loginTIM, so an
                                // approval-pending beMatron user continues like a normal login
                                // here.
                                loginTIM(2, loginResultEntity);
                            } else if (Constants.RoleCodeType.beParents(userBean.getRoleCode()) && userBean.isNeedFill()) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("value_1", loginResultEntity);
                                bundle.putBoolean("value_2", true);
                                startActivity(FamilyInfoSurveyActivity.class, bundle);
                                hideProgress();
                                finish();
                            } else {
                                loginTIM(2, loginResultEntity);
                            }
                        }
                    }
                });
    }

    /**
     * When Constants.OPEN_TIM is set, signs into TUIKit with the user's IM identifier and
     * signature. Success and error both update the IM profile, call quitGroup and go on to
     * loginSuccess, so an IM failure is only logged and never stops the login.
     */
    private void loginTIM(int i, LoginResultEntity loginResultEntity) {
        if (Constants.OPEN_TIM) {
            final UserEntity userEntity = loginResultEntity.getUser();
            TUIKit.login(userEntity.getImIdentifier(), userEntity.getImUserSig(), new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    TIMClanUtils.getInstance().modifySelfProfile(userEntity);
                    TIMClanUtils.getInstance().quitGroup(userEntity);
                    loginSuccess(loginResultEntity);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Logger.d(String.format("TIM login failed.\ncode: %s\nerrmsg: %s", errCode, errMsg));
                    TIMClanUtils.getInstance().modifySelfProfile(userEntity);
                    TIMClanUtils.getInstance().quitGroup(userEntity);
                    loginSuccess(loginResultEntity);
                }
            });
        } else {
            loginSuccess(loginResultEntity);
        }
    }

    /**
     * Saves the token, user and baby code, closes other activities through finishAllNotLogin,
     * opens MainActivity, posts a RegisterIdEntity event on EventBus, then closes this screen.
     */
    private void loginSuccess(LoginResultEntity loginResultEntity) {
        DataSharedPreferences.saveToken(loginResultEntity.getToken());
        UserEntity userBean = loginResultEntity.getUser();
        DataSharedPreferences.saveUserBean(userBean);
        DataSharedPreferences.saveBabyCode(userBean.getBabyCode());
        ActivityUtil.finishAllNotLogin();
        startActivity(MainActivity.class);
        EventBus.getDefault().post(new RegisterIdEntity());
        hideProgress();
        finish();
    }

    private void loginFailed(String error) {
        hideProgress();
        showToast(error);
        setLoginEnabled(true);
    }

    @Override
    public void onComplete(final AuthorizeUser user) {
        if (user == null || user.getUsername() == null) {
            onError();
        } else {
            Observable.just(user).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomApiCallback<AuthorizeUser>() {
                @Override
                protected void onResultError(ApiException ex) {
                    setLoginEnabled(true);
                }

                @Override
                public void onResultNext(AuthorizeUser authorizeUser) {
                    // Only TENCENT_WEI_XIN leads to a login request, and it returns early. QQ,
                    // Weibo and unknown platforms just unlock the controls.
                    switch (authorizeUser.getPlat_form()) {
                        case "TENCENT_WEI_XIN":
                            loginRequest(user.getUsername(), Constants.LoginType.WECHAT.name(), Constants.LoginType.WECHAT.name(), user.getHeadimgurl(), user.getNickname());
                            return;
                        case "TENCENT_QQ":
                            break;
                        case "XINLAN_WEIBO":
                            break;
                        default:
                            break;
                    }
                    setLoginEnabled(true);
                }
            });
        }
    }

    /**
     * Locks or unlocks together the login button, the other-login-ways button and the agreement
     * selector.
     */
    private void setLoginEnabled(boolean enable) {
        tvLogin.setEnabled(enable);
        tvMoreLogin.setEnabled(enable);
        imgNegotiationSelector.setEnabled(enable);
    }

    @Override
    public void onError() {
        // Moves to the main thread the same way onComplete does; both callbacks show the same
        // toast, hide the dialog and unlock the controls.
        Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomApiCallback<Integer>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast("授权失败");
                hideProgress();
                setLoginEnabled(true);
            }

            @Override
            public void onResultNext(Integer integer) {
                showToast("授权失败");
                hideProgress();
                setLoginEnabled(true);
            }
        });
    }

    /**
     * Assigned only in initViews, which is why onDestroy checks it for null.
     */
    private SoftKeyboardUtils softKeyboardUtils;

    @Override
    protected void onDestroy() {
        if (softKeyboardUtils != null) {
            softKeyboardUtils.disable();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
