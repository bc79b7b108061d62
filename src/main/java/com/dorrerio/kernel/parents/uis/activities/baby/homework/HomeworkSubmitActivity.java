/*
 * Lets a parent write the text for a homework, attach up to three images and submit it.
 * onViewClicked checks the text and picks a path: when there are files to upload, they first go
 * through NetService.uploadFilesByAli, whose callbacks uploadSuccess or uploadFailed come back to
 * this activity; otherwise the request is sent at once. publishRequest sends the text with the
 * joined image string and, on success, returns RESULT_OK, which makes HomeworkDetailsActivity
 * reload. The submit button stays disabled while an upload or request is running.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.homework;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.nets.AliUpload;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.BabyUploadImagesAdapter;
import com.dorrerio.kernel.parents.uis.adapters.BaseAdapterWithHF;
import com.dorrerio.kernel.parents.uis.widgets.FullyGridLayoutManager;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.GridSpacingItemDecoration;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeworkSubmitActivity extends BaseSwipeBackActivity implements BaseAdapterWithHF.OnItemClickListener<Object>, AliUpload.OnUploadCompletedListener {

    RecyclerView rvData;
    TextView tvImagesNum;
    TextView tvLength;
    EditText etContent;
    FrameLayout flEnsure;

    private BabyUploadImagesAdapter uploadAdapter;
    private long homeworkId;

    @Override
    protected String getTitleText() {
        // Same "value_1" key that HomeworkDetailsActivity sets; the id is 0 when the extra is
        // absent.
        homeworkId = getIntent().getLongExtra("value_1", 0);
        return "提交作业";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        rvData.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtil.dp2px(20), false));
        uploadAdapter = new BabyUploadImagesAdapter(this);
        // The limit of three drives both the counter text and how many more images the picker may
        // add.
        uploadAdapter.setMaxCount(3);
        DealScrollRecyclerView.getInstance().dealAdapter(uploadAdapter, rvData, new FullyGridLayoutManager(this, 3));
        uploadAdapter.setOnItemClickListener(this);
        updateImagesNumber();
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 50 after each edit, for example "12/50".
                tvLength.setText(String.format("%s/50", s.length()));
            }
        });
    }

    /**
     * Click handler for the submit button. Text is required; images are optional.
     */
    public void onViewClicked() {
        if (beFastClick())
            return;
        if (CommonUtil.editTextIsEmpty(etContent)) {
            showToast("请输入内容");
            return;
        }
        // There are three cases. With no images, the image string is null. With images and a
        // non-empty getUploadDatas, the files go through the uploader and the flow continues in
        // uploadSuccess. With images but nothing to upload, the string is joined directly from all
        // the adapter's items.
        if (uploadAdapter.getItemRealCount() > 0) {
            List<File> uploadDatas = uploadAdapter.getUploadDatas();
            if (uploadDatas.size() > 0) {
                showProgressDialog(getString(R.string.wait));
                // The button is disabled before the upload starts and re-enabled by uploadFailed
                // or by the submit callbacks, so a second tap cannot start a parallel upload.
                flEnsure.setEnabled(false);
                NetService.getInstance().uploadFilesByAli(this, uploadDatas, this);
            } else {
                String uploadResult = NetService.getInstance().getUploadResultString(uploadAdapter.getAllDatas());
                publishRequest(uploadResult);
            }
        } else {
            publishRequest(null);
        }
    }

    /**
     * uploadResult is null when no images are attached. The button is re-enabled on both outcomes;
     * on success, RESULT_OK is set before finishing so that HomeworkDetailsActivity reloads.
     */
    private void publishRequest(String uploadResult) {
        showProgressDialog(getString(R.string.wait));
        flEnsure.setEnabled(false);
        NetService.getInstance().submitHomework(homeworkId, CommonUtil.getEditText(etContent), uploadResult)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        flEnsure.setEnabled(true);
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onResultNext(JsonElement data) {
                        flEnsure.setEnabled(true);
                        showToast("提交成功");
                        hideProgress();
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position, Object data, BaseAdapterWithHF<Object> mAdapter) {
        if (beFastClick())
            return;
        // The delete icon removes that image and updates the counter; any other tap acts only on
        // the footer tile.
        if (view.getId() == R.id.img_delete) {
            uploadAdapter.deleteItemData(data);
            updateImagesNumber();
        } else {
            // Positions from getItemCount() minus the footer count onward are footer rows, that
            // is, the add tile. With the limit of 3 and one image chosen, the picker opens
            // allowing 2 more.
            if (position >= uploadAdapter.getItemCount() - uploadAdapter.getFooterCount()) {
                showPictureSelector(uploadAdapter.getMaxCount() - uploadAdapter.getItemRealCount());
            }
        }
    }

    private void showPictureSelector(int maxSelect) {
        PictureSelectorUtil.showPictureSelectorMultiple(this, maxSelect, true, new RxBusResultDisposable<ImageMultipleResultEvent>() {
            @Override
            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                ArrayList<String> result = PictureSelectorUtil.convertMultipleResultToPath(imageMultipleResultEvent);
                // An empty selection changes nothing.
                if (result.size() > 0) {
                    uploadAdapter.addDatas(result);
                    updateImagesNumber();
                }
            }
        });
    }

    private void updateImagesNumber() {
        // Shows chosen over maximum, such as "2/3". It is called at startup and after every add or
        // delete.
        tvImagesNum.setText(String.format("%s/%s", uploadAdapter.getItemRealCount(), uploadAdapter.getMaxCount()));
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    /**
     * Rebuilds the full image list in adapter order. Empty paths and paths starting with http are
     * kept as they are; every other path is replaced by the next uploaded path. For items [an http
     * path, local b, local c] and uploads [u1, u2], the result is [the http path, u1, u2]. paths
     * must hold one entry per replaced item, in the same order; with fewer entries, paths.get
     * throws.
     */
    @Override
    public void uploadSuccess(final List<String> paths) {
        List<String> allPaths = new ArrayList<>();
        int index = 0;
        for (Object data : uploadAdapter.getDatas()) {
            String path = data.toString();
            if (TextUtils.isEmpty(path) || path.startsWith("http")) {
                allPaths.add(path);
            } else {
                allPaths.add(paths.get(index));
                index++;
            }
        }
        publishRequest(NetService.getInstance().getUploadResultString(allPaths));
    }

    @Override
    public void uploadFailed(ApiException ex) {
        // Undoes the busy state set in onViewClicked so the user can retry.
        hideProgress();
        showToast(ex.getDisplayMessage());
        flEnsure.setEnabled(true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_homepage_submit;
    }
}
