/*
 * Shows the user's profile (avatar, nickname, sex, birthday) and saves changes one field at a
 * time. onRefresh loads the profile from NetService, keeps it in users, persists it through
 * DataSharedPreferences and renders it with initUiView. There are four edit paths: the
 * InputActivity result for the nickname, an options picker for sex, a time picker for the
 * birthday, and a crop-then-upload chain for the avatar. Each ends in modifyProfile with only its
 * own argument set and the others null. A successful save stores and renders the returned profile
 * the same way onRefresh does; a failed one re-renders from users.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.AliCityEntity;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.nets.AliUpload;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.InputActivity;
import com.dorrerio.kernel.parents.uis.activities.password.FamilyInfoSurveyActivity;
import com.dorrerio.kernel.parents.uis.dialogs.BirthdayDialog;
import com.dorrerio.kernel.parents.utils.AddressPickerUtil;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.orhanobut.logger.Logger;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 修改个人资料
 */

public class ProfileActivity extends BaseStateRefreshingActivity implements AliUpload.OnUploadCompletedListener, AddressPickerUtil.OnAreaSelectedListener {

    /**
     * Bound by ProfileActivity_ViewBinding and nulled again by its unbind. setUiEnable toggles the
     * avatar, choose-image, nickname, sex and birthday views together, but not llFamilyInfo.
     */
    @BindView(R.id.img_avator)
    ImageView imgAvator;
    @BindView(R.id.ll_choose_img)
    LinearLayout llChooseImg;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_nick)
    LinearLayout llNick;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    private BirthdayDialog birthdayDialog;
    @BindView(R.id.ll_family_info)
    LinearLayout llFamilyInfo;
    /**
     * Last profile loaded by onRefresh; null until the first load succeeds. Successful saves made
     * through modifyProfile replace it.
     */
    private UserEntity users;

    @Override
    protected String getTitleText() {
        return "个人资料";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_profile;
    }

    /**
     * Fetches the profile through a stream composed with bindLifeCycle(). A null body raises a
     * ResultException instead of being rendered. Otherwise the profile becomes users, is drawn,
     * and is saved with its baby code before the loading state is completed.
     */
    @Override
    public void onRefresh() {
        NetService.getInstance().profile()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<UserEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(UserEntity data) {
                        if (data == null) {
                            throw new ResultException(9001, "返回参数异常");
                        }
                        // Must be set before rendering so that a later failed save, and the
                        // birthday picker's start date, can fall back to this copy.
                        users = data;
                        initUiView(data);

                        DataSharedPreferences.saveUserBean(data);
                        DataSharedPreferences.saveBabyCode(data.getBabyCode());
                        loadingComplete(0);
                    }
                });
    }

    /**
     * Draws one profile into the screen. The family-info row is hidden when beMatron is true for
     * the role code. A birthday of 0 counts as unset and clears the label; any other value is
     * formatted by TimeUtil.getYMdTime.
     */
    private void initUiView(UserEntity data) {
        llFamilyInfo.setVisibility(Constants.RoleCodeType.beMatron(data.getRoleCode()) ? View.GONE : View.VISIBLE);
        GlideUtils.loadAvatarImage(getApplicationContext(), data.getAvatar(), imgAvator);
        tvNick.setText(data.getNick());
        tvSex.setText(CommonUtil.getGenderValue(data.getSex()));
        if (data.getBirthday() != 0) {
            tvBirthday.setText(TimeUtil.getYMdTime(data.getBirthday()));
        } else {
            tvBirthday.setText("");
        }
    }

    /**
     * Handles taps from all six bound views and returns early when beFastClick reports a repeat
     * tap. The avatar image and the choose-image row share the picture-selector path.
     */
    @OnClick({R.id.img_avator, R.id.ll_choose_img, R.id.ll_nick, R.id.ll_sex, R.id.ll_birthday, R.id.ll_family_info})
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_avator:
            case R.id.ll_choose_img:
                showPictureSelector();
                break;
            case R.id.ll_nick:
                // The new nickname returns through onActivityResult, which handles request code 1
                // and reads it from extra value_1.
                InputActivity.start(ProfileActivity.this, 1, 20, 1, "修改昵称", CommonUtil.getEditText(tvNick), 1);
                break;
            case R.id.ll_sex:
                // Picker index 0 is sent as "M" and any other index as "F", so the order of these
                // two entries must match that mapping.
                final List<String> options1Items = new ArrayList<>();
                options1Items.add("男");
                options1Items.add("女");
                OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                    // Disables the edit rows until modifyProfile's callback re-enables them, so
                    // another change cannot be started from them while this one is pending.
                    setUiEnable(false);
                    modifyProfile(null, null, null, options1 == 0 ? "M" : "F");
                }).setTitleBgColor(0xFFF9F9F9).setSubmitColor(0xFF46B456)
                        .setSubCalSize(17)
                        .setLineSpacingMultiplier(2f)
                        .setCancelColor(0xFF46B456)
                        .setSubCalSize(17).build();
                pickerView.setPicker(options1Items);
                pickerView.show();
                break;
            case R.id.ll_birthday:
                // keeps the previously picked calendar when no profile is loaded
                if (users != null) {
                    // A fresh Calendar is set to the stored birthday in milliseconds; with an
                    // unset birthday of 0 the picker opens at the epoch start.
                    calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(users.getBirthday());
                }
                // setRangDate(null, now) caps the selectable range at the current moment, and
                // setDate(calendar) chooses where the wheels start.
                starttimedialog = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The label and tag change before the server answers; a successful save
                        // re-renders the field from the returned profile, an error from the
                        // loaded one.
                        tvBirthday.setText(TimeUtil.getTimeNoHour(date.getTime()));
                        tvBirthday.setTag(date.getTime());
                        // Only the birthday is sent; nickname, avatar and sex are passed as null.
                        modifyProfile(null, null, date.getTime(), null);

                    }
                })
                        .setTitleBgColor(0xFFF9F9F9).setSubmitColor(0xFF46B456)
                        .setSubCalSize(17)
                        .setCancelColor(0xFF46B456)
                        .setSubCalSize(17).setLineSpacingMultiplier(2f).setRangDate(null, Calendar.getInstance()).setDate(calendar).build();
                starttimedialog.show();

                break;
            case R.id.ll_family_info:
                startActivity(FamilyInfoSurveyActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilt on every birthday tap, while calendar keeps its value between taps.
     */
    private TimePickerView starttimedialog;
    private Calendar calendar;

    /**
     * Acts only on a RESULT_OK reply with data for request code 1. A cancelled editor or a null
     * intent leaves the profile and the rows untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && data != null) {
            if (requestCode == 1) {
                setUiEnable(false);
                modifyProfile(data.getStringExtra("value_1"), null, null, null);
            }
        }
    }

    /**
     * Opens the single-image selector. The file handed to cropAfter is what gets uploaded; the
     * RxBus result handler does nothing with its event.
     */
    private void showPictureSelector() {
        PictureSelectorUtil.showPictureSelectorSingle(this, true, true, new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
            }
        }, new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(File file) {

                upLoadAvator(file);
            }

            @Override
            public boolean isActivityFinish() {
                return true;
            }
        });
    }

    /**
     * Shows the wait dialog and starts the upload with this activity as listener. The flow then
     * continues in uploadSuccess or uploadFailed.
     */
    private void upLoadAvator(File file) {
        showProgressDialog(R.string.wait);
        NetService.getInstance().uploadFileByAli(this, file, this);
    }

    /**
     * Saves a partial update in which each caller sets only the field it edits, e.g. a sex change
     * sends (null, null, null, "M"). On error it hides the dialog, shows the message, re-enables
     * the rows and, if a profile was loaded, re-renders it to undo any label already changed. On
     * success the returned profile replaces users, is persisted and is rendered.
     */
    private void modifyProfile(String nick, String avator, Long birthday, String sex) {
        showProgressDialog(R.string.wait);
        NetService.getInstance().modifyProfile(nick, avator, birthday, sex)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<UserEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                        setUiEnable(true);
                        if (users != null) {
                            initUiView(users);
                        }

                    }

                    @Override
                    protected void onResultNext(UserEntity data) {
                        hideProgress();
                        // A new avatar triggers a fresh TUIKit login with the IM identifier and
                        // signature from the returned profile. The outcome is only logged and does
                        // not change the save.
                        if (!TextUtils.isEmpty(avator)) {
                            TUIKit.login(data.getImIdentifier(), data.getImUserSig(), new IUIKitCallBack() {
                                @Override
                                public void onSuccess(Object data) {
                                    Logger.d("TIM login");
                                }

                                @Override
                                public void onError(String module, int errCode, String errMsg) {
                                    Logger.d(String.format("TIM login failed.\ncode: %s\nerrmsg: %s", errCode, errMsg));
                                }
                            });
                        }
                        users = data;
                        DataSharedPreferences.saveUserBean(data);
                        DataSharedPreferences.saveBabyCode(data.getBabyCode());
                        setUiEnable(true);
                        initUiView(data);
                    }
                });
    }

    /**
     * Takes the first uploaded path as the new avatar value. modifyProfile shows the wait dialog
     * again and hides it when the save ends.
     */
    @Override
    public void uploadSuccess(List<String> filePath) {
        setUiEnable(false);
        modifyProfile(null, filePath.get(0), null, null);
    }

    /**
     * A failed upload ends the avatar flow here: the dialog is hidden, the message is shown, and
     * no profile request is sent.
     */
    @Override
    public void uploadFailed(ApiException ex) {
        hideProgress();
        showToast(ex.getDisplayMessage());
    }

    @Override
    public void onAreaSelect(AliCityEntity provinceEntity, AliCityEntity cityEntity, AliCityEntity aliCityEntity, int provincePosition, int cityPosition, int districtPosition, View view, Object data) {

    }


    /**
     * Applies the light status-bar mode with the white_normal color through both Eyes and
     * BarUtils.
     */
    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    /**
     * Covers the avatar, choose-image, nickname, sex and birthday views; llFamilyInfo stays
     * enabled throughout.
     */
    private void setUiEnable(boolean enable) {
        imgAvator.setEnabled(enable);
        llChooseImg.setEnabled(enable);
        llNick.setEnabled(enable);
        llSex.setEnabled(enable);
        llBirthday.setEnabled(enable);
    }
}
