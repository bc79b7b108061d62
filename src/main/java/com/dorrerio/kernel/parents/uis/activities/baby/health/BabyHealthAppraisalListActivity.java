/*
 * Lists past health evaluations and opens the detail screen for the one tapped. The base class
 * drives loading through loadData and renders mItems with the adapter from getAdapter. Each
 * request fetches the whole list from healthList, and page only decides whether mItems is cleared
 * first. A tap passes the entry's evaluation count to BabyHealthAppraisalActivity as value_1.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.health;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.BabyHealthItemEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.List;

public class BabyHealthAppraisalListActivity extends BaseStateRefreshingLoadingActivity<BabyHealthItemEntity> {
    @Override
    protected MultiItemTypeAdapter<BabyHealthItemEntity> getAdapter() {
        return new BaseAdapter<BabyHealthItemEntity>(this, R.layout.activity_baby_health_appraisal_list_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, BabyHealthItemEntity item, int position) {
                // Each row shows the evaluation count in an ordinal label, so a count of 2 fills
                // %s with 2. It also shows the teacher name and the creation date.
                holder.setTextNotHide(R.id.tv_name, String.format("第%s次评测", item.getEvaluateSize()));
                holder.setTextNotHide(R.id.tv_teacher, item.getTeacherName());
                holder.setTextNotHide(R.id.tv_time, TimeUtil.getYMdTime(item.getCreateTime()));
            }
        };
    }

    @Override
    protected void loadData(int page) {
        // The page number is not sent, so every page requests the same full list.
        NetService.getInstance().healthList()
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<List<BabyHealthItemEntity>>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        showToast(e.getDisplayMessage());
                        loadingComplete(false, 1);
                    }

                    @Override
                    protected void onResultNext(List<BabyHealthItemEntity> data) {
                        // Page 1 clears the existing rows before adding, so a refresh replaces the
                        // list instead of extending it. On any other page the response is added
                        // after the current rows.
                        if (page == 1) {
                            mItems.clear();
                        }
                        // A null or empty response adds no rows but still completes loading as
                        // successful.
                        if (CommonUtil.isNotEmpty(data)) {
                            mItems.addAll(data);
                        }
                        loadingComplete(true, 1);
                    }
                });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, BabyHealthItemEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        // Null items and rapid repeat taps are ignored. Only value_1 is sent, so the detail screen
        // gets no baby code, and a negative count would arrive there as null.
        if (item != null && !beFastItemClick()) {
            Bundle bundle = new Bundle();
            bundle.putLong("value_1", item.getEvaluateSize());
            startActivity(BabyHealthAppraisalActivity.class, bundle);
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_baby_health_appraisal_list;
    }

    @Override
    protected String getEmptyTip() {
        return "暂无评测记录";
    }

    @Override
    protected String getTitleText() {
        return "历史测评";
    }
}
