/*
 * Lists requests to join a baby's relatives group and lets the user approve or reject each one
 * still under review. loadData fetches the list into mItems, and getAdapter renders each entry
 * from mItems. Rejecting sends applyAudit at once with an empty reason, while approving first
 * opens RelativesIntimacyDialog and sends the string it returns; after either succeeds, onfresh is
 * called. relatedId comes from the intent extra value_2, read in getTitleText, and it decides
 * which query loadData sends.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.relatives;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.ApplyListEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.dialogs.RelativesIntimacyDialog;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.List;

public class ApplyForActivity extends BaseStateRefreshingLoadingActivity<ApplyListEntity> {
    /**
     * Zero, the default when value_2 is absent, makes loadData query by the current baby code from
     * Net; any other value is sent with an empty code.
     */
    private long relatedId;
    private String babyCode;

    @Override
    protected void loadData(int page) {
        // Example: relatedId 0 sends Net's baby code with 0; relatedId 42 sends an empty string
        // with 42.
        NetService.getInstance().applyList(relatedId == 0 ? Net.getInstance().getBabyCode() : "", relatedId)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<ApplyListEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                       showToast(ex.getDisplayMessage());
                       // Errors end loading with false; the second argument is 1 on both paths.
                       loadingComplete(false,1);
                    }

                    @Override
                    protected void onResultNext(List<ApplyListEntity> data) {
                        // Page 1 starts a fresh list; later pages append to mItems.
                        if (page == 1){
                            mItems.clear();
                        }
                        // A null or empty result adds nothing but still ends loading with true.
                        if (CommonUtil.isNotEmpty(data)){
                            mItems.addAll(data);
                        }
                        loadingComplete(true,1);
                    }
                });
    }

    @Override
    protected MultiItemTypeAdapter<ApplyListEntity> getAdapter() {
        // The adapter is built over mItems itself, so the rows it shows are whatever loadData
        // leaves in that list.
        return new BaseAdapter<ApplyListEntity>(this,R.layout.activity_apply_relatives_item,mItems) {
            @Override
            protected void convert(CommonHolder holder, final ApplyListEntity item, int position) {
             holder.setAvatarImage(R.id.img_avatar,item.getUserPhoto());
             holder.setText(R.id.tv_nick,String.format("%s 的申请",item.getUserName()));
                holder.setText(R.id.tv_between,item.getRelationship());
                // tv_gender shows the formatted apply time.
                holder.setText(R.id.tv_gender, TimeUtil.getTime(item.getApplyTime()));
                // Only AUDITING entries show the approve and ignore buttons; any other state shows
                // a status label instead.
                if (item.getApplyState().equals("AUDITING")) {
                    holder.setVisible(R.id.ll_deal_with, true);
                    holder.setVisible(R.id.tv_deal_with, false);
                } else {
                    holder.setVisible(R.id.tv_deal_with, true);
                    holder.setVisible(R.id.ll_deal_with, false);
                    // PASS reads as passed; every other non-AUDITING state reads as rejected and
                    // marks the label selected, so the layout can style rejections apart.
                    holder.setText(R.id.tv_deal_with, item.getApplyState().equals("PASS") ? "已通过" : "已拒绝");
                    holder.setSelected(R.id.tv_deal_with, !item.getApplyState().equals("PASS"));
                }

                holder.setOnClickListener(R.id.iv_ignore, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignore rejects at once with an empty reason and no dialog.
                        dealwith(false,item.getApplyId(),"");
                    }
                });
                holder.setOnClickListener(R.id.iv_through, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // Approval goes through the relationship dialog first.
                       between(item.getApplyId());
                    }
                });

            }
        };

    }

    /**
     * Opens the dialog with INTIMATE; the string its callback returns becomes the reason sent
     * along with the approval.
     */
    private void between( long id) {
        new RelativesIntimacyDialog(this, "INTIMATE", new RelativesIntimacyDialog.OnBabySelectedListener() {
            @Override
            public void onBabyClick(String data) {
                dealwith(true,id,data);

            }
        }).show();
    }

    private void dealwith(boolean result,long applyId, String reason) {
        // Both result paths below hide this progress dialog before showing their toast.
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().applyAudit(result,applyId,reason)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        showToast("操作成功");
                        onfresh();

                    }
                });

    }



    @Override
    protected String getTitleText() {
        // Reads both extras as a side effect of supplying the title; relatedId defaults to 0.
        babyCode = getIntent().getStringExtra("value_1");
        relatedId = getIntent().getLongExtra("value_2",0);
        return "加入申请";
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_apply_for;
    }

    @Override
    protected String getEmptyTip() {
        return "暂无申请消息";
    }
}
