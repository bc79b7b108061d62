/*
 * Collects a name, an ID-card number and two ID-card photos, uploads the photos, then sends
 * everything to the server's matron authentication call. The chosen photo paths live in the tags
 * of flFront and flBack: the picker callbacks write them and matronAuth reads them. A submit runs
 * matronAuth → uploadFilesByAli → uploadSuccess → requestAuth. On success it either finishes a
 * pending login through TIM and opens MainActivity, or, with no login result, marks the cached
 * user as approved and returns RESULT_OK. Every failure path hides the progress dialog and unlocks
 * the inputs.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.LoginResultEntity;
import com.dorrerio.kernel.parents.entities.RegisterIdEntity;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.nets.AliUpload;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.dorrerio.kernel.parents.utils.TIMClanUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.orhanobut.logger.Logger;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MatronAuthActivity extends BaseSwipeBackActivity implements AliUpload.OnUploadCompletedListener {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;

    @BindView(R.id.img_front)
    ImageView imgFront;
    @BindView(R.id.fl_front)
    ProportionFrameLayout flFront;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.fl_back)
    ProportionFrameLayout flBack;

    @BindView(R.id.tv_ensure)
    TextView tvEnsure;

    /**
     * Login result passed in the "value_1" extra. It is null when the screen is opened without
     * one, and that null selects the cache-update branch in requestAuth.
     */
    private LoginResultEntity loginResultEntity;

    @Override
    protected String getTitleText() {
        // The field is assigned only here, so it stays null until getTitleText has run.
        loginResultEntity = getIntent().getParcelableExtra("value_1");
        return "实名认证";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @OnClick({R.id.fl_back, R.id.fl_front, R.id.tv_ensure})
    public void onViewClicked(View view) {
        // Returns early when beFastClick reports true, so a quick second tap opens no second
        // picker and starts no second upload.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_back:
                PictureSelectorUtil.showPictureSelectorSingle(this, true, false,
                        new RxBusResultDisposable<ImageRadioResultEvent>() {
                            @Override
                            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                                ImageCropBean result = imageRadioResultEvent.getResult();
                                // The tag and preview are written only for a non-empty path, so a
                                // null result or an empty path keeps the earlier choice.
                                String picAdd = result != null ? result.getOriginalPath() : null;
                                if (!TextUtils.isEmpty(picAdd)) {
                                    // The tag is the only store of the chosen back photo;
                                    // matronAuth reads it back as a String.
                                    flBack.setTag(picAdd);
                                    GlideUtils.loadRoundImage(MatronAuthActivity.this, new File(picAdd), false, imgBack, 10);
                                }
                            }
                        }, null);
                break;
            case R.id.fl_front:
                PictureSelectorUtil.showPictureSelectorSingle(this, true, false,
                        new RxBusResultDisposable<ImageRadioResultEvent>() {
                            @Override
                            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                                ImageCropBean result = imageRadioResultEvent.getResult();
                                String picAdd = result != null ? result.getOriginalPath() : null;
                                if (!TextUtils.isEmpty(picAdd)) {
                                    // Same handling as the back photo, writing the front path into
                                    // flFront's tag and preview.
                                    flFront.setTag(picAdd);
                                    GlideUtils.loadRoundImage(MatronAuthActivity.this, new File(picAdd), false, imgFront, 10);
                                }
                            }
                        }, null);
                break;
            case R.id.tv_ensure:
                matronAuth();
                break;
        }
    }

    /**
     * Validates in the order name, ID number, front photo, back photo, and stops with a toast at
     * the first one missing.
     */
    private void matronAuth() {
        if (CommonUtil.editTextIsEmpty(etName)) {
            showToast("请输入姓名");
            return;
        }
        if (CommonUtil.editTextIsEmpty(etIdCard)) {
            showToast("请输入身份证号码");
            return;
        }
        // getTag is null until a photo has been picked, and TextUtils.isEmpty treats null as
        // empty, so a side with no photo fails this check.
        String front = (String) flFront.getTag();
        if (TextUtils.isEmpty(front)) {
            showToast("请选择身份证正面照");
            return;
        }
        String back = (String) flBack.getTag();
        if (TextUtils.isEmpty(back)) {
            showToast("请选择身份证背面照");
            return;
        }
        // The inputs are locked before the upload so the text and photo tags cannot change while
        // requests are in flight; uploadFailed and loginFailed unlock them.
        setOperateEnable(false);
        showProgressDialog(R.string.wait);
        // Files are passed in front-then-back order, and uploadSuccess reads the returned list by
        // the same positions.
        NetService.getInstance().uploadFilesByAli(this, Arrays.asList(new File(front), new File(back)), this);
    }

    /**
     * Sends the typed name and ID number together with the uploaded front and back references,
     * bound to the activity lifecycle through bindLifeCycle.
     */
    private void requestAuth(String front, String back) {
        NetService.getInstance().matronAuth(CommonUtil.getEditText(etName), CommonUtil.getEditText(etIdCard),
                front, back)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<Object>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // A server rejection goes through loginFailed, which hides progress, shows
                        // the message and unlocks the inputs.
                        loginFailed(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(Object object) {
                        // With a login result, the user is marked as no longer needing approval
                        // and the login is completed through loginTIM with 2 retries.
                        if (loginResultEntity != null) {
                            loginResultEntity.getUser().setNeedApprove(false);
                            loginTIM(2, loginResultEntity);
                        } else {
                            // Without a login result, only the cached user is updated, if one
                            // exists, and the caller gets RESULT_OK.
                            UserEntity user = DataSharedPreferences.getUserBean();
                            if (user != null) {
                                user.setNeedApprove(false);
                                DataSharedPreferences.saveUserBean(user);
                            }
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    /**
     * Logs into TIM when Constants.OPEN_TIM is set; otherwise it goes straight to loginSuccess. On
     * error it retries only while leftTimes is above zero and the code is 6208. Starting from 2,
     * that allows three attempts, and the third failure goes to loginFailed. Any other error code
     * fails at once.
     */
    private void loginTIM(int leftTimes, LoginResultEntity resultEntity) {
        if (Constants.OPEN_TIM) {
            UserEntity user = resultEntity.getUser();
            TUIKit.login(user.getImIdentifier(), user.getImUserSig(), new IUIKitCallBack() {
                @Override
                public void onSuccess(Object o) {
                    // Updates the user's TIM profile and group membership before the login is
                    // stored locally.
                    TIMClanUtils.getInstance().modifySelfProfile(user);
                    TIMClanUtils.getInstance().quitGroup(user);
                    loginSuccess(resultEntity);
                }

                @Override
                public void onError(String s, int i, String s1) {
                    Logger.d(String.format("TIM login failed.\ncode: %s\nerrmsg: %s", i, s1));
                    //错误码为6208时，按剩余次数重试登录
                    if (leftTimes > 0 && i == 6208) {
                        loginTIM(leftTimes - 1, resultEntity);
                    } else {
                        loginFailed(s1);
                    }
                }
            });
        } else {
            loginSuccess(resultEntity);
        }
    }

    /**
     * Saves the token, the user and the baby code, then replaces the screen stack with
     * MainActivity.
     */
    private void loginSuccess(LoginResultEntity resultEntity) {
        DataSharedPreferences.saveToken(resultEntity.getToken());
        UserEntity user = resultEntity.getUser();
        DataSharedPreferences.saveUserBean(user);
        DataSharedPreferences.saveBabyCode(user.getBabyCode());
        // Existing main screens are closed before a new MainActivity starts, and the remaining
        // non-main screens are closed only after that.
        ActivityUtil.finishAllMain();
        startActivity(MainActivity.class);
        // Posts an empty RegisterIdEntity on the default EventBus for any subscribers.
        EventBus.getDefault().post(new RegisterIdEntity());
        // The dialog is hidden before finishAllNotMain, so it is dismissed while this activity is
        // still open.
        hideProgress();
        ActivityUtil.finishAllNotMain();
    }

    private void loginFailed(String message) {
        hideProgress();
        showToast(message);
        setOperateEnable(true);
    }

    /**
     * Called by the upload helper. Index 0 is taken as the front photo and index 1 as the back,
     * matching the order given in matronAuth.
     */
    @Override
    public void uploadSuccess(List<String> list) {
        requestAuth(list.get(0), list.get(1));
    }

    /**
     * On upload failure it shows the message and unlocks the form so the user can retry; no
     * authentication request is sent.
     */
    @Override
    public void uploadFailed(ApiException e) {
        showToast(e.getDisplayMessage());
        hideProgress();
        setOperateEnable(true);
    }

    /**
     * Toggles the submit button, both text fields and both photo frames together. Disabled frames
     * receive no clicks, so no new photo can be picked while locked.
     */
    private void setOperateEnable(boolean enable) {
        tvEnsure.setEnabled(enable);
        etName.setEnabled(enable);
        etIdCard.setEnabled(enable);
        flFront.setEnabled(enable);
        flBack.setEnabled(enable);
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_matron_auth;
    }
}
