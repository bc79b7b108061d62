/*
 * Lets the user submit one recommendation-letter image together with a service area and a service
 * type. The address picker and the options picker store their results on the tags of tvAddress and
 * tvType, and publishRequest later sends those tags to the server. On submit, any picked local
 * image is uploaded first, and uploadSuccess turns the result into URLs before publishRequest
 * runs. An image that is already remote skips the upload. A successful save ends the activity with
 * RESULT_OK.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.AliCityEntity;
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
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddLetterActivity extends BaseSwipeBackActivity implements BaseAdapterWithHF.OnItemClickListener<Object>, AliUpload.OnUploadCompletedListener, AddressPickerUtil.OnAreaSelectedListener {

    /**
     * The view fields are assigned by AddLetterActivity_ViewBinding and set back to null on
     * unbind, so they are only usable between those two calls.
     */
    RecyclerView rvImages;
    TextView tvAddress;
    TextView tvType;
    TextView tvPicNumber;

    /**
     * Picker labels, kept in this order: the type callback in onViewClicked maps index 0 to the
     * first label and index 1 to the second.
     */
    private ArrayList<String> entities;
    private AddressPickerUtil addressUtils;
    private UploadImageAdapter uploadAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_letter;
    }

    @Override
    protected String getTitleText() {
        return "上传推荐信";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        entities = new ArrayList<>();
        entities.add("育婴师");
        entities.add("月嫂");
        // The picker reads its area data from the named district JSON file and reports each pick
        // back through onAreaSelect.
        addressUtils = new AddressPickerUtil(this, true, true, true, "gd_district_v20200509.json");
        addressUtils.setSelectListener(this);
        uploadAdapter = new UploadImageAdapter(this);
        // One image at most, which is why both counter texts are written as "n/1".
        uploadAdapter.setMaxCount(1);
        DealScrollRecyclerView.getInstance().dealAdapter(uploadAdapter, rvImages, new FullyGridLayoutManager(this, 3));
        uploadAdapter.setOnItemClickListener(this);
    }

    @Override
    public void uploadSuccess(List<String> results) {
        List<String> obtains = new ArrayList<>();
        int count = 0;
        for (Object obj : uploadAdapter.getDatas()) {
            String str = obj.toString();
            if (TextUtils.isEmpty(str) || str.startsWith("http")) {
                obtains.add(str);
            } else {
                obtains.add(results.get(count));
                count++;
            }
        }
        publishRequest(NetService.getInstance().getUploadResultString(obtains));
    }

    @Override
    public void uploadFailed(ApiException exception) {
        hideProgress();
        showToast(exception.getDisplayMessage());
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void onItemClick(View view, int pos, Object obj, BaseAdapterWithHF<Object> adapter) {
        if (beFastClick()) {
            return;
        }
        if (view.getId() == R.id.img_delete) {//删除
            // Deleting frees the single slot, so the footer's add button can be used again.
            uploadAdapter.deleteItemData(obj);
            tvPicNumber.setText(String.format("%s/1", uploadAdapter.getItemRealCount()));
        } else {//显示图库
            // Only positions after the data rows, which are the footer, open the gallery. The
            // request asks for the free slots only: with max 1 and 0 images it asks for 1.
            if (pos >= uploadAdapter.getItemCount() - uploadAdapter.getFooterCount()) {
                showPictureSelector(uploadAdapter.getMaxCount() - uploadAdapter.getItemRealCount());
            }
        }
    }

    /**
     * 显示图库
     */
    private void showPictureSelector(int count) {
        PictureSelectorUtil.showVideoAndImageSelectorMultiple(this, count, true, new RxBusResultDisposable<ImageMultipleResultEvent>() {
            @Override
            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                ArrayList<String> paths = PictureSelectorUtil.convertMultipleResultToPath(imageMultipleResultEvent);
                // An empty pick changes neither the adapter nor the counter.
                if (paths.size() > 0) {
                    uploadAdapter.addDatas(paths);
                    tvPicNumber.setText(String.format("%s/1", uploadAdapter.getDatas().size()));
                }
            }
        });
    }

    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_address://地址
                KeyBoardUtils.closeKeybord(this);
                // The 100 ms delay gives the keyboard time to close before the address picker is
                // shown.
                tvAddress.postDelayed(() -> addressUtils.showPicker(), 100);
                break;
            case R.id.ll_type://服务类型
                KeyBoardUtils.closeKeybord(this);
                OptionsPickerView build = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                    // The tag, not the label, is what publishRequest sends as serverType: index 0
                    // becomes "MATRON", any other index "NANNY".
                    tvType.setText(options1 == 0 ? "育婴师" : "月嫂");
                    tvType.setTag(options1 == 0 ? "MATRON" : "NANNY");
                })
                        .setTitleBgColor(0xfff9f9f9)
                        .setSubmitColor(0xff46b456)
                        .setSubCalSize(17)
                        .setCancelColor(0xff46b456)
                        .setSubCalSize(17)
                        .build();
                build.setPicker(entities);
                build.show();
                break;
            case R.id.tv_submit://上传
                // Both checks look at the shown text, which only the picker callbacks set together
                // with the tags, so passing them means both tags are filled.
                if (CommonUtil.editTextIsEmpty(tvAddress)) {
                    showToast("请选择地区");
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
        // With no image it stops with a toast. With local files, the flow goes on asynchronously
        // in uploadSuccess or uploadFailed. Otherwise every entry is already a URL and is posted
        // directly.
        if (uploadAdapter.getItemRealCount() > 0) {
            List<File> uploadDatas = uploadAdapter.getUploadDatas();
            if (uploadDatas.size() > 0) {
                showProgressDialog(getString(R.string.wait));
                NetService.getInstance().uploadFilesByAli(this, uploadDatas, this);
            } else {
                publishRequest(NetService.getInstance().getUploadResultString(uploadAdapter.getAllDatas()));
            }
        } else {
            showToast("请上传推荐信图片");
        }
    }

    private void publishRequest(String images) {
        showProgressDialog(getString(R.string.wait));
        Map<String, Object> params = new HashMap<>();
        // recommendationUrl is left out when the joined image string is empty, while the area and
        // type tags are always sent.
        if (!TextUtils.isEmpty(images)) {
            params.put("recommendationUrl", images);
        }
        params.put("serverAddressCode", (String) tvAddress.getTag());
        params.put("serverType", (String) tvType.getTag());
        NetService.getInstance().saveRecommendation(params)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onResultNext(JsonElement data) {
                        showToast("上传成功");
                        hideProgress();
                        // RESULT_OK lets the caller reload; LetterActivity does this for request
                        // 4001.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public void onAreaSelect(AliCityEntity provinceEntity, AliCityEntity cityEntity,
                             AliCityEntity districtEntity, int provinceId, int cityId,
                             int districtId, View currentView, Object object) {
        // If any of the three levels is missing, the previous text and tag stay unchanged.
        if (null == provinceEntity || null == cityEntity || null == districtEntity) {
            showToast("地址选择出现错误");
            return;
        }
        // Names are joined for display, e.g. "A-B-C", while the adcodes go into the tag as "a,b,c"
        // and are sent as serverAddressCode.
        String address = String.format("%s-%s-%s",
                provinceEntity.getName(), cityEntity.getName(), districtEntity.getName());
        tvAddress.setText(address);
        String adcodes = String.format("%s,%s,%s",
                provinceEntity.getAdcode(), cityEntity.getAdcode(), districtEntity.getAdcode());
        tvAddress.setTag(adcodes);
    }
}
