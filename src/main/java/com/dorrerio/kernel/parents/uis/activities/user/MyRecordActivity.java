/*
 * Shows the paged watch history as a list of mixed objects, of which only AlbumCollectEntity rows
 * can be opened, selected or deleted. Edit mode has no field of its own: it is the selected state
 * of the right title button. onViewClicked toggles that state and updateEditModeUI turns it into
 * UI, and updateEditModeUI also runs after every load so new rows follow the current mode. Deletes
 * go through requestDelete, either for one row's delete icon or for the comma-joined selected
 * rows. A successful delete leaves edit mode and calls autoRefresh.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.AlbumCollectEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.MyRecordAdapter;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.JumpUtils;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import butterknife.BindView;

public class MyRecordActivity extends BaseStateRefreshingLoadingActivity<Object> implements MultiItemTypeAdapter.OnItemClickListener<Object> {
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_edit_bar)
    LinearLayout llEditBar;
    @BindView(R.id.pre_v_right)
    TextView preVRight;

    private MyRecordAdapter myRecordAdapter;
    /**
     * Server-side total of entries. It is updated only when a page has content.
     */
    private int totalElements;

    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
        // Sets the first label before any load; updateEditModeUI later rewrites it from the
        // button's selected state.
        preVRight.setText("编辑");
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        super.onItemClick(view, holder, o, position);
        // Rows of any other type get only the base click handling.
        if (!(o instanceof AlbumCollectEntity)) {
            return;
        }
        AlbumCollectEntity myItem = (AlbumCollectEntity) o;
        switch (view.getId()) {
            case R.id.img_delete:
                // The row's own delete icon removes just this album at once, without needing edit
                // mode or a selection.
                requestDelete(String.valueOf(myItem.getAlbumId()));
                break;
            case R.id.img_selector:
                myItem.setSelected(!myItem.isSelected());
                // Only the changed row is redrawn, then the delete count and the select-all label
                // are recomputed.
                mAdapter.notifyItemChangedHF(position);
                updateSelectedInfo();
                break;
            default:
                // Any other click on an album row opens that album.
                JumpUtils.getInstance().onAlbumClick(this, myItem.getAlbumId(), null, false);
                break;
        }
    }

    @Override
    protected MultiItemTypeAdapter<Object> getAdapter() {
        // The typed reference is kept so that updateEditModeUI can call setEidtMode on it.
        myRecordAdapter = new MyRecordAdapter(this, mItems);
        return myRecordAdapter;
    }

    private boolean isEditMode() {
        // The null check is needed because the view field is set only while the binding is in
        // place.
        return preVRight != null && preVRight.isSelected();
    }

    @Override
    protected void loadData(int page) {
        NetService.getInstance().getMyRecord(page)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<Object>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // Passes 1000 as the second argument on error, whereas success passes the
                        // server's total page count.
                        loadingComplete(false, 1000);
                    }

                    @Override
                    protected void onResultNext(PageListEntity<Object> pageListEntity) {
                        if (page == 1) {
                            mItems.clear();
                        }
                        // An empty page appends nothing and leaves totalElements as it was, but
                        // loading still completes with the reported page count.
                        if (!CommonUtil.isEmpty(pageListEntity.getContent())) {
                            mItems.addAll(pageListEntity.getContent());
                            totalElements = pageListEntity.getTotalElements();
                        }
                        loadingComplete(true, pageListEntity.getTotalPages());
                        // Reapplied after each load so that newly added rows are drawn in the
                        // current mode and the counts include them.
                        updateEditModeUI();
                    }
                });
    }

    private void updateEditModeUI() {
        boolean editMode = isEditMode();
        preVRight.setText(editMode ? "取消" : "编辑");
        llEditBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Counts are refreshed only in edit mode, because the edit bar that shows them is hidden
        // otherwise.
        if (editMode) {
            updateSelectedInfo();
        }
        myRecordAdapter.setEidtMode(editMode);
        // A full redraw is needed because every row changes when the mode flips.
        mAdapter.notifyDataSetChanged();
    }

    private void updateSelectedInfo() {
        int selectedNum = getSelectedNum();
        // With 3 rows selected, the delete label gets (3) appended; with none selected it shows
        // the plain label.
        tvDelete.setText(selectedNum > 0 ? String.format("删除(%s)", selectedNum) : "删除");
        // The label switches to deselect-all once every loaded selectable row is selected, which
        // matches what tapping it does.
        int selectableNum = 0;
        for (Object item : mItems) {
            if (item instanceof AlbumCollectEntity) {
                selectableNum += 1;
            }
        }
        tvSelectAll.setText(selectableNum <= selectedNum ? "全不选" : "全选");
    }

    protected int getSelectedNum() {
        int number = 0;
        for (Object item : mItems) {
            // Non-album rows are skipped, so the count can be lower than mItems.size().
            if (item instanceof AlbumCollectEntity && ((AlbumCollectEntity) item).isSelected()) {
                number += 1;
            }
        }
        return number;
    }

    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_select_all:
                // If any album row is unselected, allSelected ends up false and every album row
                // becomes selected. Only when all of them are already selected are they all
                // cleared.
                boolean allSelected = true;
                for (Object o : mItems) {
                    if (o instanceof AlbumCollectEntity && !((AlbumCollectEntity) o).isSelected()) {
                        allSelected = false;
                        break;
                    }
                }
                for (Object o : mItems) {
                    if (o instanceof AlbumCollectEntity) {
                        ((AlbumCollectEntity) o).setSelected(!allSelected);
                    }
                }
                mAdapter.notifyDataSetChanged();
                updateSelectedInfo();
                break;
            case R.id.tv_delete:
                deleteSelected();
                break;
            case R.id.pre_v_right:
                // Flipping the button's selected state is what switches edit mode on or off.
                preVRight.setSelected(!preVRight.isSelected());
                updateEditModeUI();
                break;
        }
    }

    private void deleteSelected() {
        StringBuilder lineIds = new StringBuilder();
        for (Object item : mItems) {
            if (item instanceof AlbumCollectEntity) {
                AlbumCollectEntity storyLineMyItem = (AlbumCollectEntity) item;
                if (storyLineMyItem.isSelected()) {
                    // A comma goes before every ID except the first, so albums 7 and 9 give "7,9".
                    if (!TextUtils.isEmpty(lineIds.toString())) {
                        lineIds.append(",");
                    }
                    lineIds.append(storyLineMyItem.getAlbumId());
                }
            }
        }
        // When nothing is selected, a toast is shown and no request is made.
        if (TextUtils.isEmpty(lineIds)) {
            showToast("请选择要删除的内容");
            return;
        }
        requestDelete(lineIds.toString());
    }

    private void requestDelete(String ids) {
        this.showProgressDialog(R.string.wait);
        // The delete button stays disabled until the request answers, so taps on it cannot start a
        // second request in the meantime.
        tvDelete.setEnabled(false);
        NetService.getInstance().deleteMyRecord(ids)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                        // On failure, edit mode and the current selection are left as they were.
                        tvDelete.setEnabled(true);
                    }

                    @Override
                    protected void onResultNext(JsonElement jsonElement) {
                        showToast("删除成功");
                        tvDelete.setEnabled(true);
                        // Edit mode is cleared before the reload so the refreshed list comes back
                        // in normal mode with the edit bar hidden.
                        preVRight.setSelected(false);
                        updateEditModeUI();
                        hideProgress();
                        autoRefresh();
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
        return R.layout.activity_my_record;
    }

    @Override
    protected String getEmptyTip() {
        return "暂未观看记录";
    }

    @Override
    protected String getTitleText() {
        return "观看记录";
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }
}
