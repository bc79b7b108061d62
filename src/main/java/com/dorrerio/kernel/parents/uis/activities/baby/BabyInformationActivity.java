/*
 * Shows and edits one baby's profile. onRefresh fetches it from NetService, and updateUi stores it
 * in babyinfos, fills each field and decides which rows and edit icons show, based on the user's
 * role, whether this is the main account and which user ids hold the matron and patriarch slots.
 * Clicks open InputActivity, a sex picker, a photo cropper or a bind dialog. Their results come
 * back through onActivityResult, the picker callback or uploadSuccess, and each goes to
 * editorsize, which posts one changed field and then reloads. Bind requests refresh the screen
 * when they succeed, except that a successful matron-role request clears the stored baby and
 * closes the screen.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.InvitationPersonEntity;
import com.dorrerio.kernel.parents.entities.NonSchoolbabyInfoEntity;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.nets.AliUpload;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.InputActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.relatives.RelativesListActivity;
import com.dorrerio.kernel.parents.uis.dialogs.BindMatronDialog;
import com.dorrerio.kernel.parents.uis.dialogs.BindParentDialog;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for one baby's details. It also receives the avatar upload result through
 * AliUpload.OnUploadCompletedListener, so the upload started in upLoadAvator reports back to
 * uploadSuccess or uploadFailed.
 */
public class BabyInformationActivity extends BaseStateRefreshingActivity implements AliUpload.OnUploadCompletedListener {

    @BindView(R.id.head_root)
    FrameLayout headRoot;

    @BindView(R.id.iv_baby_header)
    ImageView ivBabyHeader;
    @BindView(R.id.tv_baby_name)
    TextView tvBabyName;
    @BindView(R.id.tv_baby_gender)
    TextView tvBabyGender;
    @BindView(R.id.tv_baby_age)
    TextView tvBabyAge;
    @BindView(R.id.tv_baby_birthday)
    TextView tvBabyBirthday;
    @BindView(R.id.tv_baby_relationship)
    TextView tvBabyRelationship;
    @BindView(R.id.tv_baby_clothessize)
    TextView tvBabyClothessize;
    @BindView(R.id.tv_baby_trouserssize)
    TextView tvBabyTrouserssize;
    @BindView(R.id.tv_baby_shoessize)
    TextView tvBabyShoessize;
    @BindView(R.id.tv_baby_school)
    TextView tvBabySchool;
    @BindView(R.id.tv_baby_class)
    TextView tvBabyClass;
    @BindView(R.id.ll_matron)
    LinearLayout llMatron;
    @BindView(R.id.tv_matron)
    TextView tvMatron;

    @BindView(R.id.ll_relation)
    LinearLayout llRelation;

    @BindView(R.id.ll_school_class)
    LinearLayout llSchoolClass;

    @BindView(R.id.ll_parents)
    LinearLayout llParents;
    @BindView(R.id.tv_parents)
    TextView tvParents;

    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_edit_header)
    ImageView ivEditHeader;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_size1)
    ImageView ivSize1;
    @BindView(R.id.iv_size2)
    ImageView ivSize2;
    @BindView(R.id.iv_size3)
    ImageView ivSize3;
    @BindView(R.id.rl_unbind)
    FrameLayout rlUnbind;
    @BindView(R.id.ll_friends)
    LinearLayout llFriends;

    /**
     * Created on the first use in showBindMatronDialog and then reused, so its ensure listener is
     * only attached once.
     */
    private BindMatronDialog<NonSchoolbabyInfoEntity> bindMatronDialog;
    /**
     * Created on the first use in showBindParentDialog and reused the same way as
     * bindMatronDialog.
     */
    private BindParentDialog<NonSchoolbabyInfoEntity> bindParentDialog;
    /**
     * The entity from the last successful load. It is null until then, and onViewClicked ignores
     * every click while it is null.
     */
    private NonSchoolbabyInfoEntity babyinfos;
    /**
     * Request body for babyAdd. It is reused across edits and cleared on each call, so only the
     * field being changed is sent.
     */
    private Map<String, Object> map;

    @Override
    protected String getTitleText() {
        return "宝宝信息";
    }

    @Override
    public int getContentViewId() {
        // Side effect: the status bar is made transparent before the layout is inflated. initViews
        // then pads headRoot so the header is not drawn under the bar.
        StatusBarUtil.setTransparent(this, false);
        return R.layout.activity_baby_information;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        StatusBarUtil.setHeadViewPadding(this, headRoot);
        // For a user whose role passes beMatron, the unbind button shows and the friends row is
        // hidden. All other roles get the reverse.
        if (Constants.RoleCodeType.beMatron(Net.getInstance().getUserRole())) {
            this.rlUnbind.setVisibility(View.VISIBLE);
            this.llFriends.setVisibility(View.GONE);
        } else {
            this.rlUnbind.setVisibility(View.GONE);
            this.llFriends.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // Loads the baby's info. The result is bound to the activity lifecycle, so the callbacks
        // do not run after the screen is gone.
        NetService.getInstance().nonschoolbabyInfo()
                .compose(this.<NonSchoolbabyInfoEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<NonSchoolbabyInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // The error path passes 3 to loadingComplete and the success path passes
                        // 0, which tells the base refreshing activity which state to show.
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(NonSchoolbabyInfoEntity data) {
                        updateUi(data);
                        loadingComplete(0);
                    }
                });
    }

    private void updateUi(NonSchoolbabyInfoEntity bean) {
        // This must be stored first, because the click handlers and bind dialogs read babyinfos
        // rather than the views.
        this.babyinfos = bean;
        GlideUtils.loadAvatarImage(this, bean.getBabyPhoto(), ivBabyHeader);
        tvBabyName.setText(CommonUtil.getNoneNullStr(bean.getBabyName()));
        tvBabyGender.setText(Constants.BabyGender.getAliasByName(bean.getBabySex()));
        tvBabyAge.setText(TimeUtil.getDayAge(bean.getBabyBirthday()));
        tvBabyBirthday.setText(com.dorrerio.kernel.parents.utils.TimeUtil.getTimeNoHour(bean.getBabyBirthday()));
        // The relationship row shows the matron's relationship to a beMatron user and the
        // patriarch's to everyone else. It is hidden when that person is null.
        if (Constants.RoleCodeType.beMatron(Net.getInstance().getUserRole())) {
            if (bean.getMatron() != null) {
                this.llRelation.setVisibility(View.VISIBLE);
                tvBabyRelationship.setText(CommonUtil.getNoneNullStr(bean.getMatron().getRelationship()));
            } else {
                this.llRelation.setVisibility(View.GONE);
            }
        } else {
            if (bean.getPatriarch() != null) {
                this.llRelation.setVisibility(View.VISIBLE);
                tvBabyRelationship.setText(CommonUtil.getNoneNullStr(bean.getPatriarch().getRelationship()));
            } else {
                this.llRelation.setVisibility(View.GONE);
            }
        }
        // A size of 0 is treated as unset and shown as an empty field. A size of 110 shows as
        // "110". The same rule applies to trousers and shoes.
        tvBabyClothessize.setText(bean.getDressSize() == 0 ? "" : String.valueOf(bean.getDressSize()));
        tvBabyTrouserssize.setText(bean.getTrousersSize() == 0 ? "" : String.valueOf(bean.getTrousersSize()));
        tvBabyShoessize.setText(bean.getShoesSize() == 0 ? "" : String.valueOf(bean.getShoesSize()));
        tvBabySchool.setText(bean.getSchoolName());
        tvBabyClass.setText(bean.getSchoolClass());
        // School and class are set either way, but the row only shows when isBeSchool is true.
        this.llSchoolClass.setVisibility(bean.isBeSchool() ? View.VISIBLE : View.GONE);
        // Only the main account sees the edit icons for header, sex and the three sizes.
        // onViewClicked also refuses size edits from other accounts.
        if (bean.isBeMainAccount()) {
            this.ivEdit.setVisibility(View.VISIBLE);
            this.ivEditHeader.setVisibility(View.VISIBLE);
            this.ivSex.setVisibility(View.VISIBLE);
            this.ivSize1.setVisibility(View.VISIBLE);
            this.ivSize2.setVisibility(View.VISIBLE);
            this.ivSize3.setVisibility(View.VISIBLE);
        } else {
            this.ivEdit.setVisibility(View.GONE);
            this.ivEditHeader.setVisibility(View.GONE);
            this.ivSex.setVisibility(View.GONE);
            this.ivSize1.setVisibility(View.GONE);
            this.ivSize2.setVisibility(View.GONE);
            this.ivSize3.setVisibility(View.GONE);
        }
        // Empty placeholder entities stand in for a null patriarch or matron, so the user-id
        // comparisons below need no null checks. Throughout this class, a user id of 0 is read as
        // "nobody bound".
        InvitationPersonEntity patriarch = bean.getPatriarch() != null ? bean.getPatriarch() : new InvitationPersonEntity();
        InvitationPersonEntity matron = bean.getMatron() != null ? bean.getMatron() : new InvitationPersonEntity();
        // The parents row only shows to a beMatron user who is the bound matron. When no patriarch
        // is bound, the text is empty and a right arrow is shown, which matches showBindParent
        // only opening its dialog in that case.
        if (Constants.RoleCodeType.beMatron(Net.getInstance().getUserRole()) && AppContent.getInstance().getSelfId() == matron.getUserId()) {
            this.llParents.setVisibility(View.VISIBLE);
            this.tvParents.setText(patriarch.getUserId() == 0 ? "" : patriarch.getMobile());
            this.tvParents.setCompoundDrawablesWithIntrinsicBounds(0, 0, patriarch.getUserId() == 0 ? R.drawable.ic_arrow_right : 0, 0);
        } else {
            this.llParents.setVisibility(View.GONE);
        }
        // The matron row shows to the bound patriarch or matron, with the matron's mobile, or an
        // empty text when the matron id is 0.
        if (AppContent.getInstance().getSelfId() == patriarch.getUserId() || AppContent.getInstance().getSelfId() == matron.getUserId()) {
            this.llMatron.setVisibility(View.VISIBLE);
            this.tvMatron.setText(matron.getUserId() == 0 ? "" : matron.getMobile());
        } else {
            this.llMatron.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.fl_editheader, R.id.ll_parents, R.id.ll_matron, R.id.ll_clothessize, R.id.ll_trouserssize, R.id
            .ll_shoessize, R.id.tv_unbind, R.id.ll_sex, R.id.ll_relatives, R.id.ll_edit_name})
    public void onViewClicked(View view) {
        // Clicks before the first load, or in quick succession as beFastClick judges, are dropped.
        if (this.babyinfos == null || beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_relatives:
                startActivity(RelativesListActivity.class);
                break;
            case R.id.ll_parents:
                showBindParent(babyinfos);
                break;
            case R.id.ll_matron:
                showBindMatron(babyinfos);
                break;
            case R.id.ll_clothessize:
                if (!this.babyinfos.isBeMainAccount()) {
                    return;
                }
                // Request codes 4001 to 4003 pick the field in onActivityResult. The current text
                // is passed as the starting value.
                InputActivity.start(this, 4001, 5, InputType.TYPE_CLASS_NUMBER, "衣服尺码",
                        CommonUtil.getEditText(this.tvBabyClothessize), 1);
                break;
            case R.id.ll_trouserssize:
                if (!this.babyinfos.isBeMainAccount()) {
                    return;
                }
                InputActivity.start(this, 4002, 5, InputType.TYPE_CLASS_NUMBER, "裤子尺码",
                        CommonUtil.getEditText(this.tvBabyTrouserssize), 1);
                break;
            case R.id.ll_shoessize:
                if (!this.babyinfos.isBeMainAccount()) {
                    return;
                }
                InputActivity.start(this, 4003, 5, InputType.TYPE_CLASS_NUMBER, "鞋子尺码"
                        , CommonUtil.getEditText(this.tvBabyShoessize), 1);
                break;
            case R.id.fl_editheader:
                showPictureSelector();
                break;
            case R.id.tv_unbind:
                // Unbinding reuses the bind request with an empty code. For a beMatron user,
                // success closes the screen.
                requestBindMatron(babyinfos, "");
                break;
            case R.id.ll_sex:
                List<String> strings = new ArrayList<>();
                strings.add("男");
                strings.add("女");
                // The first picker entry maps to "M" and any other to "F", and the value is sent
                // as type 4 through editorsize.
                OptionsPickerView pvBirth = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                    editorsize(4, 0, options1 == 0 ? "M" : "F");

                }).setTitleBgColor(0xFFF9F9F9)
                        .setSubmitColor(0xFF46B456)
                        .setSubCalSize(17)
                        .setLineSpacingMultiplier(2)
                        .setCancelColor(0xFF46B456)
                        .setSubCalSize(17).build();
                pvBirth.setPicker(strings);
                pvBirth.show();
                break;
            case R.id.ll_edit_name:
                // Name editing uses request code 4004, and onActivityResult routes the result to
                // editorsize type 3.
                InputActivity.start(this, 4004, 20, InputType.TYPE_CLASS_TEXT, "修改姓名"
                        , CommonUtil.getEditText(this.tvBabyName), 1);
                break;
            default:
                break;
        }
    }

    private void showPictureSelector() {
        // The RxBus result handler does nothing. The cropped file arrives through cropAfter, which
        // starts the upload.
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

    private void upLoadAvator(File file) {
        // The progress dialog shown here stays up until uploadFailed hides it, or until the
        // editorsize request that uploadSuccess starts finishes.
        showProgressDialog(R.string.wait);
        // This activity is passed as the upload listener, so the outcome arrives in uploadSuccess
        // or uploadFailed.
        NetService.getInstance().uploadFileByAli(BabyInformationActivity.this, file, BabyInformationActivity.this);
    }

    private void showBindMatron(NonSchoolbabyInfoEntity bean) {
        InvitationPersonEntity patriarch = bean.getPatriarch() != null ? bean.getPatriarch() : new InvitationPersonEntity();
        InvitationPersonEntity matron = bean.getMatron() != null ? bean.getMatron() : new InvitationPersonEntity();
        // The dialog opens for the bound patriarch, or for the bound matron. The matron check also
        // requires a nonzero id, so a self id of 0 cannot match the empty placeholder.
        if (AppContent.getInstance().getSelfId() == patriarch.getUserId() || (AppContent.getInstance().getSelfId() == matron.getUserId() && matron.getUserId() != 0)) {
            showBindMatronDialog(bean, matron, patriarch);
        }
    }

    private void showBindMatronDialog(NonSchoolbabyInfoEntity bean, InvitationPersonEntity matron, InvitationPersonEntity patriarch) {
        if (this.bindMatronDialog == null) {
            this.bindMatronDialog = new BindMatronDialog<>(this);
            this.bindMatronDialog.setOnEnsureClickListener((data, code) -> requestBindMatron(data, code));
        }
        // The second argument is null when no matron is bound, a single space when the bound
        // matron has an empty mobile, and the mobile otherwise. The third argument is true only
        // when no patriarch is bound and the user is the matron.
        this.bindMatronDialog.show(bean, matron.getUserId() == 0 ? null : TextUtils.isEmpty(matron.getMobile()) ? " " : matron.getMobile(),
                patriarch.getUserId() == 0 && AppContent.getInstance().getSelfId() == matron.getUserId());
    }

    private void requestBindMatron(NonSchoolbabyInfoEntity data, String code) {
        // The matron row is disabled while the request runs so it cannot be sent twice. Every path
        // that keeps the screen open enables it again.
        llMatron.setEnabled(false);
        showProgressDialog(R.string.wait);
        NetService.getInstance().bindMatron(code)
                .compose(this.<JsonElement>bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                        llMatron.setEnabled(true);
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        // For a beMatron user, success clears the cached user's baby list and the
                        // saved baby code, then finishes the screen without hiding the progress
                        // dialog. Other roles reload the data and re-enable the row.
                        if (Constants.RoleCodeType.beMatron(Net.getInstance().getUserRole())) {
                            UserEntity userBean = DataSharedPreferences.getUserBean();
                            if (userBean != null) {
                                userBean.setUserBabys(null);
                                DataSharedPreferences.saveUserBean(userBean);
                            }
                            DataSharedPreferences.saveBabyCode(null);
                            finish();
                        } else {
                            autoRefresh();
                            hideProgress();
                            llMatron.setEnabled(true);
                        }
                    }
                });
    }

    private void showBindParent(NonSchoolbabyInfoEntity bean) {
        InvitationPersonEntity patriarch = bean.getPatriarch() != null ? bean.getPatriarch() : new InvitationPersonEntity();
        InvitationPersonEntity matron = bean.getMatron() != null ? bean.getMatron() : new InvitationPersonEntity();
        // The bind-parent dialog only opens for the bound matron, and only while no patriarch is
        // bound.
        if (AppContent.getInstance().getSelfId() == matron.getUserId() && patriarch.getUserId() == 0) {
            showBindParentDialog(bean);
        }
    }

    private void showBindParentDialog(NonSchoolbabyInfoEntity bean) {
        if (this.bindParentDialog == null) {
            this.bindParentDialog = new BindParentDialog<>(this);
            this.bindParentDialog.setOnEnsureClickListener((data, mobile, relt) -> requestBindParent(data, mobile, relt));
        }
        this.bindParentDialog.show(bean);
    }

    private void requestBindParent(NonSchoolbabyInfoEntity data, String mobile, String relation) {
        // The parents row is disabled while the request is in flight and enabled again on both
        // success and error.
        llParents.setEnabled(false);
        showProgressDialog(R.string.wait);
        NetService.getInstance().bindPatriarch(mobile, relation)
                .compose(this.<JsonElement>bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                        llParents.setEnabled(true);
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        // A successful bind triggers a full reload, so the new patriarch's mobile
                        // and the row visibility come from the server.
                        autoRefresh();
                        hideProgress();
                        llParents.setEnabled(true);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Cancelled results, or results with no data, are ignored.
        // InputActivity returns the entered text under "value_1".
        if (-1 == resultCode && data != null) {
            switch (requestCode) {
                case 4001:
                    editorsize(1, 1, data.getStringExtra("value_1"));
                    break;
                case 4002:
                    // For example, a result for 4002 with "110" calls editorsize(1, 2, "110"),
                    // which sends create=false and trousersSize="110".
                    editorsize(1, 2, data.getStringExtra("value_1"));
                    break;
                case 4003:
                    editorsize(1, 3, data.getStringExtra("value_1"));
                    break;
                case 4004:
                    editorsize(3, 0, data.getStringExtra("value_1"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 修改宝宝信息
     *
     * @param type 尺码（1） 头像（2） 姓名（3） 性别（4）
     * @param size 尺码类型
     */
    private void editorsize(int type, int size, String data) {
        // The progress dialog is shown again here. On the avatar path it is already showing from
        // upLoadAvator.
        showProgressDialog(getString(R.string.wait));
        if (map == null) map = new HashMap<>();
        map.clear();
        // Every edit sends create=false next to the single changed field, so babyAdd is used here
        // to update the existing baby.
        map.put("create", false);
        // Size 1 is dress, 2 is trousers, and any other size value is shoes. Type 2 is the photo
        // URL, 3 is the name, and every other type, including 4, is sent as babySex.
        if (type == 1) {
            if (size == 1)
                map.put("dressSize", data);
            else if (size == 2)
                map.put("trousersSize", data);
            else map.put("shoesSize", data);
        } else if (type == 2) {
            map.put("babyPhoto", data);
        } else if (type == 3) {
            map.put("babyName", data);
        } else {
            map.put("babySex", data);
        }
        NetService.getInstance().babyAdd(map)
                .compose(this.<JsonElement>bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        // After a successful edit the screen reloads through onRefresh, so the
                        // views show what the server now holds.
                        onRefresh();
                    }
                });
    }

    @Override
    protected void statusbarLightMode() {
        // Sets the status bar color to white_normal, then passes false to
        // BarUtils.setStatusBarLightMode.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    public void uploadSuccess(List<String> aliUrl) {
        // Only the first returned URL is used. It is saved as the baby photo through editorsize
        // type 2.
        editorsize(2, 0, aliUrl.get(0));
    }

    @Override
    public void uploadFailed(ApiException e) {
        // The progress dialog from upLoadAvator is hidden and the upload error message is shown.
        // No profile change is sent.
        hideProgress();
        showToast(e.getDisplayMessage());
    }

}
