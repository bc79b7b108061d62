/*
 * Lists the people the user has invited as a paged, refreshable list showing avatar, nickname and
 * mobile number. The base activity calls loadData with a page number. The response replaces mItems
 * when the page is 1 and is appended otherwise. loadingComplete then receives the outcome and the
 * total page count, so the base can stop or continue paging. Rows are bound in convert straight
 * from mItems, and no click handling is attached.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.support.v4.content.ContextCompat;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.InvitationPersonEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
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
 * description: 我的邀请
 */
public class MyInvitationActivity extends BaseStateRefreshingLoadingActivity<InvitationPersonEntity> {

    @Override
    protected MultiItemTypeAdapter<InvitationPersonEntity> getAdapter() {
        return new BaseAdapter<InvitationPersonEntity>(this, R.layout.item_my_invitation, mItems) {


            @Override
            protected void convert(CommonHolder holder, InvitationPersonEntity item, int position) {
                holder.setAvatarImage(R.id.img_avatar, item.getAvatar());
                holder.setTextNotHide(R.id.tv_name, item.getNick());
                holder.setTextNotHide(R.id.tv_phone, item.getMobile());

            }
        };
    }

    @Override
    protected void loadData(final int page) {
        NetService.getInstance().generalizeList(page).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<InvitationPersonEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On failure the error message is shown and loadingComplete is told the
                        // load did not succeed.
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 10000);
                    }

                    @Override
                    protected void onResultNext(PageListEntity<InvitationPersonEntity> data) {
                        if (page == 1) {
                            mItems.clear();
                        }
                        // An empty page adds nothing, but loading still completes with the
                        // reported page count.
                        if (!CommonUtil.isEmpty(data.getContent()))
                            mItems.addAll(data.getContent());

                        loadingComplete(true, data.getTotalPages());
                    }
                });
    }

    @Override
    protected void statusbarLightMode() {
        // This screen paints the status bar with the primary colour rather than white, again with
        // light mode turned on through both helpers.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_invitation;
    }

    @Override
    protected String getTitleText() {
        return "我的邀请";
    }
}
