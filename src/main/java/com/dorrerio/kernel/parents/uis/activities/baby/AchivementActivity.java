/*
 * Shows a child's achievements as a three-column grid under a header holding the name passed in
 * the intent extra "value_1", the achievement count and a line saying what share of children the
 * child has passed. The base refreshing activity calls loadData, which fetches one
 * AchieveInfoEntity. On the first page its numbers fill the header and its achievement list is
 * appended to mItems, which the adapter binds cell by cell. Tapping a cell opens a single reused
 * AchivementDialog for that item, and every load reports one page in total.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.AchieveEntity;
import com.dorrerio.kernel.parents.entities.AchieveInfoEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.dialogs.AchivementDialog;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.GridSpacingItemDecoration;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.dorrerio.kernel.parents.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.ScreenUtil;

import butterknife.BindView;

public class AchivementActivity extends BaseStateRefreshingLoadingActivity<AchieveEntity> {
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_leve)
    TextView tvLeve;
    /**
     * Created on the first tap and reused for every later one, so the activity holds at most one
     * dialog instance.
     */
    private AchivementDialog achivementDialog;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        StatusBarUtil.setTransparent(this, false);
        StatusBarUtil.setHeadViewPaddingNoInit(this, llHead);
        // A missing extra makes getStringExtra return null, so the value goes through
        // getNoneNullStr before reaching the view.
        tvName.setText(CommonUtil.getNoneNullStr(getIntent().getStringExtra("value_1")));
        // Turns off the pull-to-refresh gesture; the grid is still filled through loadData.
        mLayoutRefresh.setEnabled(false);
    }

    @Override
    protected MultiItemTypeAdapter<AchieveEntity> getAdapter() {
        return new BaseAdapter<AchieveEntity>(this, R.layout.activity_achivement_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, AchieveEntity item, int position) {
                holder.setImage(R.id.img_cover, item.getAchievementIcon(), false);
                holder.setTextNotHide(R.id.tv_name, item.getAchievementName());
                holder.setTextNotHide(R.id.tv_time,TimeUtil.getYmdCh(item.getCreateTime()));
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, AchieveEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        // Null items are ignored, and so are taps for which beFastItemClick returns true, so a
        // rapid second tap does not reopen the dialog.
        if (item != null && !beFastItemClick()) {
            showDetailsDialog(item);
        }
    }

    private void showDetailsDialog(AchieveEntity entity) {
        if (achivementDialog == null)
            achivementDialog = new AchivementDialog(this);
        achivementDialog.showAchivement(entity);
    }

    @Override
    protected String getEmptyTip() {
        return "暂无成就";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_achivement;
    }

    @Override
    protected String getTitleText() {
        return "成就中心";
    }

    @Override
    protected void loadData(int page) {
        NetService.getInstance().achievementDetails().compose(this.<AchieveInfoEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<AchieveInfoEntity>() {

                    @Override
                    protected void onResultError(ApiException exception) {
                        // On failure the message is shown as a toast and the load is closed as
                        // unsuccessful, still with a single page.
                        showToast(exception.getDisplayMessage());
                        loadingComplete(false, 1);
                    }

                    @Override
                    protected void onResultNext(AchieveInfoEntity data) {
                        if (1 == page) {
                            tvNum.setText(String.valueOf(data.getAchievementNumber()));
                            // getExceed is treated as a fraction and scaled by 100, so 0.85
                            // becomes 85 before getMayTwoFloat formats it; "%" is then appended
                            // and the result is inserted at the %s of the sentence.
                            tvLeve.setText(String.format("超过%s的小朋友，继续努力加油哦！",CommonUtil.getMayTwoFloat(data.getExceed()*100)+"%"));
                            // Items are appended to whatever mItems already holds; nothing clears
                            // the list first.
                            mItems.addAll(data.getAchievementInfo());
                        }
                        loadingComplete(true, 1);
                    }
                });
    }

    @Override
    protected void setDivider() {
       // The 15dp spacing is converted to pixels and laid out for 3 columns, matching the span
       // count returned by getLayoutManager.
       mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtil.dp2px(15), true));
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(this, 3);
    }
}
