/*
 * Lists the current user's sign-up records in a paged, pull-to-refresh list. loadData asks
 * NetService.signUpList for one page, replaces mItems on page 1 and appends on later pages, then
 * passes the server's total page count to loadingComplete. Tapping a row opens
 * SignUpDetailsActivity with the record's apply id under the key "value_1". The title-bar right
 * button opens SignUpApplyActivity for a result with request code 4001, and a RESULT_OK return
 * with that code calls autoRefresh so the list reloads.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.SignUpItemEntity;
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

public class MySingUpActivity extends BaseStateRefreshingLoadingActivity<SignUpItemEntity> {
    @BindView(R.id.pre_v_right)
    TextView preVRight;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The right-hand title-bar view serves as the sign-up button; it has to be made visible
        // and given its label here, and its clicks reach onViewClicked.
        preVRight.setVisibility(View.VISIBLE);
        preVRight.setText("报名");
    }

    @Override
    protected MultiItemTypeAdapter<SignUpItemEntity> getAdapter() {

        return new BaseAdapter<SignUpItemEntity>(this, R.layout.item_my_sign_up, mItems) {
            @Override
            protected void convert(CommonHolder holder, SignUpItemEntity item, int position) {
                // Parent name and mobile share one view, joined by a single space.
                holder.setTextNotHide(R.id.tv_sign_name,
                        String.format("%s %s", item.getParentsName(), item.getMobile()));
                holder.setTextNotHide(R.id.tv_sign_date, TimeUtil.getAllTimeNoSecond(item.getCreateTime()));
                // The name view is marked selected only when CommonUtil.genderIsMan returns true
                // for the record's gender, so the layout can style it by gender.
                holder.setSelected(R.id.tv_sign_name, CommonUtil.genderIsMan(item.getGender()));
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, SignUpItemEntity data, int position) {
        super.onItemClick(view, holder, data, position);
        // Null rows are skipped, and so is any click for which beFastItemClick returns true, so a
        // quick double tap cannot open two detail screens.
        if (null != data && !beFastItemClick()) {
            Bundle bundle = new Bundle();
            bundle.putLong("value_1", data.getApplyId());
            startActivity(SignUpDetailsActivity.class, bundle);
        }
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected String getEmptyTip() {
        return "暂无报名记录  ";
    }

    @Override
    protected void loadData(int page) {
        NetService.getInstance().signUpList(page).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<SignUpItemEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // On failure the message is shown as a toast and loadingComplete is told
                        // the load failed, with 10000 passed as the page count.
                        loadingComplete(false, 10000);
                    }

                    @Override
                    protected void onResultNext(PageListEntity<SignUpItemEntity> data) {
                        // Page 1 means a first load or a refresh, so old rows are dropped before
                        // the new ones are added; any later page appends.
                        if (page == 1) {
                            mItems.clear();
                        }
                        // Null or empty content leaves mItems unchanged, but loadingComplete still
                        // runs so the loading state ends.
                        if (!CommonUtil.isEmpty(data.getContent())) {
                            mItems.addAll(data.getContent());
                        }
                        loadingComplete(true, data.getTotalPages());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the apply screen started in onViewClicked (request 4001)
        // refreshes the list; other request codes and cancelled results are ignored.
        if (RESULT_OK == resultCode && 4001 == requestCode) {
            autoRefresh();
        }
    }

    @Override
    protected String getTitleText() {
        return "报名记录";
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_sign_up;
    }

    @OnClick(R.id.pre_v_right)
    public void onViewClicked() {
        // A click for which beFastClick returns true is dropped, so one double tap opens the apply
        // screen only once.
        if (beFastClick()) {
            return;
        }
        startActivityForResult(SignUpApplyActivity.class, 4001);
    }
}
