/*
 * Shows a paged list of contact requests fetched through NetService, with each row giving the
 * requester's name, avatar and a state label coloured from Constants.AddressBook. Each loaded page
 * goes into the shared mItems list, and page 1 replaces what was there. A FloatingItemDecoration
 * calls back into isGroupFirst and getGroupName to draw day headers, comparing the day strings of
 * neighbouring items' create times. Tapping a request still in the AUDIT state opens
 * ValidationDetailActivity under request code 4001, and a RESULT_OK return reloads the list. The
 * header add button opens MailSearchActivity.
 */
package com.dorrerio.kernel.parents.uis.activities.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.CheckParentInfoEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.others.FloatingItemDecoration;
import com.dorrerio.kernel.parents.utils.TimeUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class ApplyListActivity extends BaseStateRefreshingLoadingActivity<CheckParentInfoEntity> implements FloatingItemDecoration.GroupInfoProvier {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    protected MultiItemTypeAdapter<CheckParentInfoEntity> getAdapter() {
        // The adapter is built over mItems, the same list that loadData clears and fills, so rows
        // always reflect the latest loaded pages.
        return new BaseAdapter<CheckParentInfoEntity>(this, R.layout.item_mail_item,mItems) {
            @Override
            protected void convert(CommonHolder holder, CheckParentInfoEntity item, int position) {
                holder.setTextNotHide(R.id.tv_nick,item.getUserName());
                holder.setAvatarImage(R.id.img_avatar,item.getUserPhoto());
                // The label text and its colour are both looked up from the same friend state, so
                // they stay consistent for each state.
                holder.setText(R.id.tv_audit, Constants.AddressBook.getAlias(item.getFriendState()));
                holder.setTextColor(R.id.tv_audit, Constants.AddressBook.getColor(item.getFriendState()));
            }
        };
    }

    @Override
    protected void loadData(int page) {
        NetService.getInstance().applyFriendList(page)
                .compose(this.<PageListEntity<CheckParentInfoEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<CheckParentInfoEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On failure the load is reported as unsuccessful to the base class and
                        // the API's display message is shown to the user.
                        loadingComplete(false, 10000);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(PageListEntity<CheckParentInfoEntity> data) {
                        // Page 1 is an initial load or a refresh, so the old items are dropped
                        // first. Without this, a refresh would duplicate every entry. Later pages
                        // append.
                        if (page == 1) {
                            mItems.clear();
                        }
                        mItems.addAll(data.getContent());
                        // The server's total page count is handed to the base class along with the
                        // success flag.
                        loadingComplete(true, data.getTotalPages());
                    }
                });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, CheckParentInfoEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        // Only requests awaiting audit open the detail screen. The item travels as a Parcelable
        // under "value_1", and 4001 must match the check in onActivityResult.
        if ("AUDIT".equals(item.getFriendState())){
            Bundle bundle=new Bundle();
            bundle.putParcelable("value_1",item);
            startActivityForResult(ValidationDetailActivity.class,4001,bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the detail screen returns RESULT_OK for request 4001, so
        // backing out without a decision does not trigger a refresh.
        if (requestCode==4001&&resultCode==RESULT_OK){
            onfresh();
        }
    }

    @OnClick(R.id.pre_iv_right_add)
    public void onViewClicked(View view) {
        if (view.getId()==R.id.pre_iv_right_add){
            startActivity(MailSearchActivity.class);
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this,true);
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        // This activity is passed as the group info provider, so the decoration asks isGroupFirst
        // and getGroupName where to place each 48dp header.
        FloatingItemDecoration itemDecoration = new FloatingItemDecoration(this,this,getResources().getColor(R.color.black_divider),0.0f,0.5f);
        itemDecoration.setmTitleHeight(ScreenUtil.dp2px(48.0f));
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_apply_list;
    }

    @Override
    protected String getEmptyTip() {
        return "暂无新的联系人请求";
    }

    @Override
    protected boolean isShowDivider() {
        // The base divider is turned off because the FloatingItemDecoration added in
        // setupRecyclerView is given its own divider colour.
        return false;
    }

    @Override
    protected String getTitleText() {
        return "联系人请求";
    }

    @Override
    public boolean isGroupFirst(int position) {
        // Position 0 starts a group only when the list is non-empty. Any other valid position
        // starts one when its day string differs from the previous item's. For example, items
        // dated the 3rd, 3rd and 4th give false at position 1 and true at position 2.
        if(position <= 0){
            if(mItems.size() > 0){
                return true;
            }
            return false;
        } else if(position < mItems.size()){
            return !TextUtils.equals(TimeUtil.getTimeNoHour(mItems.get(position).getCreateTime()),TimeUtil.getTimeNoHour(mItems.get(position -1).getCreateTime()));
        }
        return false;
    }

    @Override
    public String getGroupName(int position) {
        // Positions outside mItems yield null instead of throwing.
        if(position >= 0 && position < mItems.size()){
            return TimeUtil.getTimeNoHour(mItems.get(position).getCreateTime());
        }
        return null;
    }

    @Override
    public String getGroupMoney(int position) {
        // No amount is shown in any group header.
        return "";
    }
}
