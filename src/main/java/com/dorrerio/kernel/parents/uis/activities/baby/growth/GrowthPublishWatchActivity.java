/*
 * Screen for recording a baby's observation points under one growth plan. It loads the plan's
 * watch points into one list and lets the user pick up to nine images or videos into a
 * three-column grid. On submit it checks that at least one item was picked and every watch point
 * has a selection, builds a text summary and a comma-joined id list, and keeps both in fields.
 * Local files are uploaded first and publishing continues from `uploadSuccess`; otherwise it
 * publishes at once. The confirm button is disabled while a request runs and re-enabled on every
 * outcome.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.growth;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.WatchPointEntity;
import com.dorrerio.kernel.parents.nets.AliUpload;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.BabyUploadImagesAdapter;
import com.dorrerio.kernel.parents.uis.adapters.BaseAdapterWithHF;
import com.dorrerio.kernel.parents.uis.adapters.GrowthWatchPublishAdapter;
import com.dorrerio.kernel.parents.uis.widgets.FullyGridLayoutManager;
import com.dorrerio.kernel.parents.uis.widgets.FullyLinearLayoutManager;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.GridSpacingItemDecoration;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 点评观测点
 */

public class GrowthPublishWatchActivity extends BaseStateLoadingActivity implements BaseAdapterWithHF.OnItemClickListener<Object>, AliUpload.OnUploadCompletedListener {
    RecyclerView rvWatch;
    EditText etContent;
    RecyclerView rvData;
    TextView tvLength;
    TextView tvEnsure;

    private GrowthWatchPublishAdapter growthWatchAdapter;
    private BabyUploadImagesAdapter uploadAdapter;
    private long growthPlanId;
    private String babyCode;
    private String growthPlanName;

    @Override
    protected String getTitleText() {
        // Reads the launch extras as a side effect of supplying the title. A missing plan id
        // becomes 0, and the code and plan name may be null.
        growthPlanId = getIntent().getLongExtra("value_1", 0L);
        babyCode = getIntent().getStringExtra("value_2");
        growthPlanName = getIntent().getStringExtra("value_3");
        return "记录观测点";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        growthWatchAdapter = new GrowthWatchPublishAdapter(this);
        DealScrollRecyclerView.getInstance().dealAdapter(growthWatchAdapter, rvWatch, new FullyLinearLayoutManager(this));
        // Three columns with 10dp gaps, matching the span of 3 given to the grid layout manager
        // below.
        rvData.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtil.dp2px(10.0f), false));
        uploadAdapter = new BabyUploadImagesAdapter(this);
        // Caps the grid at nine items; `showPictureSelector` is only asked for the slots still
        // free.
        uploadAdapter.setMaxCount(9);
        DealScrollRecyclerView.getInstance().dealAdapter(uploadAdapter, rvData, new FullyGridLayoutManager(this, 3));
        uploadAdapter.setOnItemClickListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only displays the count, for example "42/300". Nothing here limits the length.
                tvLength.setText(String.format("%s/300", s.length()));
            }
        });
    }

    @Override
    protected void loadData() {
        // Loading state 3 is reported on failure and 0 after the adapter is filled.
        NetService.getInstance().growthPlanWatchPoints(growthPlanId, babyCode)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<List<WatchPointEntity>>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        showToast(exception.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(List<WatchPointEntity> data) {
                        growthWatchAdapter.refreshDatas(data);
                        loadingComplete(0);
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_growth_publish_watch;
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    /**
     * Invoked through the debouncing click listener set up by the view binding for the confirm
     * view.
     */
    public void onViewClicked() {
        if (beFastClick()) {
            return;
        }
        if (uploadAdapter.getItemRealCount() == 0) {
            showToast("请选择图片");
            return;
        }
        List<WatchPointEntity> watchDatas = growthWatchAdapter.getDatas();
        // `resultBuilder` holds the readable summary and `idBuilder` holds the watch point ids.
        StringBuilder resultBuilder = new StringBuilder(), idBuilder = new StringBuilder();
        WatchPointEntity watchData;
        resultBuilder.append("成长方案：").append(CommonUtil.getNoneNullStr(growthPlanName)).append("\n\n");
        // Validation happens inside the loop, so the first unanswered point aborts before anything
        // is uploaded or published.
        for (int i = 0; i < watchDatas.size(); i++) {
            watchData = watchDatas.get(i);
            if (TextUtils.isEmpty(watchData.getSelectTextCache())) {
                showToast("请对所有观测点作出选择");
                return;
            }
            // Every id gets a trailing comma, for example ids 5 and 8 give "5,8,". The last comma
            // is trimmed below.
            idBuilder.append(watchData.getWatchpointId()).append(",");
            resultBuilder.append("【项目】").append(watchData.getWatchpointName()).append("\n");
            resultBuilder.append("【表现】").append(watchData.getSelectTextCache());
            // A blank line goes only between entries. With plan "A" and points X→good and Y→fine,
            // the summary is "成长方案：A\n\n【项目】X\n【表现】good\n\n【项目】Y\n【表现】fine".
            if (i != watchDatas.size() - 1) {
                resultBuilder.append("\n\n");
            }
        }
        if (!CommonUtil.editTextIsEmpty(etContent)) {
            resultBuilder.append("\n\n").append("【评语】").append(CommonUtil.getEditText(etContent));
        }
        // Stored in fields because `uploadSuccess` calls `publishRequest` later and
        // asynchronously, and it needs the same text and ids.
        contentCache = resultBuilder.toString();
        // "5,8," becomes "5,8". An empty builder, when there are no watch points, gives "".
        idCache = TextUtils.isEmpty(idBuilder) ? "" : idBuilder.substring(0, idBuilder.length() - 1);
        if (uploadAdapter.getItemRealCount() > 0) {
            // When this returns no files, the adapter's items are turned into the result string as
            // they stand, with no upload.
            List<File> files = uploadAdapter.getUploadDatas();
            if (files.size() > 0) {
                showProgressDialog(getString(R.string.wait));
                tvEnsure.setEnabled(false);
                // Returns without publishing; the flow resumes in `uploadSuccess` or stops in
                // `uploadFailed`.
                NetService.getInstance().uploadFilesByAli(this, files, this);
                return;
            } else {
                publishRequest(NetService.getInstance().getUploadResultString(uploadAdapter.getAllDatas()));
            }
        } else {
            publishRequest(null);
        }
    }

    /**
     * Written by `onViewClicked` and read by `publishRequest`, possibly after an asynchronous
     * upload.
     */
    private String contentCache, idCache;

    /**
     * `resultUrl` may be null. Both callbacks re-enable the confirm button and hide the progress
     * dialog.
     */
    private void publishRequest(String resultUrl) {
        showProgressDialog(getString(R.string.wait));
        tvEnsure.setEnabled(false);
        NetService.getInstance().publishGrowthWatch(growthPlanId, idCache, contentCache, resultUrl, babyCode).compose(this.<JsonElement>bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        tvEnsure.setEnabled(true);
                        hideProgress();
                        showToast(exception.getDisplayMessage());
                    }

                    @Override
                    public void onResultNext(JsonElement data) {
                        tvEnsure.setEnabled(true);
                        showToast("提交成功");
                        hideProgress();
                        // Hands RESULT_OK back to the launching screen before closing.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Item clicks from the upload grid: the delete icon removes that item, and any other tap opens
     * the picker only if it lands on the footer.
     */
    @Override
    public void onItemClick(View view, int position, Object data, BaseAdapterWithHF<Object> adapter) {
        if (beFastClick()) {
            return;
        }
        if (view.getId() == R.id.img_delete) {
            uploadAdapter.deleteItemData(data);
        } else {
            // Positions at or past the real items are the footer. For example, 4 items plus 1
            // footer gives an item count of 5, so position 4 opens the picker.
            if (position >= uploadAdapter.getItemCount() - uploadAdapter.getFooterCount()) {
                // The request is for the free slots only, for example 9 − 4 = 5.
                showPictureSelector(uploadAdapter.getMaxCount() - uploadAdapter.getItemRealCount());
            }
        }
    }

    private void showPictureSelector(int maxCount) {
        PictureSelectorUtil.showVideoAndImageSelectorMultiple(this, maxCount, true, new RxBusResultDisposable<ImageMultipleResultEvent>() {
            @Override
            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                ArrayList<String> images = PictureSelectorUtil.convertMultipleResultToPath(imageMultipleResultEvent);
                // An empty pick adds nothing.
                if (images.size() > 0) {
                    uploadAdapter.addDatas(images);
                }
            }
        });
    }

    @Override
    public void uploadSuccess(List<String> urls) {
        // The `urls` list must match the adapter's non-"http" items in order and count. For items
        // [an "http…" link, /sd/b, /sd/c] and urls [u1, u2], the result is [that link, u1, u2].
        // Empty items are kept unchanged.
        List<String> result = new ArrayList<>();
        String url;
        int index = 0;
        for (Object obj : uploadAdapter.getDatas()) {
            url = obj.toString();
            // local files are replaced by their uploaded urls in order
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                url = urls.get(index);
                index++;
            }
            result.add(url);
        }
        publishRequest(NetService.getInstance().getUploadResultString(result));
    }

    /**
     * Nothing is published; re-enabling the button lets the user submit again.
     */
    @Override
    public void uploadFailed(ApiException exception) {
        hideProgress();
        showToast(exception.getDisplayMessage());
        tvEnsure.setEnabled(true);
    }
}
