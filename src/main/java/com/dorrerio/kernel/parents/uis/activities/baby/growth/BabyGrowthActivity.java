/*
 * Shows the growth plans for one day, with the baby's photo and a name-and-age line above them,
 * and opens a plan's detail screen when a row is tapped. The day is stored in time, read from the
 * intent's "value_1" extra. It sets the calendar's first selection and is the argument of the
 * growthPlan request in onRefresh. Picking a day on the calendar replaces time and calls
 * autoRefresh. The response either fills the header and the adapter or ends loading with an error
 * or empty state.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.growth;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.BabyInfoEntity;
import com.dorrerio.kernel.parents.entities.GrowthPlanEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.NewBabyGrowthAdapter;
import com.dorrerio.kernel.parents.uis.adapters.BaseAdapterWithHF;
import com.dorrerio.kernel.parents.uis.widgets.FullyLinearLayoutManager;
import com.dorrerio.kernel.parents.uis.widgets.calender.TitleCalendarView;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.FormatUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

/**
 * The activity is its own row-click listener, registered on the adapter in initViews.
 */
@Deprecated
public class BabyGrowthActivity extends BaseStateRefreshingActivity implements BaseAdapterWithHF.OnItemClickListener<GrowthPlanEntity.GrowthPlanInfoBean> {

    ImageView imgAvatar;
    TextView tvInfo;
    RecyclerView rvData;
    ImageView preVRight;
    TitleCalendarView calendarView;
    /**
     * The selected day in milliseconds, 0 when the intent has no "value_1". It is compared only at
     * day precision, in onTimeSelect.
     */
    private long time;
    private NewBabyGrowthAdapter babyGrowthAdapter;

    @Override
    protected String getTitleText() {
        // time is read here rather than in initViews, so code that uses it depends on this method
        // having run first.
        time = getIntent().getLongExtra("value_1", 0);
        return "成长方案";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Sets the refresh indicator's offsets to start at 0 and end 40dp down.
        mLayoutRefresh.setProgressViewOffset(false, 0, ScreenUtil.dp2px(40));
        // preVRight serves both as the calendar's mode view and as the click target bound to
        // onViewClicked.
        calendarView.setModeView(preVRight);
        FormatUtils.getInstance().setCalendarSelectTime(time, calendarView);
        // The lambda's time parameter shadows the field; only onTimeSelect decides whether the
        // field changes.
        calendarView.setOnCalendarSelectListener((view, time) -> {
            onTimeSelect(time);
        });

        babyGrowthAdapter = new NewBabyGrowthAdapter(this);
        DealScrollRecyclerView.getInstance().dealAdapter(babyGrowthAdapter, rvData, new FullyLinearLayoutManager(this));
        babyGrowthAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position, GrowthPlanEntity.GrowthPlanInfoBean growthPlanInfoBean, BaseAdapterWithHF<GrowthPlanEntity.GrowthPlanInfoBean> adapter) {
        // A null item is ignored, and beFastClick drops taps that come too quickly after another.
        if (growthPlanInfoBean != null) {
            if (beFastClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            // Only "value_1" (plan id) and "value_3" (start time) are set, so the detail screen's
            // babyCode stays null. It uses "value_3" to decide whether its record button is
            // enabled.
            bundle.putLong("value_1", growthPlanInfoBean.getGrowthPlanId());
            bundle.putLong("value_3", growthPlanInfoBean.getTimeStart());
            startActivity(BabyGrowthDetailsActivity.class, bundle);
        }
    }

    @Override
    public void onRefresh() {
        // bindLifeCycle ties the subscription to this activity's lifecycle.
        NetService.getInstance().growthPlan(time)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<GrowthPlanEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // The code passes 3 on error, 1 on an empty plan list and 0 on success.
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(GrowthPlanEntity growthPlanEntity) {
                        // With an empty list the header and rows are left as they were from the
                        // last load.
                        if (CommonUtil.isEmpty(growthPlanEntity.getGrowthPlanInfo())) {
                            loadingComplete(1);
                        } else {
                            BabyInfoEntity babyInfoEntity;
                            if (growthPlanEntity.getBabyInfo() != null) {
                                babyInfoEntity = growthPlanEntity.getBabyInfo();
                            } else {
                                babyInfoEntity = new BabyInfoEntity();
                            }
                            GlideUtils.loadAvatarImage(BabyGrowthActivity.this, babyInfoEntity.getBabyPhoto(), imgAvatar);
                            // Builds "name：age" with a full-width colon; for example, a baby named
                            // Lily gives "Lily：" followed by the getDayAge text.
                            tvInfo.setText(String.format("%s：%s", CommonUtil.getNotEmptyStr(babyInfoEntity.getBabyName()), TimeUtil.getDayAge(babyInfoEntity.getBabyBirthday())));
                            babyGrowthAdapter.refreshDatas(growthPlanEntity.getGrowthPlanInfo());
                            loadingComplete(0);
                        }
                    }
                });
    }

    private void onTimeSelect(long time) {
        // Compares yyyy-MM-dd strings, so choosing 09:00 and then 18:00 on the same day does not
        // reload; only a different date does.
        if (!TextUtils.equals(TimeUtil.getYMdTime(this.time), TimeUtil.getYMdTime(time))) {
            this.time = time;
            autoRefresh();
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected String getEmptyTip() {
        return "暂无宝宝成长手册";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_baby_growth;
    }

    /**
     * Invoked by the click listener on preVRight set up in BabyGrowthActivity_ViewBinding.
     */
    public void onViewClicked() {
        calendarView.toggleExpand();
    }


}
