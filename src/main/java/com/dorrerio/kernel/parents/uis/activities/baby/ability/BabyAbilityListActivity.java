/*
 * Lists the baby's past evaluations, with each row showing its number, teacher and date. loadData
 * fetches the full list through babyAbilityList with no page argument. A first-page load replaces
 * mItems and any other page appends to it. Tapping a row opens BabyAbilityActivity with the row's
 * evaluation number as value_1, which that screen reads as the number to request.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.ability;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.BabyAbilityItemEntity;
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

public class BabyAbilityListActivity extends BaseStateRefreshingLoadingActivity<BabyAbilityItemEntity> {


    @Override
    protected String getTitleText() {
        return "历史评测";
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected String getEmptyTip() {
        return "暂无评测记录";
    }

    @Override
    protected MultiItemTypeAdapter<BabyAbilityItemEntity> getAdapter() {
        return new BaseAdapter<BabyAbilityItemEntity>(this, R.layout.activity_baby_ability_list_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, BabyAbilityItemEntity item, int position) {
                // The evaluation number fills the %s placeholder in its string form.
                holder.setTextNotHide(R.id.tv_name, String.format("第%s次评测", item.getEvaluateSize()));
                holder.setTextNotHide(R.id.tv_teacher, item.getTeacherName());
                // createTime is turned into a date string by TimeUtil.getYMdTime.
                holder.setTextNotHide(R.id.tv_time, TimeUtil.getYMdTime(item.getCreateTime()));
            }
        };
    }

    @Override
    protected void loadData(int page) {
        // The request takes no page, so every call asks for the same full list.
        NetService.getInstance().babyAbilityList()
                .compose(this.<List<BabyAbilityItemEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<List<BabyAbilityItemEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 1);
                    }

                    @SuppressLint("MissingSuperCall")
                    @Override
                    protected void onResultNext(List<BabyAbilityItemEntity> data) {
                        if (1 == page) {
                            mItems.clear();
                        }
                        // Null or empty data leaves mItems as it was: cleared on page 1, unchanged
                        // on other pages.
                        if (CommonUtil.isNotEmpty(data)) {
                            mItems.addAll(data);
                        }
                        loadingComplete(true, 1);
                    }
                });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, BabyAbilityItemEntity item, int position) {
        super.onItemClick(view, holder, item, position);

        // Skips null items and any tap that beFastItemClick reports as too quick, so one tap opens
        // one screen.
        if (null != item && !beFastItemClick()) {
            Bundle bundle = new Bundle();
            // This key matches the one BabyAbilityActivity reads into abilitySize.
            bundle.putLong("value_1", item.getEvaluateSize());
            startActivity(BabyAbilityActivity.class, bundle);
        }

    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        // Passes true here, where BabyAbilityActivity passes false.
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_baby_ability_list;
    }
}
