/*
 * Shows the albums the user has bought as a paged, refreshable list and opens an album when its
 * row is tapped. loadData fetches one page; page 1 replaces mItems and later pages are appended
 * before loadingComplete reports the total page count to the base activity. Each row shows the
 * cover, latest episode, name and description. A tap goes through onItemClick, which drops rapid
 * repeat taps before jumping to the album by id.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.AlbumPurchasedItemEntity;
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
import com.leo.afbaselibrary.utils.statusbar.Eyes;

/**
 * description: 我的购买
 */
public class MyPurchasedActivity extends BaseStateRefreshingLoadingActivity<AlbumPurchasedItemEntity> implements MultiItemTypeAdapter.OnItemClickListener<AlbumPurchasedItemEntity> {

    @Override
    protected String getEmptyTip() {
        return "暂未购买播单";
    }

    @Override
    protected String getTitleText() {
        return "我已购买";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, AlbumPurchasedItemEntity item, int position) {
        super.onItemClick(view, viewHolder, item, position);
        // The superclass handler runs first, and only then are taps that beFastClick flags
        // dropped, so a double tap does not open the album twice.
        if (beFastClick()) {
            return;
        }
        JumpUtils.getInstance().onAlbumClick(this, item.getAlbumId(), null, false);
    }

    @Override
    protected MultiItemTypeAdapter<AlbumPurchasedItemEntity> getAdapter() {
        return new BaseAdapter<AlbumPurchasedItemEntity>(this, R.layout.item_video_bought, mItems) {


            @Override
            protected void convert(CommonHolder holder, AlbumPurchasedItemEntity item, int position) {
                // The cover is drawn with rounded corners of radius 10.
                holder.setRoundImage(R.id.img_cover, item.getCover(), 10, true);
                // For example, a newAlbum value of 12 shows "更新至第 12 集" (updated to episode 12).
                holder.setText(R.id.tv_video_tips, String.format("更新至第 %s 集", item.getNewAlbum()));
                holder.setTextNotHide(R.id.tv_video_name, item.getAlbumName());
                holder.setTextNotHide(R.id.tv_watch_tips, item.getAlbumDesc());
            }
        };
    }

    @Override
    protected void loadData(final int page) {
        NetService.getInstance().myPurchasedVideo(page).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<AlbumPurchasedItemEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // A failure shows the error message and reports an unsuccessful load to
                        // the base activity.
                        loadingComplete(false, 1000);
                    }

                    @Override
                    protected void onResultNext(PageListEntity<AlbumPurchasedItemEntity> data) {
                        // Page 1 is a refresh, so old rows are dropped before the new page is
                        // added; an empty page adds nothing but still completes loading.
                        if (page == 1) {
                            mItems.clear();
                        }
                        if (!CommonUtil.isEmpty(data.getContent()))
                            mItems.addAll(data.getContent());

                        loadingComplete(true, data.getTotalPages());
                    }
                });
    }

    @Override
    protected void statusbarLightMode() {
        // White status bar with light mode, the same as the collections screen.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_purchase;
    }

    @Override
    protected boolean isShowDivider() {
        // Rows are drawn without dividers.
        return false;
    }
}
