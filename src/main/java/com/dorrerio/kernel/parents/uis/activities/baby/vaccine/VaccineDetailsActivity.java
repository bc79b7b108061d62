/*
 * Shows one vaccine record passed in as a parcelable, lets the user set its status from two
 * options, and lets them optionally attach a photo. On confirm, sibmit shows a progress dialog and
 * either uploads the chosen photo first or saves straight away. The upload result comes back
 * through uploadSuccess, which calls save, or uploadFailed. save posts the record and, on success,
 * sets RESULT_OK and closes, which makes VaccineActivity reload its list.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.vaccine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.BabyVaccineEntity;
import com.dorrerio.kernel.parents.nets.AliUpload;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VaccineDetailsActivity extends BaseSwipeBackActivity implements AliUpload.OnUploadCompletedListener {

    TextView tvTitle;
    TextView tvAge;
    TextView tvVaccination;
    ImageView ivUpload;

    /**
     * Picker options, where index 0 is vaccinated (已接种) and index 1 is not vaccinated (未接种); the
     * picker's options1 index is read back from this list.
     */
    private List<String> vaccine = new ArrayList<>();
    private BabyVaccineEntity bean;
    /**
     * Local path of the newly picked photo; while it is empty, confirm saves without uploading
     * anything.
     */
    private String originalPath;

    @Override
    public int getContentViewId() {
        return R.layout.activity_vaccine_details;
    }

    @Override
    protected String getTitleText() {
        // Reads the record from extra value_1; initViews skips filling the views when it is null.
        bean = getIntent().getParcelableExtra("value_1");
        return "宝宝疫苗";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        vaccine.add("已接种");
        vaccine.add("未接种");
        if (bean != null) {
            tvTitle.setText(CommonUtil.getNoneNullStr(bean.getVaccineName()));
            tvAge.setText(String.format("%s月龄", bean.getMonthAge()));
            tvVaccination.setText(bean.isBeVaccination() ? "已接种" : "未接种");
            // The selected state is true only for a vaccinated record.
            tvVaccination.setSelected(bean.isBeVaccination());
            // An existing server image is loaded only when its URL is non-empty.
            if (!TextUtils.isEmpty(bean.getImge())) {
                GlideUtils.loadRoundImage(getApplicationContext(), bean.getImge(), true, ivUpload, 10);
            }
        }
    }

    public void onViewClicked(View view) {
        // Returns early when beFastClick reports a quick repeat click.
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_upload://上传图片
                showPictureSelector();
                break;
            case R.id.ll_layout://编辑状态
                OptionsPickerView vaccination = new OptionsPickerBuilder(VaccineDetailsActivity.this, (options1, options2, options3, v) -> {
                    tvVaccination.setText(vaccine.get(options1));
                    // The selected state follows the option picked, and is true only for the
                    // vaccinated option.
                    tvVaccination.setSelected(TextUtils.equals(vaccine.get(options1), "已接种"));
                }).build();
                vaccination.setPicker(vaccine);
                vaccination.show();
                break;
            case R.id.tv_ensure://确定
                // Confirm is refused while the status text still reads not vaccinated; for
                // example, an unvaccinated record whose picker was never opened only shows the
                // toast.
                if ("未接种".equals(CommonUtil.getEditText(tvVaccination))) {
                    showToast("请先选择是否接种");
                    return;
                }
                sibmit();
                break;
        }
    }

    //照片选择
    private void showPictureSelector() {
        PictureSelectorUtil.showPictureSelectorSingle(this, true, false, new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageCropResultEvent) throws Exception {
                ImageCropBean result = imageCropResultEvent.getResult();
                // A null crop result clears originalPath, so a later confirm skips the upload.
                originalPath = result != null ? result.getOriginalPath() : null;
                if (!TextUtils.isEmpty(originalPath)) {
                    GlideUtils.loadRoundImage(VaccineDetailsActivity.this,
                            new File(originalPath), false, ivUpload, 10);
                }
            }
        }, null);
    }

    //提交疫苗
    private void sibmit() {
        // The dialog is shown before either branch and hidden in save's callbacks or in
        // uploadFailed.
        showProgressDialog(R.string.wait);
        if (!TextUtils.isEmpty(originalPath)) {
            // This activity is the listener, so the upload ends in uploadSuccess or uploadFailed.
            NetService.getInstance().uploadFileByAli(this, new File(originalPath), this);
        } else {
            save(null);
        }
    }

    private void save(String image) {
        // The request carries the vaccine id and, only when an image URL is given, the imge key.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(image)) {
            params.put("imge", image);
        }
        // Assumes bean is non-null, unlike initViews.
        params.put("id", bean.getVaccineId());
        NetService.getInstance().babyVaccine(params)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On error the dialog is hidden and the message shown; the screen stays
                        // open so the user can submit again.
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement element) {
                        hideProgress();
                        // Signals VaccineActivity's onActivityResult to refresh the list.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void uploadSuccess(List<String> paths) {
        // Only one file was uploaded, so only the first returned path is saved.
        save(paths.get(0));
    }

    @Override
    public void uploadFailed(ApiException ex) {
        showToast(ex.getDisplayMessage());
        // Stops without saving; originalPath is kept, so the next confirm uploads the photo again.
        hideProgress();
    }
}
