/*
 * Shows one relative's profile, fetched from the server by id, and lets the viewer edit the
 * relationship and intimacy or remove the relative. getTitleText reads the id and main-account
 * flag from the intent. onRefresh fetches the profile, fills the views and caches the entity. Both
 * edit paths, the input-screen result and the intimacy dialog, end in editorsize. editorsize
 * always sends relationship and intimacy together, taking the unchanged one from the current view
 * or the cached entity. Removal finishes with RESULT_OK so the calling screen can reload.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.relatives;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.FriendProfileEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.InputActivity;
import com.dorrerio.kernel.parents.uis.dialogs.RelativesIntimacyDialog;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 功能：亲友详情
 */
public class RelativesInfoActivity extends BaseStateRefreshingActivity {


    @BindView(R.id.img_avatar)
    ImageView ivBabyHeader;
    @BindView(R.id.tv_baby_name)
    TextView tvBabyName;
    @BindView(R.id.tv_baby_gender)
    TextView tvBabyGender;
    @BindView(R.id.tv_baby_birthday)
    TextView tvBabyBirthday;
    @BindView(R.id.tv_add_time)
    TextView tvAddTime;
    @BindView(R.id.tv_baby_trouserssize)
    TextView tvBabyTrouserssize;
    @BindView(R.id.tv_baby_shoessize)
    TextView tvBabyShoessize;
    @BindView(R.id.iv_size1)
    ImageView ivSize1;
    @BindView(R.id.iv_size2)
    ImageView ivSize2;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Friend id sent with every profile, edit and remove request; stays 0 when the "value_1" extra
     * is absent.
     */
    private long id;
    /**
     * Taken from the "value_2" extra and false by default; when false, taps on the relationship
     * and intimacy rows do nothing.
     */
    private boolean beMainAccount;
    /**
     * Last profile received from the server, null until the first successful load. After an
     * accepted edit its relationship and intimacy are updated in place, so the next edit sends the
     * current pair.
     */
    private FriendProfileEntity friendProfileEntitys;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Sets the starting visibility of the delete button: shown for a non-main account whose
        // role fails beMatron, otherwise hidden with both iv_size images shown. onRefresh later
        // overrides delete visibility from the profile's parent account.
        super.initViews(savedInstanceState);
        if (!beMainAccount && !Constants.RoleCodeType.beMatron(Net.getInstance().getUserRole())) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            ivSize1.setVisibility(View.VISIBLE);
            ivSize2.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRefresh() {
        NetService.getInstance().friendProfile(id)
                .compose(this.<FriendProfileEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<FriendProfileEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(FriendProfileEntity entity) {
                        friendProfileEntitys = entity;
                        GlideUtils.loadAvatarImage(RelativesInfoActivity.this, entity.getUserPhoto(), ivBabyHeader);
                        tvBabyName.setText(entity.getUserName());
                        tvBabyGender.setText(Constants.BabyGender.getAliasByName(entity.getSex()));
                        // A birthday of 0 is shown as an empty string instead of being formatted
                        // as a date.
                        tvBabyBirthday.setText(entity.getBirthDay() != 0 ? TimeUtil.getTimeNoHour(entity.getBirthDay()) : "");
                        tvAddTime.setText(TimeUtil.getTimeNoHour(entity.getCreateTime()));
                        tvBabyTrouserssize.setText(entity.getRelationship());
                        tvBabyShoessize.setText(CommonUtil.getIntimacyValue(entity.getIntimacy()));
                        // Delete is shown only when the stored account is non-empty and equals the
                        // profile's parent account. For example, stored "a1" with parent "a1"
                        // shows it, while an empty stored account hides it whatever the parent is.
                        if (!TextUtils.isEmpty(DataSharedPreferences.getUserBean().getAccount())
                                && DataSharedPreferences.getUserBean().getAccount().equals(entity.getParentAccount())) {
                            tvDelete.setVisibility(View.VISIBLE);
                        } else {
                            tvDelete.setVisibility(View.GONE);
                        }
                        loadingComplete(0);
                    }
                });


    }

    @OnClick({R.id.tv_delete, R.id.fl_between, R.id.fl_intimacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                friendRemove();
                break;
            case R.id.fl_between:
                // For a non-main account the click returns without opening anything.
                if (!beMainAccount) {
                    return;
                }
                // Opens the input screen with the current relationship text under request code
                // 4001. The entered text comes back to onActivityResult as the "value_1" extra.
                InputActivity.start(this, 4001, 20, 1, "与宝宝关系", CommonUtil.getEditText(tvBabyTrouserssize), 1);
                break;
            case R.id.fl_intimacy:
                if (!beMainAccount) {
                    return;
                }
                between();
                break;
        }
    }

    private void between() {
        // The dialog starts from the cached intimacy. The picked value is sent together with the
        // relationship text currently shown.
        RelativesIntimacyDialog intimacyDialog = new RelativesIntimacyDialog(this, friendProfileEntitys.getIntimacy(), new RelativesIntimacyDialog.OnBabySelectedListener() {
            @Override
            public void onBabyClick(String value) {
                editorsize(CommonUtil.getEditText(tvBabyTrouserssize), value);
            }
        });
        intimacyDialog.show();
    }

    private void friendRemove() {
        // The progress dialog is hidden on both success and error.
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().friendRemove(id)
                .compose(this.<JsonElement>bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement entity) {
                        hideProgress();
                        showToast("已删除亲友");
                        // RESULT_OK lets the screen that opened this one know that a relative was
                        // removed.
                        setResult(RESULT_OK);
                        finish();
                    }
                });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result that carries data counts, whatever the request code. The cached profile
        // must already be loaded to supply the unchanged intimacy.
        if (RESULT_OK == resultCode && data != null && friendProfileEntitys != null) {
            editorsize(data.getStringExtra("value_1"), friendProfileEntitys.getIntimacy());
        }
    }

    /**
     * Sends the relationship value and intimacy in one request. Views and cache change only after
     * the server accepts, so a failure leaves the old values showing and only a toast appears.
     */
    private void editorsize(String value, String intimacy) {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().modifyFriendProfile(id, value, intimacy)
                .compose(this.<JsonElement>bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement entity) {
                        tvBabyTrouserssize.setText(value);
                        tvBabyShoessize.setText(CommonUtil.getIntimacyValue(intimacy));
                        // Keeps the cached entity in step with the views so the dialog and the
                        // next edit start from the saved values.
                        friendProfileEntitys.setRelationship(value);
                        friendProfileEntitys.setIntimacy(intimacy);
                        hideProgress();
                    }
                });


    }


    @Override
    protected String getTitleText() {
        // Reads the intent extras here. id and beMainAccount keep their defaults of 0 and false
        // until this runs.
        id = getIntent().getLongExtra("value_1", 0L);
        beMainAccount = getIntent().getBooleanExtra("value_2", false);
        return "个人资料";
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_relatives_info;
    }
}
