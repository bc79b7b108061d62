/*
 * Shows the recipe list for one day and lets the user change the day through a calendar header.
 * The day is held in dayTime: getTitleText seeds it from the intent extra value_1, defaulting to
 * the current time, initViews pushes it into the calendar, and onRefresh requests that day's
 * recipes and feeds them to the adapter. Picking a different day in the calendar updates dayTime
 * and calls autoRefresh, and tapping a row opens RecipesInfoActivity with the tapped entity under
 * the same key.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.recipes;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.RecipesListEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.BabyRecipesAdapter;
import com.dorrerio.kernel.parents.uis.adapters.BaseAdapterWithHF;
import com.dorrerio.kernel.parents.uis.widgets.calender.TitleCalendarView;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.FormatUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.List;

public class BabyRecipesActivity extends BaseStateRefreshingActivity {
    /**
     * Assigned by BabyRecipesActivity_ViewBinding from the layout; preVRight also forwards its
     * clicks to onViewClicked.
     */
    RecyclerView rvData;
    ImageView preVRight;
    TitleCalendarView calendarView;

    private BabyRecipesAdapter babyRecipesAdapter;
    /**
     * Selected day as epoch milliseconds; set in getTitleText and afterwards replaced only by
     * onTimeSelect.
     */
    private long dayTime;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mLayoutRefresh.setProgressViewOffset(false, 0, ScreenUtil.dp2px(40));
        calendarView.setModeView(preVRight);
        FormatUtils.getInstance().setCalendarSelectTime(dayTime, calendarView);
        // The listener's first argument is ignored; only the time value drives day selection.
        calendarView.setOnCalendarSelectListener((day, time) -> onTimeSelect(time));
        rvData.setLayoutManager(new LinearLayoutManager(this));
        babyRecipesAdapter = new BabyRecipesAdapter(this);
        rvData.setAdapter(babyRecipesAdapter);
        babyRecipesAdapter.setOnItemClickListener(new BaseAdapterWithHF.OnItemClickListener<RecipesListEntity>() {
            @Override
            public void onItemClick(View v, int position, RecipesListEntity item, BaseAdapterWithHF<RecipesListEntity> adapter) {
                // Opens details only for a non-null item and only when beFastClick returns false.
                if (null != item && !beFastClick()){
                    Bundle bundle = new Bundle();
                    // RecipesInfoActivity reads the entity back with getParcelableExtra under this
                    // same key.
                    bundle.putParcelable( "value_1",item);
                    startActivity(RecipesInfoActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Always asks for the day currently in dayTime, so onTimeSelect must update the field
        // before it calls autoRefresh.
        NetService.getInstance().babyRecipes(dayTime)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<List<RecipesListEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // Error path: shows the message, then ends loading with code 3.
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(List<RecipesListEntity> data) {
                        // A null or empty list ends loading with code 1 without calling
                        // refreshDatas.
                        if (CommonUtil.isEmpty(data)) {
                            loadingComplete(1);
                        } else {
                            // Non-empty results replace the adapter's rows before loading ends
                            // with code 0.
                            babyRecipesAdapter.refreshDatas(data);
                            loadingComplete(0);
                        }
                    }
                });
    }

    private void onTimeSelect(long time) {
        // Compares both times as TimeUtil.getYMdTime strings, so a selection that formats to the
        // same string as dayTime is ignored and does not reload.
        if (!TextUtils.equals(TimeUtil.getYMdTime(dayTime), TimeUtil.getYMdTime(time))) {
            dayTime = time;
            autoRefresh();
        }
    }

    @Override
    protected String getTitleText() {
        // Reads the day from the intent as a side effect of supplying the title; with no extra it
        // falls back to the current time.
        dayTime = getIntent().getLongExtra("value_1", System.currentTimeMillis());
        return "每日食谱";
    }

    public void onViewClicked() {
        // Called from the binding when preVRight is tapped.
        calendarView.toggleExpand();
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_baby_recipes;
    }

    @Override
    protected String getEmptyTip() {
        return "暂未制定食谱";
    }
}
