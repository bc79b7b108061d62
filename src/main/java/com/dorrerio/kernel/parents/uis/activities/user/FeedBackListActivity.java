/*
 * Shows the user's submitted feedback records as a paged, refreshable list built on
 * BaseStateRefreshingLoadingActivity, which owns mItems and calls loadData with a page number.
 * Each row shows the type, content, time and whether the record has been dealt with. Tapping a row
 * opens FeedDetailActivity with its id and type. The header's right action starts
 * AddAdviceTypeActivity for result code 4001, and a RESULT_OK return with that code triggers
 * autoRefresh so a new submission appears.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.ComplaintItemEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.TimeUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

/**
 * Description : 意见反馈列表
 */
public class FeedBackListActivity extends BaseStateRefreshingLoadingActivity<ComplaintItemEntity> {

    @BindView(R.id.pre_v_right)
    TextView preVRight;

    @Override
    public void init(Bundle savedInstanceState) {
        // The superclass runs first so the header view is bound before the right action is shown
        // and labelled.
        super.init(savedInstanceState);
        preVRight.setVisibility(View.VISIBLE);
        preVRight.setText("新增");
    }

    @Override
    protected MultiItemTypeAdapter<ComplaintItemEntity> getAdapter() {
        // Built over mItems, the same list loadData fills, so the adapter rows follow its
        // contents.
        return new BaseAdapter<ComplaintItemEntity>(this, R.layout.item_complaint_list, mItems) {
            @Override
            protected void convert(CommonHolder holder, ComplaintItemEntity item, int position) {
                holder.setText(R.id.tv_type, Constants.ComplaintType.getAlias(item.getType()));
                holder.setTextNotHide(R.id.tv_content, item.getContent());
                holder.setTextNotHide(R.id.tv_time, TimeUtil.getAllTimeNoSecond(item.getCreateTime()));
                // Dealt-with rows read "已完成" in grey; other rows read "未处理" in a red tone, so
                // pending items stand out.
                holder.setTextNotHide(R.id.tv_deal, item.isBeDealWith() ? "已完成" : "未处理");
                holder.setTextColor(R.id.tv_deal, item.isBeDealWith() ? 0xffcccccc : 0xffff5f4e);
            }
        };
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData(final int page) {
        NetService.getInstance()
                .complaintList(page)
                .compose(this.<PageListEntity<ComplaintItemEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<ComplaintItemEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // Reports the failed load to the base class so its refreshing or loading
                        // state ends, then shows the error.
                        loadingComplete(false, 1000);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(PageListEntity<ComplaintItemEntity> data) {
                        if (page == 1) {
                            mItems.clear();
                        }
                        // An empty or missing page adds nothing but still completes loading below.
                        if (!CommonUtil.isEmpty(data.getContent())) {
                            mItems.addAll(data.getContent());
                        }
                        // Passing the total page count lets the base class decide whether more
                        // pages can be loaded.
                        loadingComplete(true, data.getTotalPages());
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_feed_back_list;
    }

    @Override
    protected String getTitleText() {
        return "提交记录";
    }

    @Override
    protected String getEmptyTip() {
        return "暂无记录";
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this,R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, ComplaintItemEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        if (beFastClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        // Keys value_1 and value_2 carry the id and type to FeedDetailActivity. Any change to them
        // must be mirrored where that screen reads its extras.
        bundle.putLong("value_1", item.getComplaintId());
        bundle.putString("value_2", item.getType());
        startActivity(FeedDetailActivity.class, bundle);
    }

    @OnClick(R.id.pre_v_right)
    public void onViewClicked() {
        if (beFastClick()) {
            return;
        }
        // 4001 must match the check in onActivityResult, or a successful return will not refresh
        // the list.
        startActivityForResult(AddAdviceTypeActivity.class, 4001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions are needed, so a cancelled return or another request code leaves the
        // list as it is.
        if (RESULT_OK == resultCode && 4001 == requestCode) {
            autoRefresh();
        }
    }
}
