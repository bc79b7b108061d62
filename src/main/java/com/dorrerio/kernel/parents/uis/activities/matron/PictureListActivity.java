/*
 * Shows a three-column grid of pictures for one category, taken from the "value_1" extra, and lets
 * the user add pictures to it or delete pictures from it. loadData fetches pages from NetService
 * and fills the base class's mItems. The adapter and the click handler read the shared editMode
 * flag. The selected state of the preVRight toggle switches between browsing, where a tap previews
 * a picture, and edit mode, where a tap marks it for deletion. Adding runs in steps: the picker
 * returns file paths, the files are uploaded, and uploadSuccess then binds the returned URLs to
 * the category with a separate request.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.PictureItemEntity;
import com.dorrerio.kernel.parents.nets.AliUpload;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PictureListActivity extends BaseStateRefreshingLoadingActivity<PictureItemEntity>
        implements AliUpload.OnUploadCompletedListener {

    /**
     * Mirrors the selected state of preVRight. updateModeState writes it, and the adapter and
     * onItemClick read it.
     */
    private boolean editMode;
    TextView tvUpload;
    TextView tvDelete;
    TextView preVRight;
    LinearLayout llOperate;

    /**
     * Assigned only in getTitleText. loadData, onDeleteClick and requestPublishImages all send its
     * name() to the server, so they depend on getTitleText having run first.
     */
    private Constants.PictureType pictureType;

    @Override
    protected String getTitleText() {
        // Reading the category here is a side effect of the title lookup.
        pictureType = Constants.PictureType.getEnumByValue(getIntent().getStringExtra("value_1"));
        return pictureType.getAlias();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The edit toggle and the operation bar start hidden. loadData shows the bar after any
        // successful load, and shows the toggle only when there are items.
        preVRight.setVisibility(View.GONE);
        llOperate.setVisibility(View.GONE);
        // The toggle starts unselected, so the screen opens in browse mode with upload visible and
        // delete hidden.
        updateModeState();
    }

    @Override
    protected MultiItemTypeAdapter<PictureItemEntity> getAdapter() {
        return new BaseAdapter<PictureItemEntity>(this, R.layout.activity_picture_list_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, PictureItemEntity entity, int position) {
                holder.setImage(R.id.img_cover, entity.getPictureUrl(), true);
                holder.setSelected(R.id.img_choose, entity.isChoosed());
                // The checkmark is hidden outside edit mode. Switching modes calls
                // notifyDataSetChanged, so every cell rebinds with the new visibility.
                holder.setVisible(R.id.img_choose, editMode);
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, PictureItemEntity entity, int position) {
        super.onItemClick(view, holder, entity, position);
        if (null == entity) {
            return;
        }
        // In edit mode a tap flips the item's chosen flag and rebinds only that cell. Otherwise
        // the whole list opens in preview at the tapped position. The cast holds because
        // GridLayoutManager extends LinearLayoutManager.
        if (editMode) {
            entity.setChoosed(!entity.isChoosed());
            mAdapter.notifyItemChanged(position);
        } else {
            PictureSelectorUtil.showPicturePreview(this, mItems, position, (LinearLayoutManager) mRecyclerView.getLayoutManager());
        }
    }

    @Override
    protected void loadData(int what) {
        NetService.getInstance().pictureList(pictureType.name(), what).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<PictureItemEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 10000);
                    }

                    @Override
                    protected void onResultNext(PageListEntity<PictureItemEntity> data) {
                        // A request for page 1 (a refresh) replaces the list. Any other page
                        // appends to it.
                        if (1 == what) {
                            mItems.clear();
                        }
                        if (CommonUtil.isNotEmpty(data.getContent())) {
                            mItems.addAll(data.getContent());
                        }
                        // The toggle is shown only when there is something to select. If the list
                        // ends up empty, the toggle is deselected and the mode is recomputed, so
                        // the screen cannot stay in edit mode with no items.
                        preVRight.setVisibility(mItems.size() > 0 ? View.VISIBLE : View.GONE);
                        if (mItems.size() < 1) {
                            preVRight.setSelected(false);
                            updateModeState();
                        }
                        llOperate.setVisibility(View.VISIBLE);
                        // Passes the server's total page count on to the base loader.
                        loadingComplete(true, data.getTotalPages());
                    }
                });
    }

    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_upload:
                showPictureSelector();
                break;
            case R.id.tv_delete:
                onDeleteClick();
                break;
            case R.id.pre_v_right:
                // Flipping the toggle's selected state is the only way the mode changes. Every
                // cell is then redrawn to show or hide its checkmark.
                preVRight.setSelected(!preVRight.isSelected());
                updateModeState();
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Derives everything from preVRight: the label reads "取消" in edit mode and "编辑" otherwise, and
     * upload and delete are never visible at the same time.
     */
    private void updateModeState() {
        editMode = preVRight.isSelected();
        preVRight.setText(editMode ? "取消" : "编辑");
        tvUpload.setVisibility(editMode ? View.GONE : View.VISIBLE);
        tvDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    private void onDeleteClick() {
        // Collects the ids of every chosen item in list order. For example, items A (chosen), B, C
        // (chosen) give [idA, idC].
        List<Long> deleteIds = new ArrayList<>();
        for (PictureItemEntity item : mItems) {
            if (item.isChoosed()) {
                deleteIds.add(item.getPictureId());
            }
        }
        if (deleteIds.size() < 1) {
            showToast("还没有选择要删除的图片");
            return;
        }
        showProgressDialog(R.string.wait);
        // The button stays disabled until the request ends either way, which blocks repeat
        // submissions.
        tvDelete.setEnabled(false);
        NetService.getInstance().pictureDelete(pictureType.name(), CommonUtil.joinListToString(deleteIds))
                .compose(bindLifeCycle()).subscribe(new CustomApiCallback<JsonElement>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                hideProgress();
                tvDelete.setEnabled(true);
            }

            @Override
            protected void onResultNext(JsonElement data) {
                showToast("删除成功");
                hideProgress();
                // Reloads the list so the deleted pictures drop out of the grid.
                autoRefresh();
                tvDelete.setEnabled(true);
            }
        });
    }

    private void showPictureSelector() {
        // Allows at most 9 images per pick.
        PictureSelectorUtil.showPictureSelectorMultiple(this, 9, true, new RxBusResultDisposable<ImageMultipleResultEvent>() {
            @Override
            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                ArrayList<String> images = PictureSelectorUtil.convertMultipleResultToPath(imageMultipleResultEvent);
                // An empty pick does nothing, so no progress dialog appears and upload stays
                // enabled.
                if (images.size() > 0) {
                    uploadFiles(images);
                }
            }
        });
    }

    private void uploadFiles(ArrayList<String> images) {
        // Moves to a new thread, waits 50 ms, then returns to the main thread before showing
        // progress and disabling upload.
        Observable.just(images).subscribeOn(Schedulers.newThread()).delay(50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<String>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(List<String> data) {
                        showProgressDialog("正在上传...");
                        tvUpload.setEnabled(false);
                        // data has the static type List<String>, so this call resolves to the List
                        // overload, not back into this method.
                        uploadFiles(data);
                    }
                });
    }

    /**
     * Second stage: builds File objects from the paths on a background thread, then hands them
     * over on the main thread.
     */
    private void uploadFiles(List<String> images) {
        Observable.just(images).subscribeOn(Schedulers.newThread()).delay(50, TimeUnit.MILLISECONDS)
                .map(strings -> {
                    List<File> files = new ArrayList<>();
                    for (String image : images) {
                        files.add(new File(image));
                    }
                    return files;
                }).observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifeCycle()).subscribe(new CustomApiCallback<List<File>>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                hideProgress();
                tvUpload.setEnabled(true);
            }

            @Override
            protected void onResultNext(List<File> data) {
                // This activity is the completion listener, so uploadSuccess or uploadFailed
                // continues the chain. tvUpload stays disabled until one of them finishes.
                NetService.getInstance().uploadFilesByAli(PictureListActivity.this, data, PictureListActivity.this);
            }
        });
    }

    private void requestPublishImages(List<String> pictures) {
        showProgressDialog(R.string.wait);
        tvUpload.setEnabled(false);
        NetService.getInstance().pictureBind(pictureType.name(), CommonUtil.joinListToString(pictures))
                .compose(bindLifeCycle()).subscribe(new CustomApiCallback<JsonElement>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                hideProgress();
                tvUpload.setEnabled(true);
            }

            @Override
            protected void onResultNext(JsonElement data) {
                showToast("上传成功");
                hideProgress();
                autoRefresh();
                tvUpload.setEnabled(true);
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Each position backed by mItems takes one of the 3 columns. Any other position
                // spans the full row; for example, with 6 items, position 6 gets span 3.
                if (position >= 0 && position < mItems.size()) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });
        return layoutManager;
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // Turns off change animations so that notifyItemChanged after a selection toggle redraws
        // the cell in place without a cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_picture_list;
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    public void uploadSuccess(List<String> urls) {
        // Final step of adding: the uploaded URLs are bound to the current category.
        requestPublishImages(urls);
    }

    @Override
    public void uploadFailed(ApiException exception) {
        // Clears the progress dialog and re-enables upload, which uploadFiles had disabled, so the
        // user can retry.
        showToast(exception.getDisplayMessage());
        hideProgress();
        tvUpload.setEnabled(true);
    }
}
