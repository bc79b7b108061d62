/*
 * Shows one certificate passed in the intent and lets the user delete it or remove single images
 * from it. The certificate is read from the "value_1" extra inside getTitleText, and initViews
 * fills the name, the two date labels, the type and a two-column image grid only if that field is
 * already set. The date labels keep their raw long values as view tags. publishRequest reads those
 * tags back when it sends the certificate through createCertificate, after uploadSuccess has
 * replaced local paths with uploaded URLs. Deleting the whole certificate or publishing ends the
 * screen with RESULT_OK, while deleting one image updates the shared imgs list and the grid in
 * place.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.CertificateItemEntity;
import com.dorrerio.kernel.parents.entities.PreviewInfoEntity;
import com.dorrerio.kernel.parents.nets.AliUpload;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.BabyDeaailsImagesAdapter;
import com.dorrerio.kernel.parents.uis.adapters.BaseAdapterWithHF;
import com.dorrerio.kernel.parents.uis.fragments.ImageDownloadFragment;
import com.dorrerio.kernel.parents.uis.widgets.FullyGridLayoutManager;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.GridSpacingItemDecoration;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.dorrerio.kernel.parents.utils.PictureViewActivity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;
import java.util.List;

public class ModifyDetailsCertificateActivity extends BaseSwipeBackActivity implements BaseAdapterWithHF.OnItemClickListener<Object>, AliUpload.OnUploadCompletedListener {
    TextView tvName;
    TextView tvStartTime;
    TextView tvTime;
    TextView tvType;
    RecyclerView rvData;

    /**
     * Set only from the intent extra in getTitleText; if the extra is missing it stays null and
     * initViews leaves every view empty.
     */
    private CertificateItemEntity certificate;
    private BabyDeaailsImagesAdapter uploadAdapter;
    /**
     * The image entries currently shown in the grid; previews are built from it and single-image
     * deletes remove from it.
     */
    private List<String> imgs = new ArrayList<>();
    @Override
    protected String getTitleText() {
        // Read here rather than in initViews, so initViews sees a non-null certificate only when
        // getTitleText has already run.
        certificate = getIntent().getParcelableExtra("value_1");
        return "证书详情";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (certificate != null) {
            // Two columns with 16dp gaps, matching the two-column FullyGridLayoutManager set up
            // below.
            rvData.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtil.dp2px(16), false));
            uploadAdapter = new BabyDeaailsImagesAdapter(this, 1.416321F);
            // The adapter is capped at the current image count, e.g. an images string that splits
            // into three entries gives a maximum of three.
            uploadAdapter.setMaxCount(CommonUtil.splitToImages(certificate.getImages()).size());
            DealScrollRecyclerView.getInstance().dealAdapter(uploadAdapter, rvData, new FullyGridLayoutManager(this, 2));
            uploadAdapter.setOnItemClickListener(this);
            tvName.setText(certificate.getName());
            tvStartTime.setText(TimeUtil.getYMdTimeText(certificate.getStudyTime()));
            // The raw time is kept as the tag because publishRequest casts the tag back to Long;
            // the text is only the formatted date.
            tvStartTime.setTag(certificate.getStudyTime());
            tvTime.setText(TimeUtil.getYMdTimeText(certificate.getTime()));
            tvTime.setTag(certificate.getTime());
            tvType.setText(CommonUtil.getNoneNullStr(certificate.getClassifyName()));
            // Cleared first so that filling the list again does not show duplicate images.
            imgs.clear();
            imgs.addAll(CommonUtil.splitToImages(certificate.getImages()));
            uploadAdapter.addDatas(imgs);
        }
    }

    /**
     * Passes the loaded certificate's id, or null when none is loaded, with the name text, both
     * date tags and the given image string; success returns RESULT_OK and closes, failure keeps
     * the screen open.
     */
    private void  publishRequest(String image){
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .createCertificate(certificate != null ? certificate.getCertificateId() : null, CommonUtil.getEditText(tvName),
                        (Long) tvStartTime.getTag(), (Long) tvTime.getTag(), image, (String) tvType.getTag())
                .compose(this.<JsonElement>bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // The progress dialog opened above is dismissed on both outcomes, so the
                        // user can retry after an error.
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_modify_details_certificate;
    }

    /**
     * Bound to tv_delete by the view binding; beFastClick drops rapid repeat taps, and any other
     * view id is ignored.
     */
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        if(view.getId() == R.id.tv_delete){
            requestDeleteCertificate(certificate);
        }
    }

    /**
     * Removes the certificate on the server; on success RESULT_OK is returned, which makes the
     * list screen that opened this one with code 4001 refresh, and the screen closes.
     */
    private void requestDeleteCertificate(CertificateItemEntity item) {
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .certificateRemove(item.getCertificateId())
                .compose(this.<JsonElement>bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        showToast("删除成功");
                        hideProgress();
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position, Object item, BaseAdapterWithHF<Object> adapter) {
        if(beFastClick()){
            return;
        }
        if(view.getId() != R.id.img_delete){
            // The preview starts only from the checkPermission callback, after both storage
            // permissions are granted with the given message.
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            checkPermission(() -> {
                List<PreviewInfoEntity> previews  = new ArrayList<>();
                for (int i = 0; i < imgs.size(); i++) {
                    // Every entry gets the same bounds, those of the view that was tapped.
                    previews.add(new PreviewInfoEntity(imgs.get(i), PictureSelectorUtil.getViewBoundsRect(this, view)));
                }
                for (PreviewInfoEntity preview : previews) {
                    // URLs are signed only on the preview copies, so imgs keeps the unsigned
                    // values that single-image deletes send and remove.
                    preview.setUrl(StorageUrlSignUtils.getInstance().signUrl(this, preview.getUrl()));
                    preview.setId(certificate.getCertificateId());
                }
                GPreviewBuilder.from(this)
                        .to(PictureViewActivity.class)
                        .setData(previews)
                        .setUserFragment(ImageDownloadFragment.class)
                        .setCurrentIndex(position)
                        .setSingleFling(false)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .setFullscreen(true)
                        .start();
            }, "读取系统相册需要以下权限", permissions);
        }else {
            // The item is the image string of the tapped cell; it is sent with the certificate id,
            // and the local list changes only after the server succeeds.
            String img = (String) item;
            showProgressDialog(getString(R.string.wait));
            NetService.getInstance()
                    .getClassifyList(certificate.getCertificateId(), img)
                    .subscribe(new CustomApiCallback<JsonElement>() {
                        @Override
                        protected void onResultError(ApiException ex) {
                            hideProgress();
                            showToast(ex.getDisplayMessage());
                        }

                        @Override
                        protected void onResultNext(JsonElement data) {
                            hideProgress();
                            showToast("已删除");
                            // List.remove(Object) drops the first equal entry, then the grid is
                            // rebuilt with its maximum set to the new size, e.g. three images
                            // become two with a max count of two.
                            imgs.remove(img);
                            uploadAdapter.clearDatas();
                            uploadAdapter.setMaxCount(imgs.size());
                            uploadAdapter.addDatas(imgs);
                        }
                    });
        }
    }


    @Override
    public void uploadSuccess(List<String> result) {
        // Local images are replaced in order by their uploaded URLs; remote ones are kept as they are
        List<String> images = new ArrayList<>();
        int position = 0;
        for (Object o : uploadAdapter.getDatas()) {
            String img = o.toString();
            if (!TextUtils.isEmpty(img) && !img.startsWith("http")) {
                images.add(result.get(position));
                position++;
            } else {
                images.add(img);
            }
        }
        // The joined string from getUploadResultString becomes the image argument of
        // createCertificate.
        this.publishRequest(NetService.getInstance().getUploadResultString(images));
    }

    @Override
    public void uploadFailed(ApiException exception) {
        hideProgress();
        showToast(exception.getDisplayMessage());
    }
}
