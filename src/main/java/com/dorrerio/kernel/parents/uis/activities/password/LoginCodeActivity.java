/*
 * Drives a phone-number-plus-verification-code login screen, with a WeChat authorization path that
 * ends in the same server login request. Taps reach onViewClicked, which validates input and calls
 * loginRequest. The server's LoginResultEntity then routes either to a follow-up screen (mobile
 * binding, role choice, family survey) or through loginTIM to loginSuccess, which stores the
 * session and opens MainActivity. WeChat results arrive through the AuthorizeListener callbacks
 * onComplete and onError, which move to the main thread before touching views. setLoginEnabled
 * disables the controls when a request starts, and they are re-enabled when a result or failure
 * comes back, while a keyboard listener pads the form so its lower part stays above the soft
 * keyboard.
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
import com.dorrerio.kernel.parents.utils.CheckCodePresenter;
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

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class LoginCodeActivity extends BaseSwipeBackActivity implements AuthorizeUtils.AuthorizeListener {
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_more_login)
    TextView tvMoreLogin;
    @BindView(R.id.img_negotiation_selector)
    ImageView imgNegotiationSelector;
    @BindView(R.id.img_delete_phone)
    ImageView imgDeletePhone;
    @BindView(R.id.img_title)
    ImageView imgTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.target)
    LinearLayout target;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.root)
    View root;
    /**
     * Watches root for soft-keyboard show and hide; created in initViews and disabled in
     * onDestroy.
     */
    private SoftKeyboardUtils softKeyboardUtils;
    /**
     * Drives the code-request button tvCode; created in initViews.
     */
    private CheckCodePresenter checkCodePresenter;
    /**
     * Created lazily on the first WeChat request and reused afterwards, with this activity
     * registered as its listener.
     */
    private AuthorizeUtils authorizeUtils;

    @Override
    protected String getTitleText() {
        return "验证码登录";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe-back is turned off, so this screen cannot be dismissed by the swipe gesture.
        setSwipeBackEnable(false);
    }

    @Override
    public int getContentViewId() {
        // Makes the status bar transparent as a side effect before returning the layout id.
        StatusBarUtil.setTransparent(this, false);

        return R.layout.activity_login_code;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Saved login info is wiped each time this screen builds its views, so an earlier session
        // does not carry into the new login.
        DataSharedPreferences.clearLoginInfo();
        checkCodePresenter = new CheckCodePresenter(this, tvCode);
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the phone field has text: typing one digit
                // shows it, and deleting the last digit hides it again.
                imgDeletePhone.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                refreshLoginStatus();
            }
        });
        edCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshLoginStatus();
            }
        });
        // The agreement toggle ends up selected; onLoginClick refuses to send while it is
        // deselected.
        imgNegotiationSelector.setSelected(false);
        imgNegotiationSelector.setSelected(true);

        softKeyboardUtils = new SoftKeyboardUtils(this, root);
        // Padding changes are posted on nsv with a delay of 400 ms when the keyboard shows and 50
        // ms when it hides.
        softKeyboardUtils.setOnKeyboardChangeListener((show, statusBarHeight, height) -> {
            nsv.postDelayed(() -> {
                updateTargetPadding(show, statusBarHeight, height);
            }, show ? 400 : 50);
        });
    }

    /**
     * Adds bottom padding only when the keyboard shows and no padding is set yet, and removes it
     * only when the keyboard hides and padding exists, so repeated events never stack padding. The
     * pad is statusBarHeight - (height - bottom), floored at 0, where bottom is nsv's screen
     * bottom less 22 dp. Example: nsv at y=300, height 1200, 22 dp = 66 px gives bottom 1434; with
     * values 1000 and 1900 the pad is 1000 - 466 = 534 px.
     */
    private synchronized void updateTargetPadding(boolean show, int statusBarHeight, int height) {
        if (show && target.getPaddingBottom() == 0) {
            int[] location = new int[2];
            nsv.getLocationOnScreen(location);
            int bottom = location[1] + nsv.getHeight() - ScreenUtil.dp2px(22);
            int keyboardHeight = statusBarHeight - (height - bottom);
            target.setPadding(0, 0, 0, Math.max(0, keyboardHeight));
        }
        if (!show && target.getPaddingBottom() != 0) {
            target.setPadding(0, 0, 0, 0);
        }
    }

    @OnClick({R.id.img_delete_phone, R.id.img_negotiation_selector, R.id.tv_register, R.id.tv_more_login
            , R.id.tv_code, R.id.tv_login, R.id.tv_user_negotiation, R.id.tv_private_negotiation})
    public void onViewClicked(View view) {
        // A tap that beFastClick reports as too fast is dropped before any case runs.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_delete_phone:
                // Clearing the text fires the phone watcher, which hides this clear button.
                edPhone.setText("");
                break;
            case R.id.img_negotiation_selector:
                imgNegotiationSelector.setSelected(!imgNegotiationSelector.isSelected());
                refreshLoginStatus();
                break;
            case R.id.tv_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.tv_code:
                // Requests a login-type code for the phone text as entered; no check on that text
                // is made here.
                checkCodePresenter.getCode(CommonUtil.getEditText(edPhone), CheckCodePresenter.VerifyCodeType.LOGIN);
                break;
            case R.id.tv_login:
                onLoginClick();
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
            default:
                break;
        }
    }

    /**
     * Checks run in the order phone, code, agreement and stop at the first failure with its toast;
     * only when all three pass is a CODE-type login sent, with no WeChat avatar or nickname.
     */
    private void onLoginClick() {
        if (CommonUtil.editTextIsEmpty(edPhone)) {
            showToast(R.string.please_phone);
            return;
        }
        if (CommonUtil.editTextIsEmpty(edCode)) {
            showToast(R.string.please_code);
            return;
        }
        if (!imgNegotiationSelector.isSelected()) {
            showToast(R.string.please_agreement);
            return;
        }
        loginRequest(CommonUtil.getEditText(edPhone), CommonUtil.getEditText(edCode), Constants.LoginType.CODE.name(),
                null, null);
    }

    private void showLoginDialog() {
        // Position 2 switches to the password login screen and closes this one, position 0 starts
        // WeChat authorization, and any other position does nothing.
        LoginWaysDialog.Instance(position -> {
            switch (position) {
                case 2:
                    startActivity(LoginActivity.class);
                    finish();
                    break;
                case 0://微信
                    requestWx();
                    break;
                default:
                    break;
            }
        }, true).show(getSupportFragmentManager(), "选择登陆方式");
    }

    /**
     * Starts WeChat authorization, whose outcome comes back through onComplete or onError. Login
     * controls are disabled and the keyboard closed before the request goes out.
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
     * Sends the login and routes the result. For code login, phone and code are the user's input;
     * for WeChat, onComplete passes the WeChat username as phone and WECHAT as both code and
     * loginType. The avatar and nickname are used only when the server asks for a phone binding.
     */
    private void loginRequest(final String phone, String code, String loginType, final String weChatAvatar
            , final String weChatNick) {
        setLoginEnabled(false);
        showProgressDialog(R.string.wait);
        NetService.getInstance().login(phone, code, loginType)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<LoginResultEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // The server's message is shown first in every case; codes 2000 and 2001
                        // add a second fixed toast.
                        loginFailed(ex.getDisplayMessage());
                        if (ex.getCode() == 2000) {
                            showToast("账号不存在,请注册");
                        } else if (ex.getCode() == 2001) {
                            showToast("微信账号不存在");
                        }

                    }

                    @Override
                    public void onResultNext(LoginResultEntity entity) {
                        // Controls are re-enabled as soon as a result arrives, before any routing.
                        setLoginEnabled(true);
                        // A result needing a phone goes to BindMobileActivity with the entity,
                        // avatar and nickname under value_1 to value_3, and this screen stays
                        // open.
                        if (entity.isNeedPhone()) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("value_1", entity);
                            bundle.putString("value_2", weChatAvatar);
                            bundle.putString("value_3", weChatNick);
                            startActivity(BindMobileActivity.class, bundle);
                            hideProgress();
                        } else {
                            UserEntity user = entity.getUser();
                            // A missing user becomes a ResultException with code 9000 rather than
                            // a null dereference further down.
                            if (user == null) {
                                throw new ResultException(9000, "空指针");
                            }
                            //判断角色
                            if (TextUtils.isEmpty(user.getRoleCode())) {
                                // No role code yet: the entity is handed to SwitchRoleActivity and
                                // this screen closes.
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("value_1", entity);
                                startActivity(SwitchRoleActivity.class, bundle);
                                hideProgress();
                                finish();
                            } else if (Constants.RoleCodeType.beMatron(user.getRoleCode()) && user.isNeedApprove()) {
                                // A matron awaiting approval takes the same path as the final
                                // else: chat login with two retries, then loginSuccess.
                                loginTIM(2, entity);
                            } else if (Constants.RoleCodeType.beParents(user.getRoleCode()) && user.isNeedFill()) {
                                // A parent whose info still needs filling goes to
                                // FamilyInfoSurveyActivity and this screen closes.
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("value_1", entity);
                                startActivity(FamilyInfoSurveyActivity.class, bundle);
                                hideProgress();
                                finish();
                            } else {
                                loginTIM(2, entity);
                            }
                        }
                    }
                });
    }

    /**
     * Logs into the chat SDK before finishing login when Constants.OPEN_TIM is set, otherwise goes
     * straight to loginSuccess. Only error code 6208 is retried, once per remaining try: starting
     * at 2, failures go 2, 1, 0, and the third failure calls loginFailed, so there are at most
     * three attempts. Any other error fails at once.
     */
    private void loginTIM(final int remainTimes, final LoginResultEntity loginResultEntity) {
        if (Constants.OPEN_TIM) {
            final UserEntity userEntity = loginResultEntity.getUser();
            TUIKit.login(userEntity.getImIdentifier(), userEntity.getImUserSig(), new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    //改变用户信息
                    TIMClanUtils.getInstance().modifySelfProfile(userEntity);
                    //退群
                    TIMClanUtils.getInstance().quitGroup(userEntity);
                    // Reached only after the chat profile update and group exit have been issued.
                    loginSuccess(loginResultEntity);
                }

                @Override
                public void onError(String module, int code, String errMsg) {
                    Logger.d(String.format("TIM login failed.\ncode: %s\nerrmsg: %s", code, errMsg));
                    if (remainTimes > 0 && code == 6208) {//重新尝试登录
                        loginTIM(remainTimes - 1, loginResultEntity);
                    } else {
                        loginFailed(errMsg);
                    }
                }
            });
        } else {
            loginSuccess(loginResultEntity);
        }
    }


    /**
     * Persists token, user and baby code, then closes the activities that
     * ActivityUtil.finishAllNotLogin targets, opens MainActivity, posts a RegisterIdEntity on the
     * default EventBus and closes this screen.
     */
    private void loginSuccess(LoginResultEntity loginResultEntity) {
        //保存token
        DataSharedPreferences.saveToken(loginResultEntity.getToken());
        UserEntity user = loginResultEntity.getUser();
        //保存账户
        DataSharedPreferences.saveUserBean(user);
        //保存宝宝码
        DataSharedPreferences.saveBabyCode(user.getBabyCode());
        hideProgress();
        ActivityUtil.finishAllNotLogin();
        startActivity(MainActivity.class);
        EventBus.getDefault().post(new RegisterIdEntity());
        hideProgress();
        finish();
    }

    /**
     * Shared failure exit: hides progress, shows the given message and re-enables the login
     * controls.
     */
    private void loginFailed(String onFailure) {
        hideProgress();
        showToast(onFailure);
        setLoginEnabled(true);
    }

    /**
     * A null user or username is treated as an authorization failure. Otherwise the work moves to
     * the main thread; only TENCENT_WEI_XIN continues to loginRequest and returns early, while any
     * other platform just re-enables the controls.
     */
    @Override
    public void onComplete(final AuthorizeUser user) {
        if (user == null || user.getUsername() == null) {
            onError();
        } else {
            Observable.just(user)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomApiCallback<AuthorizeUser>() {
                        @Override
                        protected void onResultError(ApiException ex) {
                            setLoginEnabled(true);
                        }

                        @Override
                        public void onResultNext(AuthorizeUser result) {
                            switch (result.getPlat_form()) {
                                case "TENCENT_QQ":
                                    break;
                                case "TENCENT_WEI_XIN":
                                    loginRequest(user.getUsername(), Constants.LoginType.WECHAT.name(), Constants.LoginType.WECHAT.name(), user.getHeadimgurl(), user.getNickname());
                                    return;
                                case "XINLAN_WEIBO":
                                    break;
                            }
                            setLoginEnabled(true);
                        }
                    });

        }
    }

    /**
     * The login button, the more-login entry and the agreement toggle are switched together, so no
     * second request or agreement change can start mid-request.
     */
    private void setLoginEnabled(boolean enable) {
        tvLogin.setEnabled(enable);
        tvMoreLogin.setEnabled(enable);
        imgNegotiationSelector.setEnabled(enable);
    }

    @Override
    public void onError() {
        // Moves to the main thread through Observable.just before touching views; both callbacks
        // show the same failure toast, hide progress and re-enable the controls.
        Observable.just(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomApiCallback<Integer>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast("授权失败");
                        hideProgress();
                        setLoginEnabled(true);
                    }

                    @Override
                    public void onResultNext(Integer aVoid) {
                        showToast("授权失败");
                        hideProgress();
                        setLoginEnabled(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initViews created the keyboard listener.
        if (softKeyboardUtils != null) {
            softKeyboardUtils.disable();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen directly instead of running the inherited back handling.
        finish();
    }

    private void refreshLoginStatus() {
    }
}
