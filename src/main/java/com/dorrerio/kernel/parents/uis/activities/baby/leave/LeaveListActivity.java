/*
 * Shows the user's leave requests as a paged list and lets a request still under review be revoked
 * in place. loadData fetches one page at a time and hands the total page count to the base class.
 * The adapter binds each item's photo, dates and state, and shows the revoke button only for
 * AUDITING. onItemClick tells the revoke button apart by view id: that button opens a confirmation
 * dialog, and any other view opens the details screen with the leave id in "value_1". The
 * revocating flag, shared by the dialog and the request, stops a second revoke while one is
 * pending; success patches the item's state locally.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.leave;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.LeaveItemEntity;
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
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class LeaveListActivity extends BaseStateRefreshingLoadingActivity<LeaveItemEntity> {

    @Override
    protected String getEmptyTip() {
        return "暂无申请记录";
    }

    @Override
    protected String getTitleText() {
        return "请假记录";
    }

    @Override
    protected MultiItemTypeAdapter<LeaveItemEntity> getAdapter() {
        // Rows use activity_leave_list_item and read from mItems, the same list loadData fills, so
        // changes to it show after a notify.
        return new BaseAdapter<LeaveItemEntity>(this, R.layout.activity_leave_list_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, LeaveItemEntity item, int position) {
                holder.setAvatarImage(R.id.img_avatar, item.getBabyPhoto());
                // Each row shows the creation date in dotted year-month-day form, and the start
                // and end times in full form without seconds.
                holder.setTextNotHide(R.id.tv_time, TimeUtil.getYMdTimeDot(item.getCreateTime()));
                holder.setTextNotHide(R.id.tv_start, String.format("开始时间：%s", TimeUtil.getAllTimeNoSecond(item.getBeginTime())));
                holder.setTextNotHide(R.id.tv_end, String.format("结束时间：%s", TimeUtil.getAllTimeNoSecond(item.getEndTime())));
                // Uses the same state mapping as the details screen. Every branch sets
                // tv_revocation visibility explicitly, because rows are recycled and a reused
                // holder may still show the button from an AUDITING item.
                if (TextUtils.equals(Constants.LeaveStateEnum.AUDITING.name(), item.getLeaveState())) {
                    holder.setTextNotHide(R.id.tv_state, "审批中");
                    holder.setTextColorRes(R.id.tv_state, R.color.normal_red_text);
                    holder.setVisible(R.id.tv_revocation, true);
                } else if (TextUtils.equals(Constants.LeaveStateEnum.PASS.name(), item.getLeaveState())) {
                    holder.setTextNotHide(R.id.tv_state, "审批通过");
                    holder.setTextColorRes(R.id.tv_state, R.color.colorAccent);
                    holder.setVisible(R.id.tv_revocation, false);
                } else if (TextUtils.equals(Constants.LeaveStateEnum.REVOKE.name(), item.getLeaveState())) {
                    holder.setTextNotHide(R.id.tv_state, "已撤销");
                    holder.setTextColorRes(R.id.tv_state, R.color.text_black_70);
                    holder.setVisible(R.id.tv_revocation, false);
                } else if (TextUtils.equals(Constants.LeaveStateEnum.REJECT.name(), item.getLeaveState())) {
                    holder.setTextNotHide(R.id.tv_state, "未通过");
                    holder.setTextColorRes(R.id.tv_state, R.color.text_black_70);
                    holder.setVisible(R.id.tv_revocation, false);
                } else {
                    holder.setTextNotHide(R.id.tv_state, "");
                    holder.setVisible(R.id.tv_revocation, false);
                }
            }

            @Override
            public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                CommonHolder holder = super.onCreateViewHolder(parent, viewType);
                // The listener is attached once per holder and reads the position at click time,
                // so it stays correct after reuse or moves. A position outside mItems, such as -1
                // for a holder that is no longer bound, passes a null item, which onItemClick
                // ignores.
                holder.setOnClickListener(R.id.tv_revocation, v -> {
                    if (mOnItemClickListener != null) {
                        int position = holder.getAdapterPosition();
                        mOnItemClickListener.onItemClick(v, holder, position >= 0 && position < mItems.size() ? mItems.get(position) : null, position);
                    }
                });
                return holder;
            }
        };
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, LeaveItemEntity item, int position) {
        // The base class runs first. The null check then drops clicks that have no item, and
        // beFastItemClick drops rapid repeats.
        super.onItemClick(v, holder, item, position);
        if (item == null || beFastItemClick()) {
            return;
        }
        // Only the revoke button is matched by id. Any other view opens the details screen,
        // passing the id under "value_1", the key LeaveDetailsActivity reads.
        if (v.getId() == R.id.tv_revocation) {
            showRevocationDialog(item);
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("value_1", item.getLeaveId());
            startActivity(LeaveDetailsActivity.class, bundle);
        }
    }

    private void showRevocationDialog(LeaveItemEntity item) {
        // No dialog is opened while a revoke is in flight.
        if (revocating) return;
        TipDialog dialog = new TipDialog<>(this);
        dialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<LeaveItemEntity>() {
            @Override
            public void onEnsureClick(LeaveItemEntity entity) {
                revocationLeave(entity);
            }

            @Override
            public void onCancelClick(LeaveItemEntity entity) {

            }
        });
        dialog.show("确认要撤销请假申请吗？", item);
    }

    /**
     * True from the start of a revoke request until its callback runs. It is checked before
     * showing the dialog and again before sending, because two dialogs opened before the first
     * confirm could otherwise both be confirmed.
     */
    private boolean revocating;

    private void revocationLeave(LeaveItemEntity item) {
        if (revocating) return;
        revocating = true;
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .leaveRevoke(item.getLeaveId())
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                        // Reset on failure too, so the user can try again.
                        revocating = false;
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        // The item given to the dialog is the entry held in mItems. Setting its
                        // state to REVOKE and notifying rebinds that row as revoked and hides its
                        // button, without reloading the page.
                        item.setLeaveState(Constants.LeaveStateEnum.REVOKE.name());
                        mAdapter.notifyDataSetChanged();
                        hideProgress();
                        revocating = false;
                    }
                });
    }

    @Override
    protected void loadData(int page) {
        NetService.getInstance()
                .leaveList(page)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<LeaveItemEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // A failure is toasted and reported with loadingComplete(false, 100000);
                        // mItems is left unchanged.
                        loadingComplete(false, 100000);
                    }

                    @Override
                    protected void onResultNext(PageListEntity<LeaveItemEntity> data) {
                        // Page 1 replaces the list, but only after a successful response, so a
                        // failed refresh keeps the old rows; later pages append.
                        if (1 == page) {
                            mItems.clear();
                        }
                        // When content is empty nothing is added, but loadingComplete still
                        // receives getTotalPages for paging.
                        if (CommonUtil.isNotEmpty(data.getContent())) {
                            mItems.addAll(data.getContent());
                        }
                        loadingComplete(true, data.getTotalPages());
                    }
                });
    }

    @Override
    protected void setDivider() {
        // Dividers between rows use the black_divider color, a dp_16 margin and spacing_divider
        // thickness.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.black_divider)
                .marginResId(R.dimen.dp_16)
                .sizeResId(R.dimen.spacing_divider)
                .build());
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_leave_list;
    }
}
