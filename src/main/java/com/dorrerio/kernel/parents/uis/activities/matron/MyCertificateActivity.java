/*
 * Lists the user's certificates page by page, each row showing a name, a date and a two-column
 * image grid. loadData fetches one page and clears the list on page 1. The list is reloaded in
 * onResume and again when a child screen returns RESULT_OK for request code 4001. Taps on a row's
 * images or on the blank area of its grid are forwarded to the row click listener, which opens
 * ModifyDetailsCertificateActivity with that item, while the tv_ensure button opens
 * ModifyCertificateActivity. requestDeleteCertificate removes an item on the server and then from
 * mItems.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.CertificateItemEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.CertificateImageShowAdapter;
import com.dorrerio.kernel.parents.uis.widgets.BlankRecyclerView;
import com.dorrerio.kernel.parents.uis.widgets.FullyGridLayoutManager;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.GridSpacingItemDecoration;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class MyCertificateActivity extends BaseStateRefreshingLoadingActivity<CertificateItemEntity> {
    @Override
    protected MultiItemTypeAdapter<CertificateItemEntity> getAdapter() {
        // The nested image adapter is made once per holder in onCreateViewHolder; here it is only
        // refilled for the bound item.
        return new BaseAdapter<CertificateItemEntity>(this, R.layout.activity_my_certificate_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, CertificateItemEntity item, int position) {
                holder.setTextNotHide(R.id.tv_name, item.getName());
                holder.setTextNotHide(R.id.tv_time, String.format("获得时间：%s", TimeUtil.getYMdTime(item.getTime())));
                BlankRecyclerView rv = (BlankRecyclerView) holder.getView(R.id.rv_images);
                // The cast relies on the CertificateImageShowAdapter that onCreateViewHolder
                // installed on this grid.
                CertificateImageShowAdapter adapter = (CertificateImageShowAdapter) rv.getAdapter();
                // refreshDatas replaces the recycled row's previous images with this item's list.
                adapter.refreshDatas(CommonUtil.splitToImages(item.getImages()));
            }

            @Override
            public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                CommonHolder holder = super.onCreateViewHolder(parent, viewType);
                BlankRecyclerView rv = (BlankRecyclerView) holder.getView(R.id.rv_images);
                // The decoration is added once per holder here rather than in convert, since each
                // addItemDecoration call adds more spacing to a recycled row.
                rv.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtil.dp2px(9), false));
                CertificateImageShowAdapter adapter = new CertificateImageShowAdapter(mContext);
                adapter.setOnItemClickListener((view, position, item, adapter1) -> {
                    if (mOnItemClickListener != null) {
                        // The row index is read from the holder at click time because the row may
                        // have been rebound; an index of -1 or one outside mItems yields a null
                        // item, which onItemClick ignores.
                        int position1 = holder.getAdapterPosition();
                        mOnItemClickListener.onItemClick(view, holder, position1 >= 0 && position1 < mItems.size() ? mItems.get(position1) : null, position1);
                    }
                });
                DealScrollRecyclerView.getInstance().dealAdapter(adapter, rv, new FullyGridLayoutManager(mContext, 2));
                // Taps on the empty area of the image grid count as a click on the item
                rv.setBlankListener(recyclerView -> {
                    if (mOnItemClickListener != null) {
                        int position = holder.getAdapterPosition();
                        mOnItemClickListener.onItemClick(recyclerView, holder, position >= 0 && position < mItems.size() ? mItems.get(position) : null, position);
                    }
                });
                return holder;
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so changes made elsewhere show up even without a
        // result code.
        onfresh();
    }

    @Override
    protected String getTitleText() {
        return "我的证书";
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_certificate;
    }

    /**
     * Opens the add screen with request code 4001, the same code whose RESULT_OK triggers
     * autoRefresh below.
     */
    public void onViewClicked() {
        if (beFastClick()) {
            return;
        }
        startActivityForResult(ModifyCertificateActivity.class, 4001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (4001 == requestCode) {
                // The add and details screens share 4001, so either one finishing with RESULT_OK
                // reloads the list.
                autoRefresh();
            }
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, CertificateItemEntity item, int position) {
        // super runs first; a null item from a stale position is then skipped, and beFastItemClick
        // drops rapid repeat taps before the details screen opens with the item as "value_1".
        super.onItemClick(view, holder, item, position);
        if (item != null) {
            if (beFastItemClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("value_1", item);
            startActivityForResult(ModifyDetailsCertificateActivity.class, 4001, bundle);
        }
    }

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
                        // The index is looked up when the response arrives, since the list may
                        // have changed meanwhile; indexOf compares with the entity's equals.
                        int position = mItems.indexOf(item);
                        if (position >= 0) {
                            mItems.remove(position);
                        }
                        mAdapter.notifyItemRemovedHF(position);
                    }
                });
    }

    @Override
    protected void loadData(final int page) {
        NetService.getInstance()
                .certificateList(page)
                .compose(this.<PageListEntity<CertificateItemEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<CertificateItemEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 10000);
                    }

                    @Override
                    protected void onResultNext(PageListEntity<CertificateItemEntity> data) {
                        if (1 == page) {
                            mItems.clear();
                        }
                        if (CommonUtil.isNotEmpty(data.getContent())) {
                            mItems.addAll(data.getContent());
                        }
                        loadingComplete(true, data.getTotalPages());
                    }
                });
    }
}
