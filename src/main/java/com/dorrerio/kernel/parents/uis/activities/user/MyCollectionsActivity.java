/*
 * Shows the user's collected albums as a paged, refreshable list that can switch into an edit mode
 * for deleting entries. The base activity drives paging through loadData, which fills mItems and
 * calls loadingComplete, and the adapter redraws rows from mItems and reads the edit mode on every
 * bind. Edit mode is not a separate field: it is the selected state of preVRight, which
 * onViewClicked toggles and a successful delete resets. updateEditModeUI must run after each
 * change so the label, the edit bar and all rows agree. Selection lives on each
 * AlbumCollectEntity, and both the per-row delete and the batch delete go through requestDelete.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.AlbumCollectEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.JumpUtils;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

/**
 * description: 我的收藏
 */
public class MyCollectionsActivity extends BaseStateRefreshingLoadingActivity<AlbumCollectEntity> implements MultiItemTypeAdapter.OnItemClickListener<AlbumCollectEntity> {
    /**
     * These four views are assigned by MyCollectionsActivity_ViewBinding; the select-all, delete
     * and preVRight views send their clicks to onViewClicked.
     */
    TextView tvSelectAll;
    TextView tvDelete;
    LinearLayout llEditBar;
    /**
     * Title-bar action view whose selected state is the edit-mode flag read by isEditMode.
     */
    TextView preVRight;

    @Override
    protected String getEmptyTip() {
        return "暂未收藏播单";
    }

    @Override
    protected String getTitleText() {
        return "我的收藏";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The screen starts in normal mode, so the action reads 编辑 (Edit) until onViewClicked
        // toggles it.
        preVRight.setText("编辑");
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, AlbumCollectEntity item, int position) {
        super.onItemClick(view, viewHolder, item, position);
        // The adapter forwards clicks on img_selector and img_delete with those views' ids; any
        // other id is treated as a tap on the row itself and opens the album.
        switch (view.getId()) {
            case R.id.img_selector:
                item.setSelected(!item.isSelected());
                // Only the tapped row is redrawn, then the delete count and select-all label are
                // recomputed from all items.
                mAdapter.notifyItemChangedHF(position);
                updateSelectedInfo();
                break;
            case R.id.img_delete:
                // A single-row delete sends just this album id and leaves the selection untouched.
                requestDelete(String.valueOf(item.getAlbumId()));
                break;
            default:
                JumpUtils.getInstance().onAlbumClick(this, item.getAlbumId(), null, false);
                break;
        }
    }

    private boolean isEditMode() {
        // A null preVRight counts as normal mode.
        return preVRight != null && preVRight.isSelected();
    }

    @Override
    protected MultiItemTypeAdapter<AlbumCollectEntity> getAdapter() {
        return new BaseAdapter<AlbumCollectEntity>(this, R.layout.item_video_list, mItems) {

            @Override
            protected void convert(CommonHolder holder, AlbumCollectEntity item, int position) {
                // In edit mode the selector replaces the placeholder view and the play icon is
                // hidden; the selector's checked look follows item.isSelected().
                boolean editMode = isEditMode();
                holder.setVisible(R.id.img_selector, editMode);
                holder.setVisible(R.id.view_perch, !editMode);
                holder.setSelected(R.id.img_selector, item.isSelected());
                holder.setVisible(R.id.img_play, !editMode);
                holder.setRoundImage(R.id.img_cover, item.getCover(), 10, true);
                holder.setText(R.id.tv_video_tips, String.format("更新至第 %s 集", item.getNewAlbum()));
                holder.setTextNotHide(R.id.tv_video_name, item.getAlbumName());
                String showText = String.format("观看至第 %s 集 | %s", item.getAlbumSize(), TimeUtil.getDurationTime(item.getAlbumPlayerTime()));
                // The format has a space on each side of the bar, so with an album size of 3 the
                // text starts "观看至第 3 集 | " and index points at "|". The grey colour then covers
                // only the bar, and the 11dp size covers the bar plus the space on each side.
                int index = showText.indexOf("|");
                SpannableString spannableString = new SpannableString(showText);
                spannableString.setSpan(new ForegroundColorSpan(0xff999999), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(11, true), index - 1, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setTextNotHide(R.id.tv_watch_tips, spannableString);
            }

            @Override
            public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                CommonHolder holder = super.onCreateViewHolder(parent, viewType);
                // The position is read when the click happens, not captured at bind time, so it
                // stays right after rows move; an out-of-range position such as -1 passes a null
                // item.
                View.OnClickListener listener = v -> {
                    if (mOnItemClickListener != null) {
                        int position = holder.getAdapterPosition();
                        mOnItemClickListener.onItemClick(v, holder, (position >= 0 && position < mItems.size()) ? mItems.get(position) : null, position);
                    }
                };
                // Only these two child views get the shared listener, which lets onItemClick tell
                // them apart by view id.
                holder.setOnClickListener(R.id.img_selector, listener);
                holder.setOnClickListener(R.id.img_delete, listener);
                return holder;
            }
        };
    }

    @Override
    protected void loadData(final int page) {
        NetService.getInstance().getMyCollect(page).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<AlbumCollectEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 1000);
                    }

                    @Override
                    protected void onResultNext(PageListEntity<AlbumCollectEntity> data) {
                        // Page 1 is a refresh and replaces the list; later pages append.
                        if (page == 1) {
                            mItems.clear();
                        }
                        if (!CommonUtil.isEmpty(data.getContent()))
                            mItems.addAll(data.getContent());
                        loadingComplete(true, data.getTotalPages());
                        // Re-applies the edit-mode labels and redraws rows so the counts reflect
                        // the reloaded items.
                        updateEditModeUI();
                    }
                });
    }

    public void onViewClicked(View view) {
        // Taps that beFastClick reports as too quick are ignored.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_select_all:
                // This toggles between all and none. With 3 items and 3 selected, selectAll is
                // true and every item is cleared; with 1 of 3 selected, every item gets selected.
                boolean selectAll = mItems.size() <= getSelectedNum();
                for (AlbumCollectEntity item : mItems) {
                    item.setSelected(!selectAll);
                }
                // The whole list is redrawn because every row's selection may have changed.
                mAdapter.notifyDataSetChanged();
                updateSelectedInfo();
                break;
            case R.id.tv_delete:
                deleteSelected();
                break;
            case R.id.pre_v_right:
                // Flipping the selected state is what enters or leaves edit mode; updateEditModeUI
                // then redraws to match.
                preVRight.setSelected(!preVRight.isSelected());
                updateEditModeUI();
                break;
        }
    }

    private void updateEditModeUI() {
        boolean editMode = isEditMode();
        preVRight.setText(editMode ? "取消" : "编辑");
        llEditBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Counts are refreshed only on entering edit mode; leaving it keeps item selections, which
        // show again the next time edit mode is entered.
        if (editMode)
            updateSelectedInfo();
        // A full redraw is needed because each row's selector and play-icon visibility depends on
        // the mode.
        mAdapter.notifyDataSetChanged();
    }

    private void updateSelectedInfo() {
        int num = getSelectedNum();
        // For example, 2 selected gives "删除(2)". The select-all label switches to 全不选 (deselect
        // all) once the selected count reaches the item count.
        tvDelete.setText(num > 0 ? String.format("删除(%s)", num) : "删除");
        tvSelectAll.setText(mItems.size() <= num ? "全不选" : "全选");
    }

    private void deleteSelected() {
        StringBuilder builder = new StringBuilder();
        for (AlbumCollectEntity item : mItems) {
            if (item.isSelected()) {
                builder.append(item.getAlbumId()).append(",");
            }
        }
        // Ids are joined with commas and the trailing comma is dropped, so ids 12 and 34 become
        // "12,34". With nothing selected the builder is empty and ids is null.
        String ids = builder.length() > 1 ? builder.substring(0, builder.length() - 1) : null;
        if (TextUtils.isEmpty(ids)) {
            showToast("请选择要删除的内容");
        } else {
            requestDelete(ids);
        }
    }

    private void requestDelete(String ids) {
        // The delete button stays disabled while the request is pending and is re-enabled on both
        // success and error.
        showProgressDialog(R.string.wait);
        tvDelete.setEnabled(false);
        NetService.getInstance().deleteMyCollect(ids)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        tvDelete.setEnabled(true);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        showToast("删除成功");
                        tvDelete.setEnabled(true);
                        // On success edit mode is left and the list is reloaded through
                        // autoRefresh, so deleted albums disappear.
                        preVRight.setSelected(false);
                        updateEditModeUI();
                        hideProgress();
                        autoRefresh();
                    }
                });
    }

    @Override
    protected void statusbarLightMode() {
        // The status bar is painted white_normal, with light mode turned on through both helpers.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    /**
     * Counts selected items by a full scan of mItems; the result drives the delete label and the
     * select-all decision.
     */
    protected int getSelectedNum() {
        int num = 0;
        for (AlbumCollectEntity item : mItems) {
            if (item.isSelected())
                num++;
        }
        return num;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_collections;
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }
}
