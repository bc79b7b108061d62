/*
 * Lists the user's delivery addresses, page by page, and lets them set a default, edit, delete or
 * add one; when opened with the choose flag, tapping a row returns that address to the caller
 * instead. Each list load calls NetService.myAddress and fills the shared mItems list. Item icons,
 * the add button and the dialog all lead to either a network request or AddAddressActivity. Every
 * path that changes data ends in autoRefresh(), either directly after a successful request or
 * through onActivityResult when the editor returns RESULT_OK.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.AddressEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.dialogs.TipDialog;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

/**
 * 管理收货地址
 */
public class AddressManagerActivity extends BaseStateRefreshingLoadingActivity<AddressEntity> {

    /**
     * Bound to the R.id.ll_add view by the generated binding class, which also routes its clicks
     * to onViewClicked().
     */
    LinearLayout tvAdd;

    /**
     * Created on the first delete request and reused for later ones, so only one confirmation
     * dialog instance exists per activity.
     */
    private TipDialog<AddressEntity> tipDialog;
    /**
     * True when the caller wants an address picked and returned; it changes both the title and
     * what a plain row tap does.
     */
    private boolean chooseAddress;
    private long choosedId;

    @Override
    protected String getTitleText() {
        // The launch extras are read here, so these fields keep their defaults (false and 0) until
        // the title is requested.
        chooseAddress = getIntent().getBooleanExtra("value_1", false);
        choosedId = getIntent().getLongExtra("value_2", 0);
        return chooseAddress ? "选择收货地址" : "管理收货地址";
    }

    @Override
    protected MultiItemTypeAdapter<AddressEntity> getAdapter() {
        return new BaseAdapter<AddressEntity>(this, R.layout.item_address_manage, mItems) {
            @Override
            protected void convert(CommonHolder holder, AddressEntity entity, int position) {
                holder.setTextNotHide(R.id.tv_name, entity.getConsignee());
                holder.setTextNotHide(R.id.tv_phone, CommonUtil.getHideMobile(entity.getMobile()));
                holder.setTextNotHide(R.id.tv_address, entity.getRegionName() + entity.getDetailAddress());
                holder.setSelected(R.id.img_selector, entity.isBeDefault());
                // One listener serves all three icons and forwards to onItemClick, which uses the
                // clicked view's id to decide between set-default, edit and delete.
                View.OnClickListener listener = view -> mOnItemClickListener.onItemClick(view, holder,
                        entity, position);
                holder.setOnClickListener(R.id.img_selector, listener);
                holder.setOnClickListener(R.id.img_edit, listener);
                holder.setOnClickListener(R.id.img_delete, listener);
            }
        };
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected String getEmptyTip() {
        return "暂无收货地址";
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, AddressEntity entity, int position) {
        super.onItemClick(view, holder, entity, position);
        // Rapid repeat taps are dropped before any branch runs, so one tap cannot start two
        // requests or open two editors.
        if (beFastClick()) return;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.img_selector:
                // Tapping the icon of an address that is already the default sends no request.
                if (!entity.isBeDefault()) {
                    requesDefaultAddress(entity);
                }
                break;
            case R.id.img_edit:
                bundle = new Bundle();
                bundle.putParcelable("value_1", entity);
                // The address is passed under "value_1" for editing; the 4001 request code is not
                // checked on return, since any RESULT_OK triggers a refresh.
                startActivityForResult(AddAddressActivity.class, 4001, bundle);
                break;
            case R.id.img_delete:
                deleteAddressDialog(entity);
                break;
            default:
                // Any other view id lands here. In choose mode the tapped address goes back to the
                // caller under "value_1" and this screen closes; otherwise the tap opens the same
                // editor as the edit icon.
                if (chooseAddress) {
                    Intent intent = new Intent();
                    intent.putExtra("value_1", entity);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    bundle = new Bundle();
                    bundle.putParcelable("value_1", entity);
                    startActivityForResult(AddAddressActivity.class, 4001, bundle);
                }
                break;
        }
    }

    private void deleteAddressDialog(AddressEntity entity) {
        if (tipDialog == null) {
            tipDialog = new TipDialog<>(this);
            // The callback's own entity parameter shadows the method argument, so the address
            // deleted is the one the dialog passes back, which is the one given to show() below.
            tipDialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<AddressEntity>() {
                @Override
                public void onEnsureClick(AddressEntity entity) {
                    requestDeleteAddress(entity);
                }

                @Override
                public void onCancelClick(AddressEntity entity) {

                }
            });
        }
        tipDialog.show("确定删除该地址吗？", "确认", "取消", entity);
    }

    private void requestDeleteAddress(AddressEntity entity) {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().deleteAddress(entity.getAddressId())
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    public void onResultNext(JsonElement o) {
                        showToast("删除成功");
                        hideProgress();
                        // Reloads from the first page so the deleted row disappears from the list.
                        autoRefresh();
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }
                });
    }

    private void requesDefaultAddress(AddressEntity entity) {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().defaultAddress(entity.getAddressId())
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    public void onResultNext(JsonElement data) {
                        hideProgress();
                        showToast("设置成功");
                        // A refresh is needed because the selected state of every row comes from
                        // the server's isBeDefault, and the old default must lose its mark.
                        autoRefresh();
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }
                });
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    /**
     * Opens an empty editor to add an address; its result is handled by onActivityResult like an
     * edit.
     */
    public void onViewClicked() {
        if (beFastClick()) return;
        startActivityForResult(AddAddressActivity.class, 4001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful return from the editor (add or edit) reloads the list; a cancel leaves it
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            autoRefresh();
        }
    }

    @Override
    protected void loadData(int page) {
        // Requests 30 addresses per page.
        NetService.getInstance().myAddress(page, 30)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<AddressEntity>>() {
                    @Override
                    public void onResultNext(PageListEntity<AddressEntity> data) {
                        // Page 1 replaces the list and later pages append, so a refresh does not
                        // duplicate rows. For example, page 1 followed by page 2 leaves up to 60
                        // items.
                        if (page == 1) mItems.clear();
                        mItems.addAll(data.getContent());
                        // Reports the server's total page count, so loading more can stop at the
                        // last page.
                        loadingComplete(true, data.getTotalPages());
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 1000000);
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_address_manager;
    }
}
