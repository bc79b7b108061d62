/*
 * Lists the work history entries from NetService.workList as cards showing service dates, service
 * type, the baby's details and the address. All entries come from one unpaged request, so each
 * load reports a single page. Tapping a card opens AddEditWorkActivity with that entry, and the
 * add button opens it empty. Both use request code 4001, so one branch of onActivityResult reloads
 * the list whenever the editor returns RESULT_OK.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.ResumeWorkListEntity;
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

public class WorkListActivity extends BaseStateRefreshingLoadingActivity<ResumeWorkListEntity> {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    protected MultiItemTypeAdapter<ResumeWorkListEntity> getAdapter() {
        return new BaseAdapter<ResumeWorkListEntity>(this, R.layout.item_work_list, mItems) {

            @Override
            protected void convert(CommonHolder holder, ResumeWorkListEntity entity, int position) {
                // Formats as "服务时间：start-end", with each date formatted by TimeUtil.
                holder.setText(R.id.tv_time, String.format("服务时间：%s-%s",
                        TimeUtil.getYMdTimeSlope(entity.getServerStart()),
                        TimeUtil.getYMdTimeSlope(entity.getServerEnd())));
                // Null text fields are passed through getNoneNullStr before display.
                holder.setText(R.id.tv_type, CommonUtil.getNoneNullStr(entity.getServerTypeName()));

                holder.setAvatarImage(R.id.img_avatar, entity.getBabyCover());
                holder.setText(R.id.tv_name, CommonUtil.getNoneNullStr(entity.getBabyName()));
                // Appends the 个月 suffix to the age, so 8 shows as "8个月".
                holder.setText(R.id.tv_monthly, String.format("%s个月", entity.getBabyAge()));
                holder.setText(R.id.tv_address, CommonUtil.getNoneNullStr(entity.getServerAddress()));
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, ResumeWorkListEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        if (null == item) {
            return;
        }
        Bundle bundle = new Bundle();
        // The tapped entry goes to the editor as a Parcelable under "value_1".
        bundle.putParcelable("value_1", item);
        startActivityForResult(AddEditWorkActivity.class, 4001, bundle);
    }

    @Override
    protected void loadData(int what) {
        NetService.getInstance().workList().compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<ResumeWorkListEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // 1 is passed as the page count on failure as well as on success.
                        loadingComplete(false, 1);
                    }

                    @Override
                    protected void onResultNext(List<ResumeWorkListEntity> data) {
                        // Page 1 clears the list first; other values append the full result.
                        if (what == 1) {
                            mItems.clear();
                        }
                        mItems.addAll(data);
                        loadingComplete(true, 1);
                    }
                });
    }

    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_add:
                // With no extras, the editor opens for a new entry.
                startActivityForResult(AddEditWorkActivity.class, 4001);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the editor returns RESULT_OK for 4001, passing mCurrPage. When that is
        // 1, the list is cleared before the new results are added.
        if (RESULT_OK == resultCode && requestCode == 4001) {
            loadData(mCurrPage);
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_work_list;
    }

    @Override
    protected String getTitleText() {
        return "工作经历";
    }
}
