/*
 * Lists the parent's babies, highlights the one whose code matches the code held by Net, and
 * returns the tapped baby to the calling screen. The list comes from NetService.babyList in a
 * single unpaged request. Adding a baby opens AddBabyActivity for a result. A successful add
 * triggers onfresh, which reloads the list through loadData. The add button is wired by
 * SwitchBabyActivity_ViewBinding, which calls onViewClicked.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.UserBabyEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.guest.AddBabyActivity;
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

import butterknife.OnClick;

public class SwitchBabyActivity extends BaseStateRefreshingLoadingActivity<UserBabyEntity> {

    @Override
    public int getContentViewId() {
        return R.layout.activity_switch_baby;
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "切换宝宝";
    }

    /**
     * Repeated taps are dropped by beFastClick. With three or more babies already loaded, a toast
     * is shown and the add screen is not opened; with two it opens.
     */
    @OnClick(R.id.tv_ensure)
    public void onViewClicked() {
        if (beFastClick()) {
            return;
        }
        if (mItems.size() >= 3) {
            showToast("您当前服务的宝宝超过三个，请结束服务：点击宝宝详情，选则结束服务");
            return;
        }
        // The request code 4001 must match the check in onActivityResult, or a new baby will not
        // refresh the list.
        startActivityForResult(AddBabyActivity.class, 4001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 4001) {
            // Reloads from the first page so the newly added baby appears.
            onfresh();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, UserBabyEntity item, int position) {
        // A null item or a rapid second tap is ignored after the base class has handled the click.
        super.onItemClick(view, holder, item, position);
        if (item == null || beFastItemClick()) {
            return;
        }
        Intent intent = new Intent();
        // The caller reads the chosen entity from the "value_1" extra; finishing right away
        // returns it with RESULT_OK.
        intent.putExtra("value_1", item);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected MultiItemTypeAdapter<UserBabyEntity> getAdapter() {
        return new BaseAdapter<UserBabyEntity>(this, R.layout.item_switch_baby_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, UserBabyEntity item, int position) {
                // TextUtils.equals treats two nulls as equal, so a baby without a code is marked
                // selected when Net also holds no code.
                holder.setSelected(R.id.ll_all_item, TextUtils.equals(Net.getInstance().getBabyCode(), item.getBabyCode()));
                holder.setAvatarImage(R.id.img_avatar, item.getBabyPhoto());
                holder.setText(R.id.tv_name, CommonUtil.getNoneNullStr(item.getBabyName()));
                holder.setText(R.id.tv_age, TimeUtil.getDayAge(item.getBabyBirthday()));
                // getNoneNullStr keeps a missing service day count from printing as "null" in the
                // formatted label.
                holder.setText(R.id.tv_service_time, String.format("服务时长：%s", CommonUtil.getNoneNullStr(item.getServerDay())));
            }
        };
    }

    @Override
    protected void loadData(int pageIndex) {
        // babyList takes no page argument, so every load fetches the full list whatever pageIndex
        // is.
        NetService.getInstance().babyList()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<UserBabyEntity>>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        showToast(exception.getDisplayMessage());
                        loadingComplete(false, 1);
                    }

                    @Override
                    protected void onResultNext(List<UserBabyEntity> data) {
                        // The items are replaced only on page 1; on any other page, results are
                        // appended to what is already shown.
                        if (1 == pageIndex) {
                            mItems.clear();
                        }
                        if (CommonUtil.isNotEmpty(data)) {
                            mItems.addAll(data);
                        }
                        // The same second argument, 1, is passed here and in the error branch.
                        loadingComplete(true, 1);
                    }
                });
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }
}
