/*
 * Lists the classrooms that have monitoring and opens the player for the one chosen. loadData
 * fetches the whole list in one request and replaces mItems, and each row shows the classroom name
 * and whether it is online. Tapping an online row starts MonitorPlayActivity with the id,
 * classroom name and app key as "value_1" to "value_3". Tapping an offline row only shows a toast.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.MonitoringEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.baby.MonitorPlayActivity;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.List;

public class MonitoringListActivity extends BaseStateRefreshingLoadingActivity<MonitoringEntity> {
    @Override
    protected MultiItemTypeAdapter<MonitoringEntity> getAdapter() {
        return new BaseAdapter<MonitoringEntity>(this,R.layout.item_monitoring,mItems) {
            @Override
            protected void convert(CommonHolder holder, MonitoringEntity monitoringEntity, int position) {
                // A null classroom name is turned into a non-null string before display.
                holder.setText(R.id.tv_nick, CommonUtil.getNoneNullStr(monitoringEntity.getClassroomName()));
                // The status line depends only on isHasOnline, the same flag that onItemClick
                // checks before opening the player.
                holder.setText(R.id.tv_status, String.format("监控状态：%s",monitoringEntity.isHasOnline()?"在线":"不在线"));
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, MonitoringEntity monitoringEntity, int position) {
        super.onItemClick(view, viewHolder, monitoringEntity, position);
        // Offline classrooms stop here, so MonitorPlayActivity is started only for entries
        // reported online.
        if (!monitoringEntity.isHasOnline()){
            showToast("当前教室不在线，无法查看监控");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("value_1",monitoringEntity.getId());
        bundle.putString("value_2",monitoringEntity.getClassroomName());
        bundle.putString("value_3",monitoringEntity.getAppKey());
        startActivity(MonitorPlayActivity.class,bundle);
    }

    @Override
    protected void loadData(int page) {
        // The request takes no page argument, so every successful load clears mItems and refills
        // it with the full result. A null or empty result leaves the list empty.
        NetService.getInstance().monitoringList().compose(bindLifeCycle()).subscribe(new CustomApiCallback<List<MonitoringEntity>>() {
            @Override
            protected void onResultError(ApiException ex) {
                // On failure the message is shown and the current items are kept unchanged.
                showToast(ex.getDisplayMessage());
                loadingComplete(false,1000);
            }

            @Override
            protected void onResultNext(List<MonitoringEntity> data) {
                mItems.clear();
                if (CommonUtil.isNotEmpty(data)){
                    mItems.addAll(data);
                }
                loadingComplete(true,1);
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
        return R.layout.activity_monitoring_list;
    }

    @Override
    protected String getTitleText() {
        return "选择监控";
    }

    @Override
    protected String getEmptyTip() {
        return "暂无教室监控";
    }
}
