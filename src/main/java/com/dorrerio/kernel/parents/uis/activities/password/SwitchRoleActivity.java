/*
 * Lets the user pick the matron or parents role, sends the choice to the server through
 * NetService.switchRole, and moves the app on according to the reply. There are two entry states.
 * With a LoginResultEntity from the intent, the new role is written into it; matron then completes
 * login (through TIM when enabled) and parents continue to the family survey. Without one, the
 * stored user is updated and MainActivity is reopened. Both role frames are disabled during a
 * request and re-enabled on every failure, and on the paths that open another screen without
 * closing this one.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.LoginResultEntity;
import com.dorrerio.kernel.parents.entities.RegisterIdEntity;
import com.dorrerio.kernel.parents.entities.SwitchRoleEntity;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;
import com.dorrerio.kernel.parents.utils.TIMClanUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.orhanobut.logger.Logger;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择角色页面
 */

public class SwitchRoleActivity extends BaseSwipeBackActivity {
    /**
     * Assigned by SwitchRoleActivity_ViewBinding, not in this class. The indicators show the
     * selected role and the frames are the click targets.
     */
    ImageView imgMatronIndicator;
    ProportionFrameLayout flMatron;
    ImageView imgParentsIndicator;
    ProportionFrameLayout flParents;

    /**
     * Login result passed as extra value_1. When it is null, the code works on the stored user
     * instead of a fresh login.
     */
    LoginResultEntity loginResultEntity;

    /**
     * needFill defaults to true when extra value_2 is absent. With no login result, it sends a
     * parents choice to the survey first.
     */
    private boolean needFill;
    private boolean needApprove;

    @Override
    protected String getTitleText() {
        // The extras are read here rather than in initViews, so these fields hold their intent
        // values only once getTitleText has run. needApprove comes from value_3, with default
        // true.
        loginResultEntity = getIntent().getParcelableExtra("value_1");
        needFill = getIntent().getBooleanExtra("value_2", true);
        needApprove = getIntent().getBooleanExtra("value_3", true);
        return "请选择你的身份";
    }

    public void onViewClicked(View view) {
        // beFastClick comes from the base class. A true result ignores the click before any
        // indicator or request changes.
        if (beFastClick()) {
            return;
        }
        // Indicators are flipped before the server call, so the choice shows at once while the
        // reply is still pending.
        switch (view.getId()) {
            case R.id.fl_matron:
                imgParentsIndicator.setSelected(false);
                imgMatronIndicator.setSelected(true);
                switchRole(true);
                break;
            case R.id.fl_parents:
                imgMatronIndicator.setSelected(false);
                imgParentsIndicator.setSelected(true);
                // Example: opened with no extras, loginResultEntity is null and needFill is true.
                // Choosing parents then opens the survey with request 4001, and switchRole(false)
                // runs only when it returns RESULT_OK.
                if (loginResultEntity == null && needFill) {
                    startActivityForResult(FamilyInfoSurveyActivity.class, 4001);
                } else {
                    switchRole(false);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a switch. A cancelled survey leaves the indicator on parents
        // without contacting the server. Request 4002 maps to the matron role.
        if (RESULT_OK == resultCode) {
            if (requestCode == 4001) {
                switchRole(false);
            } else if (requestCode == 4002) {
                switchRole(true);
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    private void switchRole(boolean matron) {
        // Runs on the UI thread because it touches views and dialogs. The frames are disabled
        // before the call so no second request can start while this one is pending.
        runOnUiThread(() -> {
            setOperateEnable(false);
            showProgressDialog(R.string.wait);
            NetService.getInstance().switchRole(loginResultEntity, matron)
                    .compose(bindLifeCycle())
                    .subscribe(new CustomApiCallback<SwitchRoleEntity>() {

                        @Override
                        protected void onResultError(ApiException ex) {
                            // On failure the server's display message is shown and the frames are
                            // re-enabled so the user can choose again.
                            showToast(ex.getDisplayMessage());
                            hideProgress();
                            setOperateEnable(true);
                        }

                        @Override
                        protected void onResultNext(SwitchRoleEntity entity) {
                            // Non-null means this screen was opened with a login result. The
                            // reply's role and babies are copied into it before it is used
                            // further.
                            if (loginResultEntity != null) {
                                loginResultEntity.getUser().setRoleCode(entity.getRole());
                                loginResultEntity.getUser().setUserBabys(entity.getUserBaby());
                                // Matron finishes login through TIM. Parents go on to
                                // FamilyInfoSurveyActivity with the updated login result; coming
                                // back from it finds the role choices usable again.
                                if (Constants.RoleCodeType.beMatron(entity.getRole())) {
                                    // Passing 2 allows up to three TIM login attempts. The
                                    // progress dialog and the disabled frames stay until
                                    // loginSuccess or loginFailed runs.
                                    loginTIM(2, loginResultEntity);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("value_1", loginResultEntity);
                                    startActivity(FamilyInfoSurveyActivity.class, bundle);
                                    hideProgress();
                                    setOperateEnable(true);
                                }
                            } else {
                                // Without a login result, the stored user gets the new role and
                                // babies and is saved along with its baby code, then the main
                                // screen is rebuilt.
                                UserEntity userEntity = DataSharedPreferences.getUserBean();
                                if (userEntity != null) {
                                    userEntity.setUserBabys(entity.getUserBaby());
                                    userEntity.setRoleCode(entity.getRole());
                                    DataSharedPreferences.saveUserBean(userEntity);
                                    DataSharedPreferences.saveBabyCode(userEntity.getBabyCode());
                                    // Finishes existing main activities, starts a fresh
                                    // MainActivity, and only then finishes the rest.
                                    ActivityUtil.finishAllMain();
                                    startActivity(MainActivity.class);
                                    ActivityUtil.finishAllNotMain();
                                } else {
                                    // With no stored user there is nothing to update, so
                                    // LoginActivity is opened and this screen is made usable
                                    // again.
                                    startActivity(LoginActivity.class);
                                    hideProgress();
                                    setOperateEnable(true);
                                }
                            }
                        }
                    });
        });
    }

    /**
     * Each call makes one TUIKit login. Tracing from 2: a failure with code 6208 recurses with 1,
     * a failure there recurses with 0, and a failure at 0 calls loginFailed. Any other code fails
     * at once.
     */
    final void loginTIM(final int times, final LoginResultEntity loginResultEntity) {
        if (Constants.OPEN_TIM) {
            final UserEntity userEntity = loginResultEntity.getUser();
            // The IM identifier and signature come from the user inside the login result, which
            // switchRole has just updated.
            TUIKit.login(userEntity.getImIdentifier(), userEntity.getImUserSig(), new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    TIMClanUtils.getInstance().modifySelfProfile(userEntity);
                    TIMClanUtils.getInstance().quitGroup(userEntity);
                    loginSuccess(loginResultEntity);
                }

                @Override
                public void onError(String msg, int code, String errMsg) {
                    // Progress is hidden on every error, including before a retry, and the frames
                    // stay disabled until loginFailed.
                    hideProgress();
                    Logger.d(String.format("TIM login failed.\ncode: %s\nerrmsg: %s", code, errMsg));
                    // 6208: retry while attempts remain
                    if (times > 0 && code == 6208) {
                        loginTIM(times - 1, loginResultEntity);
                    } else {
                        loginFailed(errMsg);
                    }
                }
            });
        } else {
            // When Constants.OPEN_TIM is off, login completes at once without TIM.
            loginSuccess(loginResultEntity);
        }
    }

    private void loginSuccess(LoginResultEntity loginResultEntity) {
        // Token, user and baby code are saved before MainActivity starts with
        // MatronFirstOpenAddBaby set to true. A RegisterIdEntity is then posted on the default
        // EventBus for any subscriber.
        DataSharedPreferences.saveToken(loginResultEntity.getToken());
        UserEntity userEntity = loginResultEntity.getUser();
        DataSharedPreferences.saveUserBean(userEntity);
        DataSharedPreferences.saveBabyCode(userEntity.getBabyCode());
        ActivityUtil.finishAllMain();
        Bundle bundle = new Bundle();
        bundle.putBoolean("MatronFirstOpenAddBaby", true);
        startActivity(MainActivity.class, bundle);
        EventBus.getDefault().post(new RegisterIdEntity());
        hideProgress();
        ActivityUtil.finishAllNotMain();
    }


    /**
     * Shows the TIM error text and re-enables the frames so a role can be chosen again.
     */
    private void loginFailed(String msg) {
        hideProgress();
        showToast(msg);
        setOperateEnable(true);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_switch_role;
    }

    /**
     * Toggles both role frames together. Passing false blocks further role clicks while a request
     * runs.
     */
    final void setOperateEnable(boolean enable) {
        flMatron.setEnabled(enable);
        flParents.setEnabled(enable);
    }

    @Override
    protected void statusbarLightMode() {
        // Sets a white status bar and switches it to light mode.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

}
