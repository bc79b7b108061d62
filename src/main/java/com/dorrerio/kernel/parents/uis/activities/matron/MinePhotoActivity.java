/*
 * Shows and edits three photo groups, one grid each, all filled from one resume-photos request and
 * changed through upload and delete calls. initViews gives each RecyclerView its own
 * UploadImageAdapter, with room for 1, 3 and 3 items. Each adapter gets a click listener that
 * deletes the tapped item, opens a full-screen preview, or, when the footer is tapped, opens the
 * gallery picker. Picked files go from showPictureSelector to isComplete, which uploads them to
 * Ali storage, and then to uploadPhoto, which records the returned paths under a group type. Every
 * successful upload or delete ends in loadData, which clears and refills all three adapters, and
 * the progress dialog shown before each write is closed by an error handler or by loadData's
 * callbacks.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.PreviewInfoEntity;
import com.dorrerio.kernel.parents.entities.ResumeMyPhotosEntity;
import com.dorrerio.kernel.parents.nets.AliUpload;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.BaseAdapterWithHF;
import com.dorrerio.kernel.parents.uis.adapters.UploadImageAdapter;
import com.dorrerio.kernel.parents.uis.fragments.ImageDownloadFragment;
import com.dorrerio.kernel.parents.uis.widgets.FullyGridLayoutManager;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.dorrerio.kernel.parents.utils.PictureViewActivity;
import com.leo.afbaselibrary.listeners.IWeakHandler;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.leo.afbaselibrary.utils.WeakHandler;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.previewlibrary.GPreviewBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MinePhotoActivity extends BaseStateLoadingActivity implements IWeakHandler {
    /**
     * Delays the start of an upload after a gallery pick and is cleared in onDestroy; the activity
     * is its callback, through IWeakHandler.
     */
    private WeakHandler mHandler;
    /**
     * One adapter per grid: adapter 1 holds LICENSE photos, 2 holds WORK and 3 holds LIFE. These
     * match the type strings sent on upload and the lists each one is filled from in loadData.
     */
    private UploadImageAdapter uploadAdapter1;
    private UploadImageAdapter uploadAdapter2;
    private UploadImageAdapter uploadAdapter3;
    @BindView(R.id.rv_images1)
    RecyclerView rvImages1;
    @BindView(R.id.rv_images2)
    RecyclerView rvImages2;
    @BindView(R.id.rv_images3)
    RecyclerView rvImages3;

    @Override
    public int getContentViewId() {
        return R.layout.activity_addedit_photo;
    }

    @Override
    protected String getTitleText() {
        return "我的照片";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Must be set before any picker result arrives, because showPictureSelector posts the
        // upload through it.
        mHandler = new WeakHandler(this);
        uploadAdapter1 = new UploadImageAdapter(this);
        // The max count also limits the picker: the limit is max minus the current real item
        // count.
        uploadAdapter1.setMaxCount(1);
        DealScrollRecyclerView.getInstance().dealAdapter(uploadAdapter1, rvImages1, new FullyGridLayoutManager(this, 3));
        uploadAdapter1.setOnItemClickListener(new BaseAdapterWithHF.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, int position, Object item, BaseAdapterWithHF<Object> adapter) {
                // A tap is ignored when beFastClick reports true, so a quick double tap cannot
                // start two deletes or open two pickers.
                if (MinePhotoActivity.this.beFastClick()) {
                    return;
                }
                // The tapped child view picks the action: the delete icon, the image itself, or
                // otherwise a tap at a footer position.
                if (view.getId() == R.id.img_delete) {
                    // The item is cast to the licence bean, so this adapter must hold only
                    // LicenseListBean items, which is how loadData fills it.
                    ResumeMyPhotosEntity.LicenseListBean licenseListBean = (ResumeMyPhotosEntity.LicenseListBean) item;
                    deletePhoto(licenseListBean.getPhotoId());
                } else if (view.getId() == R.id.img_src) {
                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE};
                    // The lambda is the action handed to checkPermission, together with a reason
                    // text and the two storage permissions.
                    checkPermission(() -> {
                                List<PreviewInfoEntity> lis = new ArrayList();
                                // Each entry of getDatasTypes is cast to String and used as an
                                // image URL. Every preview entry gets the screen bounds of the
                                // tapped view, not of its own cell.
                                for (int i = 0; i < uploadAdapter1.getDatasTypes().size(); i++) {
                                    lis.add(new PreviewInfoEntity((String) uploadAdapter1.getDatasTypes().get(i), PictureSelectorUtil.getViewBoundsRect(MinePhotoActivity.this, view)));
                                }
                                // Each stored URL is swapped for a signed one from
                                // StorageUrlSignUtils before the preview gets the list.
                                for (PreviewInfoEntity entity : lis) {
                                    entity.setUrl(StorageUrlSignUtils.getInstance().signUrl(MinePhotoActivity.this, entity.getUrl()));
                                }
                                // The preview opens at the tapped position, shows a number
                                // indicator, runs full screen and uses ImageDownloadFragment as
                                // its page fragment.
                                GPreviewBuilder.from(MinePhotoActivity.this)
                                        .to(PictureViewActivity.class)
                                        .setData(lis)
                                        .setUserFragment(ImageDownloadFragment.class)
                                        .setCurrentIndex(position)
                                        .setSingleFling(false)
                                        .setType(GPreviewBuilder.IndicatorType.Number)
                                        .setFullscreen(true)
                                        .start();
                            }
                            , "读取系统相册需要以下权限", permissions
                    );
                } else if (position >= (uploadAdapter1.getItemCount() - uploadAdapter1.getFooterCount())) {
                    // Footer tap: the picker limit is the free space, so with max 1 and no photo
                    // yet it is 1 - 0 = 1.
                    showPictureSelector("LICENSE", uploadAdapter1.getMaxCount() - uploadAdapter1.getItemRealCount());
                }
            }
        });
        uploadAdapter2 = new UploadImageAdapter(this);
        uploadAdapter2.setMaxCount(3);
        DealScrollRecyclerView.getInstance().dealAdapter(uploadAdapter2, rvImages2, new FullyGridLayoutManager(this, 3));
        uploadAdapter2.setOnItemClickListener(new BaseAdapterWithHF.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, int position, Object item, BaseAdapterWithHF<Object> adapter) {
                // Same fast-tap guard as the first grid; the WORK grid differs only in bean type,
                // capacity and type string.
                if (MinePhotoActivity.this.beFastClick()) {
                    return;
                }
                if (view.getId() == R.id.img_delete) {
                    // Only WorkListBean items may sit in this adapter, or this cast fails.
                    ResumeMyPhotosEntity.WorkListBean workListBean = (ResumeMyPhotosEntity.WorkListBean) item;
                    deletePhoto(workListBean.getPhotoId());
                } else if (view.getId() == R.id.img_src) {
                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE};
                    checkPermission(() -> {
                                List<PreviewInfoEntity> lis = new ArrayList();
                                for (int i = 0; i < uploadAdapter2.getDatasTypes().size(); i++) {
                                    lis.add(new PreviewInfoEntity((String) uploadAdapter2.getDatasTypes().get(i), PictureSelectorUtil.getViewBoundsRect(MinePhotoActivity.this, view)));
                                }
                                for (PreviewInfoEntity entity : lis) {
                                    entity.setUrl(StorageUrlSignUtils.getInstance().signUrl(MinePhotoActivity.this, entity.getUrl()));
                                }
                                GPreviewBuilder.from(MinePhotoActivity.this)
                                        .to(PictureViewActivity.class)
                                        .setData(lis)
                                        .setUserFragment(ImageDownloadFragment.class)
                                        .setCurrentIndex(position)
                                        .setSingleFling(false)
                                        .setType(GPreviewBuilder.IndicatorType.Number)
                                        .setFullscreen(true)
                                        .start();
                            }
                            , "读取系统相册需要以下权限", permissions
                    );
                } else if (position >= (uploadAdapter2.getItemCount() - uploadAdapter2.getFooterCount())) {
                    // With two work photos already present, the picker may return 3 - 2 = 1 more.
                    showPictureSelector("WORK", uploadAdapter2.getMaxCount() - uploadAdapter2.getItemRealCount());
                }
            }
        });
        uploadAdapter3 = new UploadImageAdapter(this);
        uploadAdapter3.setMaxCount(3);
        DealScrollRecyclerView.getInstance().dealAdapter(uploadAdapter3, rvImages3, new FullyGridLayoutManager(this, 3));
        uploadAdapter3.setOnItemClickListener(new BaseAdapterWithHF.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, int position, Object item, BaseAdapterWithHF<Object> adapter) {
                if (MinePhotoActivity.this.beFastClick()) {
                    return;
                }
                if (view.getId() == R.id.img_delete) {
                    // Only LifeListBean items may sit in this adapter, or this cast fails.
                    ResumeMyPhotosEntity.LifeListBean lifeListBean = (ResumeMyPhotosEntity.LifeListBean) item;
                    deletePhoto(lifeListBean.getPhotoId());
                } else if (view.getId() == R.id.img_src) {
                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE};
                    checkPermission(() -> {
                                List<PreviewInfoEntity> lis = new ArrayList();
                                for (int i = 0; i < uploadAdapter3.getDatasTypes().size(); i++) {
                                    lis.add(new PreviewInfoEntity((String) uploadAdapter3.getDatasTypes().get(i), PictureSelectorUtil.getViewBoundsRect(MinePhotoActivity.this, view)));
                                }
                                for (PreviewInfoEntity entity : lis) {
                                    entity.setUrl(StorageUrlSignUtils.getInstance().signUrl(MinePhotoActivity.this, entity.getUrl()));
                                }
                                GPreviewBuilder.from(MinePhotoActivity.this)
                                        .to(PictureViewActivity.class)
                                        .setData(lis)
                                        .setUserFragment(ImageDownloadFragment.class)
                                        .setCurrentIndex(position)
                                        .setSingleFling(false)
                                        .setType(GPreviewBuilder.IndicatorType.Number)
                                        .setFullscreen(true)
                                        .start();
                            }
                            , "读取系统相册需要以下权限", permissions
                    );
                } else if (position >= (uploadAdapter3.getItemCount() - uploadAdapter3.getFooterCount())) {
                    // With no life photos the picker allows 3 - 0 = 3; with three present the
                    // limit is 0.
                    showPictureSelector("LIFE", uploadAdapter3.getMaxCount() - uploadAdapter3.getItemRealCount());
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The request is bound to the activity lifecycle through bindLifeCycle. It is also the
        // refresh step after every successful upload or delete.
        NetService.getInstance().resumeMyPhotos().compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<ResumeMyPhotosEntity>() {
                    @Override
                    public void onResultNext(ResumeMyPhotosEntity data) {
                        // Closes the dialog that uploadPhoto or deletePhoto left open when they
                        // succeeded.
                        hideProgress();
                        // All three grids are cleared before refilling, so a refresh does not add
                        // the same photos twice.
                        uploadAdapter1.clearDatas();
                        uploadAdapter2.clearDatas();
                        uploadAdapter3.clearDatas();
                        uploadAdapter1.addDatas(data.getLicenseList());
                        uploadAdapter2.addDatas(data.getWorkList());
                        uploadAdapter3.addDatas(data.getLifeList());
                        // Reports state 0 to the loading base class after the grids are filled;
                        // the error path reports 3 instead.
                        loadingComplete(0);
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        loadingComplete(3);
                    }
                });
    }

    /**
     * type is LICENSE, WORK or LIFE and is passed on unchanged to uploadPhoto; maxSelectCount caps
     * how many items the picker may return.
     */
    private void showPictureSelector(String type, int maxSelectCount) {
        PictureSelectorUtil.showVideoAndImageSelectorMultiple(this, maxSelectCount, true,
                new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        // Runs before getOriginalPath is read below, and the file list is built
                        // from that path.
                        PictureSelectorUtil.convertMultipleResultToPath(imageMultipleResultEvent);
                        // An empty selection does nothing, so no progress dialog or upload starts.
                        if (imageMultipleResultEvent.getResult().size() > 0) {
                            List<File> files1 = new ArrayList<>();
                            for (MediaBean mediaBean : imageMultipleResultEvent.getResult()) {
                                files1.add(new File(mediaBean.getOriginalPath()));
                            }
                            // The upload starts 10 ms later through the handler, not inside the
                            // picker's event callback.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isComplete(type, files1);
                                }
                            }, 10);
                        }
                    }
                });
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_submit:
                break;
        }
    }

    /**
     * Uploads the local files. On success it passes the returned remote paths and the same type to
     * uploadPhoto; on failure it closes the dialog and shows the error message.
     */
    private void isComplete(String type, List<File> files) {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().uploadFilesByAli(this, files, new AliUpload.OnUploadCompletedListener() {
            @Override
            public void uploadSuccess(List<String> paths) {
                // The dialog stays open here: uploadPhoto shows it again and loadData closes it.
                uploadPhoto(type, paths);
            }

            @Override
            public void uploadFailed(ApiException ex) {
                hideProgress();
                showToast(ex.getDisplayMessage());
            }
        });
    }

    /**
     * Deletes by photo id. On success it reloads everything rather than removing the item locally,
     * so all three grids are rebuilt.
     */
    private void deletePhoto(long id) {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().resumeDelPhoto(id)
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        loadData();
                    }
                });
    }

    /**
     * The remote paths are joined into one string by CommonUtil.joinListToString and sent with the
     * group type.
     */
    private void uploadPhoto(String type, List<String> paths) {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().resumeUploadPhoto(type, CommonUtil.joinListToString(paths))
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        // Refreshing from the server shows the new photos and closes the progress
                        // dialog.
                        loadData();
                    }
                });
    }

    @Override
    protected void statusbarLightMode() {
        // Tints the status bar with colorPrimary and switches it to light mode.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void onDestroy() {
        // Removes queued messages with what 0 from the handler before the activity is torn down.
        mHandler.removeMessages(0);
        super.onDestroy();
    }
}
