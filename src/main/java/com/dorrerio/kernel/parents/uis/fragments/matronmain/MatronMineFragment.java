/*
 * Shows the signed-in maternity nurse's profile header and a menu of account screens, and switches
 * the account to the parent role. onRefresh, also run when the tab becomes visible with a view,
 * loads the profile, stores it and fills the header through initUiView; with no token it sends the
 * user to login. Menu taps go through onViewClicked, which gates some entries on login and
 * identity approval. The role switch runs in order: a profile check, an optional family survey
 * whose result returns through onActivityResult, then switchRole, which rewrites the stored user
 * and restarts MainActivity.
 */
package com.dorrerio.kernel.parents.uis.fragments.matronmain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.cloceface.FaceVerifyDemoActivity;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.SwitchRoleEntity;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.activities.matron.MatronAuthInfoActivity;
import com.dorrerio.kernel.parents.uis.activities.matron.MatronResumeActivity;
import com.dorrerio.kernel.parents.uis.activities.matron.MyCertificateActivity;
import com.dorrerio.kernel.parents.uis.activities.matron.PictureListActivity;
import com.dorrerio.kernel.parents.uis.activities.matron.abilityvalue.MyAbilityValueActivity;
import com.dorrerio.kernel.parents.uis.activities.order.MyOrderActivity;
import com.dorrerio.kernel.parents.uis.activities.password.FamilyInfoSurveyActivity;
import com.dorrerio.kernel.parents.uis.activities.password.LoginActivity;
import com.dorrerio.kernel.parents.uis.activities.shop.CartInfoActivity;
import com.dorrerio.kernel.parents.uis.activities.shop.ShoppingActivity;
import com.dorrerio.kernel.parents.uis.activities.user.MyCollectionsActivity;
import com.dorrerio.kernel.parents.uis.activities.user.MyPurchasedActivity;
import com.dorrerio.kernel.parents.uis.activities.user.MyRecordActivity;
import com.dorrerio.kernel.parents.uis.activities.user.MyShareActivity;
import com.dorrerio.kernel.parents.uis.activities.user.ProfileActivity;
import com.dorrerio.kernel.parents.uis.activities.user.SettingActivity;
import com.dorrerio.kernel.parents.uis.activities.user.SurveyActivity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshFragment;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.GlideUtils;

public class MatronMineFragment extends BaseStateRefreshFragment {
    /**
     * These views are assigned by the view binding. tvSwitch is the role-switch button, disabled
     * while a profile or switch request runs.
     */
    ImageView imgHead;
    TextView tvUserName;
    TextView tvNameTips;
    ImageView tvSwitch;

    @Override
    public void onRefresh() {
        // A stored token decides the branch: with one, the profile is fetched; with none,
        // LoginActivity opens and the host activity finishes, but only while the fragment is
        // attached.
        if (!TextUtils.isEmpty(DataSharedPreferences.getToken())) {
            NetService.getInstance().profile()
                    .compose(this.<UserEntity>bindLifeCycle())
                    .subscribe(new CustomApiCallback<UserEntity>() {
                        @Override
                        protected void onResultError(ApiException ex) {
                            showToast(ex.getDisplayMessage());
                            loadingComplete(3);
                            // On failure the header falls back to the logged-out texts through
                            // initUiView(null).
                            initUiView(null);
                        }

                        @Override
                        protected void onResultNext(UserEntity data) {
                            if (null == data) {
                                // A null profile raises ResultException with code 9001 instead of
                                // saving an empty user.
                                throw new ResultException(9001, "返回参数异常");
                            }
                            UserEntity userBean = DataSharedPreferences.getUserBean();
                            // The role code in the response is replaced by the one already stored,
                            // so a refresh keeps the current role; with no stored user the
                            // response's own role is kept.
                            if (userBean != null) {
                                data.setRoleCode(userBean.getRoleCode());
                            }
                            // The saved user is what the ll_auth and ll_resume checks in
                            // onViewClicked read back.
                            DataSharedPreferences.saveUserBean(data);
                            initUiView(data);
                            loadingComplete(0);
                        }
                    });
        } else {
            if (getActivity() != null) {
                startActivity(LoginActivity.class);
                getActivity().finish();
            }
        }
    }

    private void initUiView(UserEntity data) {
        // With null data only the two texts change; imgHead keeps whatever image it already shows.
        if (null != data) {
            tvUserName.setText(data.getNick());
            tvNameTips.setText("点击查看或编辑个人资料");
            GlideUtils.loadAvatarImage(getContext(), data.getAvatar(), imgHead);
        } else {
            tvUserName.setText("点击登录账号");
            tvNameTips.setText("登陆后享受更多专属推荐");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null before the view exists, so a visibility change that early does not
        // refresh.
        if (isVisibleToUser && getView() != null) {
            onRefresh();
        }
    }

    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_user_avator:
                startActivity(ProfileActivity.class);
                break;
            case R.id.ll_buy:
                startActivity(MyPurchasedActivity.class);
                break;
            case R.id.ll_share:
                startActivity(MyShareActivity.class);
                break;
            case R.id.ll_collect:
                startActivity(MyCollectionsActivity.class);
                break;
            case R.id.ll_shop:
                startActivity(ShoppingActivity.class);
                break;
            case R.id.ll_auth:
                // 判断是否需要实名认证
                UserEntity userBean = DataSharedPreferences.getUserBean();
                // Users needing approval go to face verification first. A null stored user skips
                // this check and opens MatronAuthInfoActivity, unlike ll_resume, which sends a
                // null user to login.
                if (userBean != null && userBean.isNeedApprove()) {
                    startActivity(FaceVerifyDemoActivity.class);
                } else {
                    startActivity(MatronAuthInfoActivity.class);
                }
                break;
            case R.id.ll_certificate:
                startActivity(MyCertificateActivity.class);
                break;
            case R.id.ll_shopping_cart:
                startActivity(CartInfoActivity.class);
                break;
            // The braces give each case its own bundle variable; PHOTO and LETTER both open
            // PictureListActivity and differ only in the enum name passed as value_1.
            case R.id.ll_photo:{
                Bundle bundle = new Bundle();
                bundle.putString("value_1", Constants.PictureType.PHOTO.name());
                startActivity(PictureListActivity.class, bundle);
            }break;
            case R.id.ll_letter:{
                Bundle bundle = new Bundle();
                bundle.putString("value_1", Constants.PictureType.LETTER.name());
                startActivity(PictureListActivity.class, bundle);
            }break;
            case R.id.ll_modifycenrtificate:
                startActivity(MyAbilityValueActivity.class);
                break;
            case R.id.ll_order:
                startActivity(MyOrderActivity.class);
                break;
            case R.id.tv_switch:
                switchToParent();
                break;
            case R.id.ll_question:
                startActivity(SurveyActivity.class);
                break;
            case R.id.ll_view_history:
                startActivity(MyRecordActivity.class);
                break;
            case R.id.ll_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.ll_resume:
                // 判断是否需要实名认证
                UserEntity user = DataSharedPreferences.getUserBean();
                if (user == null) {
                    startActivity(LoginActivity.class);
                } else if (user.isNeedApprove()) {
                    // Unlike the ll_auth case, a user who still needs approval also gets a toast
                    // before face verification opens.
                    showToast("请先进行实名认证");
                    startActivity(FaceVerifyDemoActivity.class);
                } else {
                    startActivity(MatronResumeActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches a fresh profile to decide whether the family survey must be filled in first.
     * tvSwitch stays disabled until one of the callbacks runs, which blocks repeated taps during
     * the request.
     */
    private void switchToParent() {
        showProgressDialog(R.string.wait);
        tvSwitch.setEnabled(false);
        NetService.getInstance().profile()
                .compose(this.<UserEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<UserEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                        tvSwitch.setEnabled(true);
                    }

                    @Override
                    protected void onResultNext(UserEntity data) {
                        tvSwitch.setEnabled(true);
                        hideProgress();
                        // isNeedFill opens the survey with request code 10001; onActivityResult
                        // continues the switch only when the survey returns RESULT_OK.
                        if (data.isNeedFill()) {
                            startActivityForResult(FamilyInfoSurveyActivity.class, 10001);
                        } else {
                            switchRole(false);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancelled survey, leaves the role unchanged.
        if (Activity.RESULT_OK == resultCode && 10001 == requestCode) {
            switchRole(false);
        }
    }

    /**
     * Asks the server to switch roles with a null first argument and the given check flag; both
     * callers pass false.
     */
    private void switchRole(boolean check) {
        showProgressDialog(R.string.wait);
        tvSwitch.setEnabled(false);
        NetService.getInstance().switchRole(null, check)
                .compose(this.<SwitchRoleEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<SwitchRoleEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                        tvSwitch.setEnabled(true);
                    }

                    @Override
                    protected void onResultNext(SwitchRoleEntity data) {
                        // On success with a stored user, the returned baby list and role replace
                        // the stored ones, and the baby code is saved from the updated user. Main
                        // activities are then finished, MainActivity is started and the remaining
                        // activities are finished, so the app reopens in the new role.
                        UserEntity userBean = DataSharedPreferences.getUserBean();
                        if (userBean != null) {
                            userBean.setUserBabys(data.getUserBaby());
                            userBean.setRoleCode(data.getRole());
                            DataSharedPreferences.saveUserBean(userBean);
                            DataSharedPreferences.saveBabyCode(userBean.getBabyCode());
                            ActivityUtil.finishAllMain();
                            startActivity(MainActivity.class);
                            ActivityUtil.finishAllNotMain();
                        } else {
                            // Without a stored user, the switch ends at the login screen and the
                            // button is enabled again.
                            startActivity(LoginActivity.class);
                            tvSwitch.setEnabled(true);
                        }
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_matron_mine;
    }
}
