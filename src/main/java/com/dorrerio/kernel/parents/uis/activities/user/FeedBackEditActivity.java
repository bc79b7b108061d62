/*
 * Lets the user write feedback text and attach up to four images, then submits them. Typing
 * updates a length counter. Tapping an image either deletes it or opens a multi-picker for the
 * free slots, and the create button starts submission. If local images are present, they are
 * uploaded first through NetService, and uploadSuccess merges the returned URLs with items that
 * are already remote before publishRequest sends the feedback. Otherwise publishRequest is called
 * directly. Pressing back asks for confirmation whenever text or images would be lost.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.nets.AliUpload;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.BaseAdapterWithHF;
import com.dorrerio.kernel.parents.uis.adapters.UploadImageAdapter;
import com.dorrerio.kernel.parents.uis.dialogs.TipDialog;
import com.dorrerio.kernel.parents.uis.widgets.FullyGridLayoutManager;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.GridSpacingItemDecoration;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 意见反馈编辑
 */
public class FeedBackEditActivity extends BaseSwipeBackActivity implements BaseAdapterWithHF.OnItemClickListener<Object>, AliUpload.OnUploadCompletedListener {

    @BindView(R.id.pre_v_back)
    ImageView preVback;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.tv_pic_number)
    TextView tvPicNumber;

    /**
     * Holds the picked images, capped at four by setMaxCount in initViews. It supplies both the
     * list of files to upload and the final URL list.
     */
    private UploadImageAdapter uploadAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_feed_back_edit;
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this,R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected String getTitleText() {
        return "意见反馈";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        preVback.setColorFilter(0xff1e1e1f);
        // The four columns here match the span of the FullyGridLayoutManager below and the
        // four-image cap.
        rvImages.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.spacing_small), false));
        uploadAdapter = new UploadImageAdapter(this);
        uploadAdapter.setMaxCount(4);
        DealScrollRecyclerView.getInstance().dealAdapter(uploadAdapter, rvImages, new FullyGridLayoutManager(this, 4));
        uploadAdapter.setOnItemClickListener(this);
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length against 300; for example, 12 characters gives "12/300".
                // It only displays the count and does not cut the text.
                tvLength.setText(String.format("%s/300", s.length()));
            }
        });
    }

    /**
     * Fires through the debounced listener bound to tv_create, and beFastClick adds a second guard
     * against repeated taps.
     */
    @OnClick(R.id.tv_create)
    public void onViewClicked() {
        if (beFastClick()) {
            return;
        }
        // Empty feedback text stops here with a toast, so nothing is uploaded or sent.
        if(TextUtils.isEmpty(CommonUtil.getEditText(etTitle))){
            showToast("请输入反馈内容");
            return;
        }
        // There are three cases. Images with local files to upload are uploaded first and sent
        // from uploadSuccess. Images with nothing to upload are sent at once as a URL string built
        // from all items. No images sends null.
        if (uploadAdapter.getItemRealCount() > 0) {
            List<File> filePaths1 = uploadAdapter.getUploadDatas();
            if(filePaths1.size() > 0) {
                showProgressDialog(getString(R.string.wait));
                // Passing this as the listener means uploadSuccess or uploadFailed continues the
                // flow. The progress dialog stays up until one of them, or a publishRequest
                // callback, hides it.
                NetService.getInstance().uploadFilesByAli(this, filePaths1, this);
            }else{
                publishRequest(NetService.getInstance().getUploadResultString(uploadAdapter.getAllDatas()));
            }
        } else {
            publishRequest(null);
        }
    }

    @SuppressLint("CheckResult")
    private void publishRequest(String uploadResult) {
        showProgressDialog(getString(R.string.wait));
        // Disabled while the request runs so a second submit cannot start; both callbacks enable
        // it again.
        tvCreate.setEnabled(false);
        NetService.getInstance()
                .feedback(etTitle.getText().toString(),uploadResult)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        tvCreate.setEnabled(true);
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }
                    @Override
                    public void onResultNext(String data) {
                        tvCreate.setEnabled(true);
                        showToast("提交成功");
                        hideProgress();
                        // RESULT_OK tells a caller that started this screen for a result that the
                        // feedback was sent.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position, Object data, BaseAdapterWithHF<Object> adapter) {
        if (beFastClick()) {
            return;
        }

        if (view.getId() == R.id.img_delete) {
            uploadAdapter.deleteItemData(data);
            tvPicNumber.setText(String.format("上传图片(%s/4)", uploadAdapter.getItemRealCount()));
        } else {
            // Positions at or past itemCount minus footerCount are footer cells, so only a tap
            // there opens the picker. The picker allows the remaining slots; for example, with 1
            // image it allows 4 - 1 = 3 more.
            if (position >= uploadAdapter.getItemCount() - uploadAdapter.getFooterCount()) {
                showPictureSelector(uploadAdapter.getMaxCount() - uploadAdapter.getItemRealCount());
            }
        }

    }

    private void showPictureSelector(int maxCount) {
        PictureSelectorUtil.showPictureSelectorMultiple(this, maxCount, true, new RxBusResultDisposable<ImageMultipleResultEvent>() {
            @Override
            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                // An empty selection leaves the adapter and the counter unchanged.
                ArrayList<String> results = PictureSelectorUtil.convertMultipleResultToPath(imageMultipleResultEvent);
                if (results.size() > 0) {
                    uploadAdapter.addDatas(results);
                    tvPicNumber.setText(String.format("上传图片(%s/4)", uploadAdapter.getDatas().size()));
                }
            }
        });
    }

    @Override
    public void uploadSuccess(List<String> result) {
        List<String> urls = new ArrayList<>();
        int j = 0;
        for (Object item : uploadAdapter.getDatas()) {
            String url = item.toString();
            if (TextUtils.isEmpty(url) || url.startsWith("http")) {
                urls.add(url);
            } else {
                urls.add(result.get(j++));
            }
        }
        publishRequest(NetService.getInstance().getUploadResultString(urls));
    }

    @Override
    public void uploadFailed(ApiException ex) {
        // Only hides progress and shows the error. The adapter is untouched, so the user can tap
        // create again.
        hideProgress();
        showToast(ex.getDisplayMessage());
    }

    @Override
    public void onBackPressed() {
        // Leaves at once only when the text is empty and no image is picked. Otherwise a
        // confirmation dialog guards against losing the input.
        if (TextUtils.isEmpty(CommonUtil.getEditText(etTitle)) && uploadAdapter.getItemRealCount() <= 0) {
            super.onBackPressed();
        }else {
            TipDialog<String> tipDialog = new TipDialog<>(this);
            tipDialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<String>() {
                @Override
                public void onEnsureClick(String cause) {
                    // Calls the superclass method directly so this override's check does not run
                    // again.
                    FeedBackEditActivity.super.onBackPressed();
                }

                @Override
                public void onCancelClick(String cause) {

                }
            });
            tipDialog.show("确定要退出反馈吗？");
        }
    }
}
