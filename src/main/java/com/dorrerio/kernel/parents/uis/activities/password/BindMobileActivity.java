/*
 * Login screen that binds a phone number to an existing login result. It needs a phone number, an
 * SMS code and accepted agreements. Intent extras supply the login result, avatar and nickname,
 * and these are sent with the phone and code to the bind request. On success the returned login
 * goes to SwitchRoleActivity and all login screens close. While the soft keyboard is open, bottom
 * padding is added to the form container so the form stays above the keyboard.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.LoginResultEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.AgreementActivity;
import com.dorrerio.kernel.parents.utils.CheckCodePresenter;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.SoftKeyboardUtils;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.ScreenUtil;

public class BindMobileActivity extends BaseSwipeBackActivity {

    /**
     * These view fields are filled by BindMobileActivity_ViewBinding, which is why they are
     * package-private and not private.
     */
    View root;
    EditText edPhone;
    EditText edCode;
    TextView tvCode;
    TextView tvLogin;
    ImageView imgNegotiationSelector;
    ImageView imgDeletePhone;
    private LoginResultEntity loginResultEntity;
    private String avator;
    private String nick;
    LinearLayout target;
    NestedScrollView nsv;
    ImageView imgLogo;

    private CheckCodePresenter checkCodePresenter;

    @Override
    protected String getTitleText() {
        // The extras are read here, in the title callback, so they are set before bindMobile can
        // use them.
        loginResultEntity = getIntent().getParcelableExtra("value_1");
        avator = getIntent().getStringExtra("value_2");
        nick = getIntent().getStringExtra("value_3");
        return "验证码登录";
    }

    private SoftKeyboardUtils softKeyboardUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    @Override
    public int getContentViewId() {
        StatusBarUtil.setTransparent(this, false);
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Depends on tvCode being bound already. The presenter is given the code button, and
        // getCode is called on it later.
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
                // The clear icon shows only while the phone field has text. Each edit also
                // re-checks whether login can be enabled.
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
        // Ends with the agreement preselected and login disabled. The button becomes active only
        // when refreshLoginStatus sees a valid phone and code.
        imgNegotiationSelector.setSelected(false);
        tvLogin.setEnabled(false);
        imgNegotiationSelector.setSelected(true);
        softKeyboardUtils = new SoftKeyboardUtils(this, root);
        // The padding update is posted after a delay: 400 ms when the keyboard opens, 50 ms when
        // it closes. This reads the scroll view's position after the layout has settled.
        softKeyboardUtils.setOnKeyboardChangeListener((visible, keyboardHeight, windowHeight) ->
                nsv.postDelayed(() -> updateTargetPadding(
                        visible, keyboardHeight, windowHeight), visible ? 400 : 50));
    }

    /**
     * Sets the padding to how far the keyboard reaches above the scroll view's bottom, less 22 dp.
     * Example: keyboard 800, window 2000, view top 200, height 1500, 22 dp = 66 px. The bottom is
     * 1634, the space below it is 366, so the padding is 434. Padding is only applied when it is
     * currently 0, so repeated callbacks do not change it again until the keyboard hides and
     * resets it.
     */
    private synchronized void updateTargetPadding(boolean visible, int keyboardHeight, int windowHeight) {
        if (visible && target.getPaddingBottom() == 0) {
            int[] location = new int[2];
            nsv.getLocationOnScreen(location);
            int diff = keyboardHeight - (windowHeight - (location[1] + nsv.getHeight() - ScreenUtil.dp2px(22)));
            target.setPadding(0, 0, 0, Math.max(0, diff));
        }
        if (!visible && target.getPaddingBottom() != 0) {
            target.setPadding(0, 0, 0, 0);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user_negotiation:
                AgreementActivity.start(this, Constants.AgreementType.AGREEMENT);
                break;
            case R.id.tv_private_negotiation:
                AgreementActivity.start(this, Constants.AgreementType.PRIVACY);
                break;
            case R.id.img_delete_phone:
                edPhone.setText("");
                // Moves the cursor to the end of the now-empty field.
                edPhone.setSelection(edPhone.getText().length());
                break;
            case R.id.tv_code:
                checkCodePresenter.getCode(CommonUtil.getEditText(edPhone), CheckCodePresenter.VerifyCodeType.BIND);
                break;
            case R.id.tv_login:
                bindMobile(CommonUtil.getEditText(edPhone), CommonUtil.getEditText(edCode));
                break;
            case R.id.img_negotiation_selector:
                imgNegotiationSelector.setSelected(!imgNegotiationSelector.isSelected());
                refreshLoginStatus();
                break;
            default:
                break;
        }
    }

    /**
     * Disables login and the agreement toggle while the request runs. They are re-enabled on
     * error, or after navigation on success.
     */
    private void bindMobile(String phone, String code) {
        setLoginEnabled(false);
        showProgressDialog(R.string.wait);
        NetService.getInstance().bindMobile(loginResultEntity, phone, code, avator, nick)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<LoginResultEntity>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        hideProgress();
                        showToast(exception.getDisplayMessage());
                        setLoginEnabled(true);
                    }

                    @Override
                    protected void onResultNext(LoginResultEntity data) {
                        // Null data or a null user throws instead of opening the next screen
                        // without a user.
                        if (data == null || data.getUser() == null) {
                            throw new ResultException(9000, "空指针");
                        }
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("value_1", data);
                        // Passes the bound login result to SwitchRoleActivity under "value_1",
                        // then closes every login screen and this one.
                        startActivity(SwitchRoleActivity.class, bundle);
                        hideProgress();
                        setLoginEnabled(true);
                        ActivityUtil.finishAllLogin();
                        finish();
                    }
                });
    }

    private void refreshLoginStatus() {
        // Login is allowed only with exactly 11 characters of phone, any non-empty code, and the
        // agreement selected.
        if (CommonUtil.getEditText(edPhone).length() == 11 && CommonUtil.getEditText(edCode).length() > 0 && imgNegotiationSelector.isSelected()) {
            tvLogin.setEnabled(true);
        } else {
            tvLogin.setEnabled(false);
        }
    }

    /**
     * The agreement toggle is locked along with the button, so it cannot be changed mid-request.
     */
    private void setLoginEnabled(boolean enable) {
        tvLogin.setEnabled(enable);
        imgNegotiationSelector.setEnabled(enable);
    }

    @Override
    protected void onDestroy() {
        // Stops the keyboard listener before teardown so no later padding callback reaches this
        // activity's views.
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
