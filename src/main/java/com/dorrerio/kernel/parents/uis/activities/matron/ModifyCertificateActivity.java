/*
 * Screen for creating or editing a certificate record, which has a name, a start-of-study date, a
 * date obtained, a type code and one to four images. The dates are kept as millisecond Long tags
 * on their TextViews and the type code as a String tag on tvType, so validation and the request
 * read the tags rather than the displayed text. On submit, any local images are first uploaded
 * through AliUpload. The upload callback puts the returned URLs back in adapter order and then
 * calls publishRequest, which sends the request and, on success, finishes with RESULT_OK.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.CertificateItemEntity;
import com.dorrerio.kernel.parents.entities.ClassifyListEntity;
import com.dorrerio.kernel.parents.nets.AliUpload;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.BabyUploadImagesAdapter;
import com.dorrerio.kernel.parents.uis.adapters.BaseAdapterWithHF;
import com.dorrerio.kernel.parents.uis.dialogs.BirthdayDialog;
import com.dorrerio.kernel.parents.uis.widgets.FullyGridLayoutManager;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.GridSpacingItemDecoration;
import com.dorrerio.kernel.parents.utils.KeyBoardUtils;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the click listener of the image grid and as the completion listener that is handed to
 * uploadFilesByAli.
 */
public class ModifyCertificateActivity extends BaseSwipeBackActivity implements BaseAdapterWithHF.OnItemClickListener<Object>, AliUpload.OnUploadCompletedListener {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.tv_type)
    TextView tvType;
    private BirthdayDialog timeDialog;
    private BabyUploadImagesAdapter uploadAdapter;
    private TimePickerView datadialog;
    private OptionsPickerView pvOptions;
    private List<ClassifyListEntity> typeList;
    private TimePickerView starttimedialog;
    private CertificateItemEntity certificate;

    @Override
    protected String getTitleText() {
        // initViews reads certificate, so it sees the extra only if getTitleText has already run.
        certificate = getIntent().getParcelableExtra("value_1");
        // A missing extra or an id of 0 means adding a new certificate; any other id means editing
        // that one.
        return certificate==null||certificate.getCertificateId()==0L?"确认添加":"修改证书";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Two-column spacing that matches the two-column FullyGridLayoutManager set below.
        rvData.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtil.dp2px(16f), false));
        uploadAdapter = new BabyUploadImagesAdapter(this, 1.416321f);
        // Caps the grid at four images; onItemClick lets each picker session add only the slots
        // still free under this cap.
        uploadAdapter.setMaxCount(4);
        DealScrollRecyclerView.getInstance().dealAdapter(uploadAdapter, rvData, new FullyGridLayoutManager(this, 2));
        uploadAdapter.setOnItemClickListener(this);
        if (certificate!=null){
            etName.setText(certificate.getName());
            etName.setSelection(etName.getText().length());
            // The raw millisecond value sits in the tag so onEnsureClick and publishRequest can
            // read it back; the text is only for display.
            tvTime.setTag(certificate.getTime());
            tvTime.setText(TimeUtil.getYMdTime(certificate.getTime()));
            // uploadSuccess later tells these preloaded entries apart from newly picked local
            // paths by their "http" prefix.
            uploadAdapter.addDatas(CommonUtil.splitToImages(certificate.getImages()));
        }
        tvEnsure.setText(certificate==null||certificate.getCertificateId()==0L?"确认添加":"修改证书");
    }

    public void onViewClicked(View view) {
        // Drops a click that comes too soon after the previous one, on top of the binding's
        // debouncing listener.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_time:
                KeyBoardUtils.closeKeybord(this);
                // Built on the first tap and reused after that. The range ends at the current
                // time, so a future date cannot be picked.
                if (datadialog == null) {
                    datadialog = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // Only a confirmed pick writes the tag; cancelling leaves the earlier
                            // value, or null, in place.
                            tvTime.setTag(date.getTime());
                            tvTime.setText(TimeUtil.getYMdTime(date.getTime()));
                        }
                    }).setTitleBgColor(0xFFF9F9F9)
                            .setSubmitColor(0xFF46B456)
                            .setSubCalSize(17)
                            .setCancelColor(0xFF46B456)
                            .setSubCalSize(17)
                            .setLineSpacingMultiplier(2f)
                            .setRangDate(null, Calendar.getInstance())
                            .build();
                }
                datadialog.show();
                break;
            case R.id.ll_certificate_type:
                showCertificateType();
                break;
            case R.id.tv_ensure:
                onEnsureClick();
                break;
            case R.id.tv_start_time:
                showTimeDialog();
                break;
            default:
                break;
        }
    }

    private void showCertificateType() {
        // The list is fetched again on every tap of the type row, so the picker shows the server's
        // current types.
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().getClassifyList("CERTIFICATE")
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<ClassifyListEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(List<ClassifyListEntity> data) {
                        hideProgress();
                        // A null or empty list shows a failure toast and does not open the picker.
                        if (CommonUtil.isNotEmpty(data)) {
                            KeyBoardUtils.closeKeybord(ModifyCertificateActivity.this);
                            if (pvOptions == null) {
                                // The picker is built only on the first successful fetch. Its
                                // callback indexes into the list most recently bound to it.
                                pvOptions = new OptionsPickerBuilder(ModifyCertificateActivity.this, (options1, option2, options3, v) -> {
                                    //返回的分别是三个级别的选中位置
                                    ClassifyListEntity classifyListEntity = typeList.get(options1);
                                    tvType.setText(CommonUtil.getNoneNullStr(classifyListEntity.getClassifyName()));
                                    // onEnsureClick checks this code tag, not the shown name, to
                                    // decide whether a type was chosen.
                                    tvType.setTag(CommonUtil.getNoneNullStr(classifyListEntity.getClassifyCode()));
                                }).setTitleBgColor(0xFFF9F9F9)
                                        .setSubmitColor(0xFF46B456)
                                        .setSubCalSize(17)
                                        .setCancelColor(0xFF46B456)
                                        .setSubCalSize(17)
                                        .setLineSpacingMultiplier(2f)
                                        .build();
                            }
                            // typeList must be replaced before the picker is shown, so that the
                            // index the callback gets matches the list now displayed.
                            typeList = data;
                            pvOptions.setPicker(data);
                            pvOptions.show();
                        } else {
                            showToast("证书类型获取失败");
                        }
                    }
                });
    }

    /**
     * The checks run in order: name, start date, date obtained, type, then images. The first one
     * that fails shows a toast and stops the submit.
     */
    private void onEnsureClick() {
        if (CommonUtil.editTextIsEmpty(etName)) {
            showToast("请输入证书名称");
            return;
        }
        Long startDate = (Long) tvStartTime.getTag();
        // A null tag means the date was never picked; 0 is treated as unset too.
        if (startDate == null || startDate == 0L) {
            showToast("请选择开始学习日期日期");
            return;
        }
        Long tag = (Long) tvTime.getTag();
        if (tag == null || tag == 0L) {
            showToast("请选择获证日期");
            return;
        }
        if (TextUtils.isEmpty((String) tvType.getTag())) {
            showToast("请选择证书类型");
            return;
        }
        // At least one image is required.
        if (uploadAdapter.getItemRealCount() > 0) {
            List<File> uploadFiles = uploadAdapter.getUploadDatas();
            // When getUploadDatas returns no files, the current entries go straight to
            // publishRequest without an upload.
            if (uploadFiles.size() > 0) {
                showProgressDialog(getString(R.string.wait));
                // Disabling the button stops a second submit while the upload runs; uploadFailed,
                // or the request callbacks after uploadSuccess, enable it again.
                tvEnsure.setEnabled(false);
                // this is passed twice: once as the context, and once as the listener that gets
                // uploadSuccess or uploadFailed.
                NetService.getInstance().uploadFilesByAli(this, uploadFiles, this);
            } else
                publishRequest(NetService.getInstance().getUploadResultString(uploadAdapter.getAllDatas()));
        } else {
            showToast("请选择证书图片");
        }
    }

    private void publishRequest(String images) {
        showProgressDialog(R.string.wait);
        tvEnsure.setEnabled(false);
        // The id is null when no certificate extra was given. Otherwise the stored id is sent,
        // which is 0 for a record that has not been saved yet.
        NetService.getInstance().createCertificate(certificate==null?null:certificate.getCertificateId(), CommonUtil.getEditText(etName), (Long) tvStartTime.getTag(), (Long) tvTime.getTag(), images, (String) tvType.getTag())
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                        tvEnsure.setEnabled(true);
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        tvEnsure.setEnabled(true);
                        // The toast text begins with the button text, so its wording follows the
                        // add or modify mode set in initViews.
                        showToast(String.format("%s成功", tvEnsure.getText()));
                        hideProgress();
                        // RESULT_OK tells the calling screen that a certificate was saved.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Same lazy, reused picker as the one for the date obtained, but it writes tvStartTime's tag
     * and text.
     */
    private void showTimeDialog() {
        KeyBoardUtils.closeKeybord(this);
        if (starttimedialog == null) {
            starttimedialog = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tvStartTime.setTag(date.getTime());
                    tvStartTime.setText(TimeUtil.getYMdTime(date.getTime()));
                }
            }).setTitleBgColor(0xFFF9F9F9)
                    .setSubmitColor(0xFF46B456)
                    .setSubCalSize(17)
                    .setCancelColor(0xFF46B456)
                    .setSubCalSize(17)
                    .setLineSpacingMultiplier(2f)
                    .setRangDate(null, Calendar.getInstance())
                    .build();
        }
        starttimedialog.show();
    }


    @Override
    public void onItemClick(View view, int position, Object data, BaseAdapterWithHF<Object> adapter) {
        if (beFastClick()) {
            return;
        }
        // The delete icon removes that entry. Any other click on a footer position opens the
        // picker with only the free slots.
        if (view.getId() == R.id.img_delete) {
            uploadAdapter.deleteItemData(data);
        } else {
            // Say there are 3 images and one footer: getItemCount is 4, so position 3 is the add
            // cell, and the picker allows 4 − 3 = 1 more image.
            if (position >= uploadAdapter.getItemCount() - uploadAdapter.getFooterCount())
                showPictureSelector(uploadAdapter.getMaxCount() - uploadAdapter.getItemRealCount());
        }
    }

    private void showPictureSelector(int count) {
        PictureSelectorUtil.showPictureSelectorMultiple(this, count, true, new RxBusResultDisposable<ImageMultipleResultEvent>() {
            @Override
            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                ArrayList<String> result = PictureSelectorUtil.convertMultipleResultToPath(imageMultipleResultEvent);
                // An empty selection leaves the grid unchanged; picked paths stay local until
                // submit uploads them.
                if (result.size() > 0) {
                    uploadAdapter.addDatas(result);
                }
            }
        });

    }

    /**
     * The loop walks the adapter entries in order. Each non-empty entry without the "http" prefix
     * takes the next URL from images; every other entry passes through as it is. This relies on
     * images matching the local entries one for one, in adapter order. For example, entries
     * [remote A, local B, local C] with images [u1, u2] become [remote A, u1, u2].
     */
    @Override
    public void uploadSuccess(List<String> images) {
        List<String> ulpImages = new ArrayList<>();
        int index = 0;
        for (Object object : uploadAdapter.getDatas()) {
            String str = object.toString();
            if (!TextUtils.isEmpty(str) && !str.startsWith("http")) {
                ulpImages.add(images.get(index));
                index++;
            } else {
                ulpImages.add(str);
            }
        }
        publishRequest(NetService.getInstance().getUploadResultString(ulpImages));
    }

    @Override
    public void uploadFailed(ApiException ex) {
        // Undoes the upload state set in onEnsureClick so that the user can try again.
        hideProgress();
        showToast(ex.getDisplayMessage());
        tvEnsure.setEnabled(true);
    }

    @Override
    protected void statusbarLightMode() {
        // Light status bar, using the white_normal color resource.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_modify_certificate;
    }
}
