/*
 * Lets the user create or edit one work-experience record and send it to the server through
 * NetService.resumesaveWorkInfo; the record holds a name, an age, a service address, start and end
 * dates, a service type and up to three images. When a ResumeWorkListEntity arrives under the
 * intent key "value_1", the form is filled from it and the save carries its work id; otherwise a
 * new record is saved. Each picker writes a readable label into its TextView and the value to send
 * into that view's tag, and publishRequest reads the tags back. Submitting first checks the
 * fields, then uploads any local images through AliUpload and merges the returned URLs with images
 * that are already remote, and only then posts the record.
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
import butterknife.OnClick;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.AliCityEntity;
import com.dorrerio.kernel.parents.entities.ResumeWorkListEntity;
import com.dorrerio.kernel.parents.nets.AliUpload;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.BaseAdapterWithHF;
import com.dorrerio.kernel.parents.uis.adapters.UploadImageAdapter;
import com.dorrerio.kernel.parents.uis.widgets.FullyGridLayoutManager;
import com.dorrerio.kernel.parents.utils.AddressPickerUtil;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.KeyBoardUtils;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddEditWorkActivity extends BaseSwipeBackActivity implements BaseAdapterWithHF.OnItemClickListener<Object>, AliUpload.OnUploadCompletedListener, AddressPickerUtil.OnAreaSelectedListener {


    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_starttime)
    TextView tvStarttime;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Holds the chosen images in display order, plus footer positions used to add more; each entry
     * is either a remote URL starting with "http" or a local file path.
     */
    private UploadImageAdapter uploadAdapter;
    /**
     * Labels for the type picker; their order must match the index cases in the ll_type callback,
     * which map indexes 0 to 4 onto the type codes.
     */
    private ArrayList<String> entities;
    private AddressPickerUtil addressUtils;
    private TimePickerView starttimedialog;
    private TimePickerView endtimedialog;
    /**
     * The record being edited, or null when adding. It is assigned only in getTitleText, so the
     * prefill in initViews and the id sent by publishRequest depend on that method having run
     * first.
     */
    private ResumeWorkListEntity bena;

    @Override
    protected String getTitleText() {
        bena = getIntent().getParcelableExtra("value_1");
        return bena == null ? "添加经历" : "编辑经历";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_addedit_work;
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        entities = new ArrayList<>();
        entities.add("育婴师");
        entities.add("月嫂");
        entities.add("家政");
        entities.add("家教");
        entities.add("其他");
        addressUtils = new AddressPickerUtil(this, true, true, true, "gd_district_v20200509.json");
        addressUtils.setSelectListener(this);
        uploadAdapter = new UploadImageAdapter(this);
        // Caps the images at three; showPictureSelector is asked only for the slots still free
        // below this cap.
        uploadAdapter.setMaxCount(3);
        DealScrollRecyclerView.getInstance().dealAdapter(uploadAdapter, rvImages, new FullyGridLayoutManager(this, 3));
        uploadAdapter.setOnItemClickListener(this);
        // In edit mode each view gets its display text and, in its tag, the raw value
        // publishRequest will send, so an unchanged field is saved as it came in.
        if (bena != null) {
            etName.setText(CommonUtil.getNoneNullStr(bena.getBabyName()));
            etAge.setText(CommonUtil.getNoneNullStr(bena.getBabyAge()));
            tvAddress.setText(CommonUtil.getNoneNullStr(bena.getServerAddress()));
            tvAddress.setTag(bena.getServerAddressCode());
            tvStarttime.setText(TimeUtil.getYMdTimeSlope(bena.getServerStart()));
            tvStarttime.setTag(bena.getServerStart());
            tvEndtime.setText(TimeUtil.getYMdTimeSlope(bena.getServerEnd()));
            tvEndtime.setTag(bena.getServerEnd());
            tvType.setText(CommonUtil.getNoneNullStr(bena.getServerTypeName()));
            tvType.setTag(bena.getServerType());
            uploadAdapter.addDatas(CommonUtil.splitToImages(bena.getServerImages()));
        }

    }

    @Override
    public void uploadSuccess(List<String> results) {
        List<String> urls = new ArrayList<>();
        int uploadIndex = 0;
        for (Object localMedia : uploadAdapter.getDatas()) {
            String media = localMedia.toString();
            if (TextUtils.isEmpty(media) || media.startsWith("http")) {
                urls.add(media);
            } else {
                urls.add(results.get(uploadIndex));
                uploadIndex += 1;
            }
        }
        publishRequest(NetService.getInstance().getUploadResultString(urls));
    }

    @Override
    public void uploadFailed(ApiException e) {
        // The form is left as it was, so the user can submit again.
        hideProgress();
        showToast(e.getDisplayMessage());
    }

    @Override
    public void onItemClick(View view, int position, Object itemData, BaseAdapterWithHF<Object> adapter) {
        if (beFastClick()) {
            return;
        }
        if (view.getId() == R.id.img_delete) {
            uploadAdapter.deleteItemData(itemData);
        } else {
            // Only positions past the real items, in the footer range, open the picker, and the
            // request size is the number of free slots; for example, a cap of 3 with one image
            // asks for 2.
            if (position >= uploadAdapter.getItemCount() - uploadAdapter.getFooterCount()) {
                showPictureSelector(uploadAdapter.getMaxCount() - uploadAdapter.getItemRealCount());
            }
        }
    }

    private void showPictureSelector(int maxCount) {
        PictureSelectorUtil.showVideoAndImageSelectorMultiple(this, maxCount, true, new RxBusResultDisposable<ImageMultipleResultEvent>() {
            @Override
            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                ArrayList<String> paths = PictureSelectorUtil.convertMultipleResultToPath(imageMultipleResultEvent);
                // An empty selection leaves the adapter untouched.
                if (paths.size() > 0) {
                    uploadAdapter.addDatas(paths);
                }
            }
        });
    }

    @OnClick({R.id.ll_address, R.id.ll_starttime, R.id.ll_endtime, R.id.ll_type, R.id.tv_submit})
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_address:
                KeyBoardUtils.closeKeybord(this);
                // The picker is posted through tvAddress and shown 100 ms after the keyboard is
                // closed, rather than at once.
                tvAddress.postDelayed(() -> addressUtils.showPicker(), 100);

                break;
            case R.id.ll_starttime:
                startTimeDialog();
                break;
            case R.id.ll_endtime:
                endTimeDialog();
                break;
            case R.id.ll_type:
                KeyBoardUtils.closeKeybord(this);
                OptionsPickerView<String> optionsPickerView;
                // Built anew on each click; options1 is the index into entities, and each case
                // sets both the shown label and the type code tag that publishRequest reads.
                optionsPickerView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                    switch (options1) {
                        case 0:
                            tvType.setText("育婴师");
                            tvType.setTag("MATRON");
                            break;
                        case 1:
                            tvType.setText("月嫂");
                            tvType.setTag("NANNY");
                            break;
                        case 2:
                            tvType.setText("家政");
                            tvType.setTag("HUSBANDRY");
                            break;
                        case 3:
                            tvType.setText("家教");
                            tvType.setTag("FAMILY");
                            break;
                        case 4:
                            tvType.setText("其他");
                            tvType.setTag("OTHER");
                            break;
                    }
                }).setTitleBgColor(0xFFF9F9F9).setSubmitColor(0xFF46B456)
                        .setSubCalSize(17).setCancelColor(0xFF46B456).setSubCalSize(17).setLineSpacingMultiplier(2f).build();
                optionsPickerView.setPicker(entities);
                optionsPickerView.show();
                break;
            case R.id.tv_submit:
                // The checks run in a fixed order and stop at the first empty field, showing only
                // its message; images are not checked, so a record with no images is allowed.
                if (CommonUtil.editTextIsEmpty(etName)) {
                    showToast("请输入姓名");
                    return;
                }
                if (CommonUtil.editTextIsEmpty(etAge)) {
                    showToast("请输入月龄");
                    return;
                }
                if (CommonUtil.editTextIsEmpty(tvAddress)) {
                    showToast("请选择地址");
                    return;
                }
                if (CommonUtil.editTextIsEmpty(tvStarttime)) {
                    showToast("请选择开始时间");
                    return;
                }
                if (CommonUtil.editTextIsEmpty(tvEndtime)) {
                    showToast("请选择结束时间");
                    return;
                }
                if (CommonUtil.editTextIsEmpty(tvType)) {
                    showToast("请选择服务类型");
                    return;
                }
                isComplete();
                break;
        }
    }

    private void isComplete() {
        // Takes one of three paths. With no images, no serverUrls are sent; with only remote
        // images, they are serialized directly; with any local image, all local images are
        // uploaded first, and uploadSuccess or uploadFailed continues from there.
        if (uploadAdapter.getItemRealCount() > 0) {
            List<File> images = uploadAdapter.getUploadDatas();
            if (images.size() > 0) {
                showProgressDialog(getString(R.string.wait));
                NetService.getInstance().uploadFilesByAli(this, images, this);
            } else {
                publishRequest(NetService.getInstance().getUploadResultString(uploadAdapter.getAllDatas()));
            }
        } else {
            publishRequest(null);
        }
    }

    private void startTimeDialog() {
        KeyBoardUtils.closeKeybord(this);
        // The picker is built once and reused, so its upper bound is the moment it was first
        // opened, and later openings keep that bound.
        if (starttimedialog == null) {
            starttimedialog = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {// 选中事件回调
                    tvStarttime.setText(TimeUtil.getYMdTime(date.getTime()));
                    // The tag holds epoch milliseconds as a Long, which publishRequest casts back.
                    tvStarttime.setTag(date.getTime());
                }
            }).setTitleBgColor(0xFFF9F9F9).setSubmitColor(0xFF46B456)
                    .setSubCalSize(17).setCancelColor(0xFF46B456).setSubCalSize(17).setLineSpacingMultiplier(2f).setRangDate(null, Calendar.getInstance()).build();
        }
        starttimedialog.show();
    }

    private void endTimeDialog() {
        KeyBoardUtils.closeKeybord(this);
        // Uses the same one-time build and the same date range as the start picker.
        if (endtimedialog == null) {
            endtimedialog = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {// 选中事件回调
                    tvEndtime.setText(TimeUtil.getYMdTime(date.getTime()));
                    tvEndtime.setTag(date.getTime());
                }
            }).setTitleBgColor(0xFFF9F9F9).setSubmitColor(0xFF46B456)
                    .setSubCalSize(17).setCancelColor(0xFF46B456).setSubCalSize(17).setLineSpacingMultiplier(2f).setRangDate(null, Calendar.getInstance()).build();
        }
        endtimedialog.show();
    }

    private void publishRequest(String urlsJson) {
        showProgressDialog(getString(R.string.wait));
        Map<String, Object> params = new HashMap<>();
        // serverUrls is left out entirely when there are no images.
        if (!TextUtils.isEmpty(urlsJson)) {
            params.put("serverUrls", urlsJson);
        }
        params.put("babyName", CommonUtil.getEditText(etName));
        params.put("babyAge", CommonUtil.getEditText(etAge));
        // The tags set by the pickers or by the edit prefill are cast here; validation checked
        // only the visible text, so each tag is expected to have been set along with its text.
        params.put("serverStart", (Long) tvStarttime.getTag());
        params.put("serverEnd", (Long) tvEndtime.getTag());
        params.put("serverAddressCode", (String) tvAddress.getTag());
        params.put("serverAddress", CommonUtil.getEditText(tvAddress));
        params.put("serverType", (String) tvType.getTag());
        // The id is sent only when an existing record is being edited.
        if (bena != null) {
            params.put("id", bena.getWorkId());
        }
        NetService.getInstance().resumesaveWorkInfo(params)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onResultNext(JsonElement data) {
                        showToast("保存成功");
                        hideProgress();
                        // RESULT_OK tells the caller the record was saved, before this screen
                        // closes.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public void onAreaSelect(AliCityEntity province, AliCityEntity city, AliCityEntity district, int provinceItem, int cityItem, int districtItem, View view, Object extras) {
        // The label joins the names with dashes and the tag joins the adcodes with commas; for
        // example, names A, B, C give "A-B-C" and codes 1, 2, 3 give "1,2,3". If any level is
        // missing, a toast is shown and the previous text and tag are kept.
        if (province != null && city != null && district != null) {
            String address = String.format("%s-%s-%s", province.getName(), city.getName(), district.getName());
            tvAddress.setText(address);
            address = String.format("%s,%s,%s", province.getAdcode(), city.getAdcode(), district.getAdcode());
            tvAddress.setTag(address);
        } else {
            showToast("地址选择出现错误");
        }

    }
}
