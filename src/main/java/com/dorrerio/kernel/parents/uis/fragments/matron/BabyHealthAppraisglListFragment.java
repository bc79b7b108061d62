/*
 * Lists a baby's health evaluation records from NetService.healthList() and opens
 * BabyHealthAppraisalActivity for a tapped record. It passes that screen the record's evaluation
 * number and baby code. The base fragment drives paging and owns mItems, and loadData fills them
 * from the response. The list also reloads itself on every resume after the first, as long as a
 * network token is present.
 */
package com.dorrerio.kernel.parents.uis.fragments.matron;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.BabyHealthItemEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.baby.health.BabyHealthAppraisalActivity;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshLoadingFragment;
import com.leo.afbaselibrary.utils.TimeUtil;

import java.util.List;

/**
 * 保姆-宝宝健康评测－评测记录（列表）
 */
public class BabyHealthAppraisglListFragment extends BaseStateRefreshLoadingFragment<BabyHealthItemEntity> {
    /**
     * Stays false until the first onResume ends, so the first resume never triggers an extra
     * refresh; every later resume may.
     */
    private boolean isOnfresh;
    public static BabyHealthAppraisglListFragment newInstance() {
        Bundle args = new Bundle();
        BabyHealthAppraisglListFragment fragment = new BabyHealthAppraisglListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Runs after the base init, so it overrides whatever empty-view tip the state layout was
        // given there with an empty string.
        stateLayout.setEmptyViewTip("");
    }

    @Override public int getContentViewId() {
        return R.layout.fragment_matron_review_list;
    }

    @Override protected MultiItemTypeAdapter<BabyHealthItemEntity> getAdapter() {
        return new BaseAdapter<BabyHealthItemEntity>(getContext(), R.layout.activity_baby_health_appraisal_list_item, mItems) {
            @Override protected void convert(CommonHolder holder, BabyHealthItemEntity item, int position) {
                holder.setTextNotHide(R.id.tv_name, String.format("第%s次评测", item.getEvaluateSize()));
                holder.setTextNotHide(R.id.tv_teacher, item.getTeacherName());
                holder.setTextNotHide(R.id.tv_time, TimeUtil.getYMdTime(item.getCreateTime()));
            }
        };
    }

    @Override public void onResume() {
        super.onResume();
        // Both conditions must hold: not the first resume, and Net holds a non-empty token. So
        // returning from the detail screen while logged in reloads the list, but resuming without
        // a token does not.
        if (isOnfresh && !TextUtils.isEmpty(Net.getInstance().getToken())){
            onfresh();
        }
        // Set after the check so that only resumes after the first one can trigger onfresh.
        isOnfresh = true;
    }

    @Override protected void loadData(final int page) {
        NetService.getInstance().healthList().compose(bindLifeCycle()).subscribe(new CustomApiCallback<List<BabyHealthItemEntity>>() {
            @Override protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                // The failure path passes 10000 as the second argument, while the success path
                // below passes 1.
                loadingComplete(false,10000);
            }

            @Override protected void onResultNext(List<BabyHealthItemEntity> data) {
                // Page 1 replaces the list; any other page appends the returned rows to what is
                // already shown.
                if (page == 1) {
                    mItems.clear();
                }
                // A null or empty response adds no rows, so a refresh that returns nothing leaves
                // the list empty.
                if (CommonUtil.isNotEmpty(data)) {
                    mItems.addAll(data);
                }
                loadingComplete(true,1);
            }
        });
    }

    @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, BabyHealthItemEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        if (null != item && !beFastItemClick()) {//点击跳转到详情
            Bundle bundle = new Bundle();
            // The detail screen needs both values: the evaluation number under "value_1" and the
            // baby code under "value_2".
            bundle.putLong("value_1", item.getEvaluateSize());
            bundle.putString("value_2", item.getBabyCode());
            startActivity(BabyHealthAppraisalActivity.class, bundle);
        }
    }

    @Override protected boolean isShowDivider() {
        return false;
    }

    @Override protected String getEmptyTip() {
        // The \n splits the empty-state message over two lines.
        return "暂未测评报告\n快去给宝宝测评吧";
    }
}
