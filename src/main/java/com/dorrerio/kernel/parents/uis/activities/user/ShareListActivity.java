/*
 * Shows the available QR code styles in a three-column grid, loaded in one request. The base class
 * owns mItems, and the adapter reads the same list. Tapping an item sends its type to
 * chooseQrCode; on success autoRefresh reloads the whole list, so the chosen marker reflects what
 * the server returns and not a local change.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.QrCodeList;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.callbacks.AbsAPICallback;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.List;

public class ShareListActivity extends BaseStateRefreshingLoadingActivity<QrCodeList> {
    @Override
    protected MultiItemTypeAdapter<QrCodeList> getAdapter() {
        // The adapter gets the shared mItems list, so changes made in loadData are seen without a
        // new adapter.
        return new BaseAdapter<QrCodeList>(this, R.layout.item_share, mItems) {
            @Override
            protected void convert(CommonHolder holder, QrCodeList item, int position) {
                holder.setImage11(R.id.img_qr, item.getQrCodeUrl(), true);
                // The tv_choose marker follows the item's isChoose flag from the server.
                holder.setVisibleFake(R.id.tv_choose, item.getIsChoose());
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, QrCodeList item, int position) {
        // The base class handles the click first, then the choice is sent.
        super.onItemClick(view, holder, item, position);
        saveShare(item.getType());
    }

    private void saveShare(String type) {
        // The progress dialog blocks the screen until the choice is answered.
        showProgressDialog(R.string.wait);
        NetService.getInstance().chooseQrCode(type).compose(bindLifeCycle()).subscribe(new AbsAPICallback<JsonElement>() {
            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();
                showToast(ex.getDisplayMessage());
            }

            @Override
            protected void onResultNext(JsonElement jsonElement) {
                hideProgress();
                // The list is reloaded instead of the flags being changed locally, so the marker
                // moves only after the server reply.
                ShareListActivity.this.autoRefresh();
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Three columns in each grid row.
        return new GridLayoutManager(this, 3);
    }

    @Override
    protected void loadData(int page) {
        // The page argument is not used; the full list is fetched on every load or refresh.
        NetService.getInstance().getQrCodeList().compose(bindLifeCycle()).subscribe(new CustomApiCallback<List<QrCodeList>>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                loadingComplete(false, 1000);
            }

            @Override
            protected void onResultNext(List<QrCodeList> qrCodeLists) {
                // The old items are cleared first, so a refresh replaces the grid rather than
                // adding to it; a null or empty result leaves the grid empty.
                mItems.clear();
                if (CommonUtil.isNotEmpty(qrCodeLists)) {
                    mItems.addAll(qrCodeLists);
                }
                loadingComplete(true, 1);
            }
        });
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_share_list;
    }

    @Override
    protected String getTitleText() {
        return "更换样式";
    }
}
