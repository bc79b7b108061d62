/*
 * Shows a baby's ability evaluation as a sequence of pages, one per entry of the Integer list,
 * where each value from 1 to 5 selects the delegate and layout that renders that page. Every
 * delegate reads the single BabyAbilityEntity held in babyAbility, so setBabyAbility has to be
 * called before the list binds; it does not notify the adapter, so views already bound keep their
 * old content until they are rebound. Each page carries previous and next controls whose
 * visibility depends on the page's position and whose taps go to one OnOperateClickListener. Pages
 * 1 and 4 host nested lists, and pages 1, 2, 3 and 5 draw charts through BabyAbilityChartUtils.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.BabyAbilityEntity;
import com.dorrerio.kernel.parents.uis.widgets.FullyLinearLayoutManager;
import com.dorrerio.kernel.parents.utils.BabyAbilityChartUtils;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.leo.afbaselibrary.uis.adapters.ItemViewDelegate;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.List;

/**
 * 宝宝能力
 */

public class BabyAbilityAdapter extends MultiItemTypeAdapter<Integer> {

    /**
     * Receives the previous/next taps; may be null, in which case taps do nothing.
     */
    private OnOperateClickListener onOperateClickListener;
    /**
     * Shared by all five delegates and read on every bind; it is not null-checked before use.
     */
    private BabyAbilityEntity babyAbility;

    public BabyAbilityAdapter(Context context, List<Integer> mDatas, OnOperateClickListener onOperateClickListener) {
        super(context, mDatas);
        this.onOperateClickListener = onOperateClickListener;
        // The delegates are registered under 1 to 5, the same values their isForViewType checks
        // accept; for example, an item of 3 renders through Delegate3 with the item_3 layout.
        addItemViewDelegate(1, new Delegate1());
        addItemViewDelegate(2, new Delegate2());
        addItemViewDelegate(3, new Delegate3());
        addItemViewDelegate(4, new Delegate4());
        addItemViewDelegate(5, new Delegate5());
    }

    public void setBabyAbility(BabyAbilityEntity babyAbility) {
        this.babyAbility = babyAbility;
    }

    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The click listener is attached once for each created holder, not on every bind. It
        // decides the action from the tapped view's id, so one instance serves both buttons.
        final CommonHolder holder = super.onCreateViewHolder(parent, viewType);
        View.OnClickListener listener = v -> {
            if (null != onOperateClickListener) {
                switch (v.getId()) {
                    case R.id.scv_last: {
                        onOperateClickListener.onLastClick();
                        break;
                    }
                    case R.id.scv_next: {
                        onOperateClickListener.onNextClick();
                        break;
                    }
                }
            }
        };
        holder.setOnClickListener(R.id.scv_next, listener);
        holder.setOnClickListener(R.id.scv_last, listener);
        return holder;
    }

    private void updateOperate(CommonHolder holder, int position) {
        // Hides previous on the first page and next on the last. With five pages, position 0 shows
        // only next and position 4 only previous. A single page hides both.
        holder.setVisible(R.id.scv_last, position != 0);
        holder.setVisible(R.id.scv_next, position != mItems.size() - 1);
    }

    /**
     * Page 1 shows this evaluation's values in a nested table together with a radar chart.
     */
    private class Delegate1 implements ItemViewDelegate<Integer> {
        @Override
        public boolean isForViewType(Integer item, int position) {
            return item == 1;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_baby_ability_item_1;
        }

        @Override
        public void convert(CommonHolder holder, Integer o, int position) {
            updateOperate(holder, position);
            RecyclerView rvData = holder.getView(R.id.rv_data);
            // A recycled holder already has its nested adapter, which is reused. A fresh view gets
            // a new BabyAbilityValuesAdapter, installed with a FullyLinearLayoutManager through
            // DealScrollRecyclerView. The cast assumes rv_data in this layout only ever holds that
            // adapter type.
            BabyAbilityValuesAdapter valuesAdapter = (BabyAbilityValuesAdapter) rvData.getAdapter();
            if (null == valuesAdapter) {
                valuesAdapter = new BabyAbilityValuesAdapter(mContext);
                DealScrollRecyclerView.getInstance().dealAdapter(valuesAdapter, rvData, new FullyLinearLayoutManager(mContext));
            }
            valuesAdapter.refreshDatas(babyAbility.getThisEvaluation());

            RadarChart radarChart = holder.getView(R.id.radar_chart);
            // The chart is rebuilt when there is evaluation data, or when it has never been
            // filled. Only an empty list on a chart that already holds data clears its values
            // instead.
            if (CommonUtil.isNotEmpty(babyAbility.getThisEvaluation()) || null == radarChart.getData()) {
                BabyAbilityChartUtils.getInstance().updateRadarChart(radarChart, babyAbility.getThisEvaluation());
            } else {
                radarChart.clearValues();
            }
        }
    }

    /**
     * Page 2 shows a percentage bar chart of this evaluation, using the same refill-or-clear rule
     * as the radar chart on page 1.
     */
    private class Delegate2 implements ItemViewDelegate<Integer> {
        @Override
        public boolean isForViewType(Integer item, int position) {
            return item == 2;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_baby_ability_item_2;
        }

        @Override
        public void convert(CommonHolder holder, Integer o, int position) {
            updateOperate(holder, position);
            BarChart barChart = holder.getView(R.id.bar_chart);
            if (CommonUtil.isNotEmpty(babyAbility.getThisEvaluation()) || null == barChart.getData()) {
                BabyAbilityChartUtils.getInstance().updatePercentBarChart(barChart, babyAbility.getThisEvaluation());
            } else {
                barChart.clearValues();
            }
        }
    }

    /**
     * Page 3 shows a horizontal contrast bar chart, using the same refill-or-clear rule.
     */
    private class Delegate3 implements ItemViewDelegate<Integer> {
        @Override
        public boolean isForViewType(Integer item, int position) {
            return item == 3;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_baby_ability_item_3;
        }

        @Override
        public void convert(CommonHolder holder, Integer o, int position) {
            updateOperate(holder, position);
            HorizontalBarChart barChart = holder.getView(R.id.bar_chart);
            if (CommonUtil.isNotEmpty(babyAbility.getThisEvaluation()) || null == barChart.getData()) {
                BabyAbilityChartUtils.getInstance().updateContrastBarChart(barChart, babyAbility.getThisEvaluation());
            } else {
                barChart.clearValues();
            }
        }
    }

    /**
     * Page 4 shows guidance text for each dimension in a nested list and has no chart. It reuses
     * or installs its adapter the same way page 1 does.
     */
    private class Delegate4 implements ItemViewDelegate<Integer> {
        @Override
        public boolean isForViewType(Integer item, int position) {
            return item == 4;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_baby_ability_item_4;
        }

        @Override
        public void convert(CommonHolder holder, Integer o, int position) {
            updateOperate(holder, position);
            RecyclerView rvData = holder.getView(R.id.rv_data);
            BabyAbilityGuideAdapter guideAdapter = (BabyAbilityGuideAdapter) rvData.getAdapter();
            if (null == guideAdapter) {
                guideAdapter = new BabyAbilityGuideAdapter(mContext);
                DealScrollRecyclerView.getInstance().dealAdapter(guideAdapter, rvData, new FullyLinearLayoutManager(mContext));
            }
            guideAdapter.refreshDatas(babyAbility.getThisEvaluation());
        }
    }

    /**
     * Page 5 shows a bar chart comparing this evaluation with the last review. The refill-or-clear
     * choice looks only at this evaluation, so the chart is still redrawn while the last review is
     * empty, as long as this evaluation has data.
     */
    private class Delegate5 implements ItemViewDelegate<Integer> {
        @Override
        public boolean isForViewType(Integer item, int position) {
            return item == 5;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_baby_ability_item_5;
        }

        @Override
        public void convert(CommonHolder holder, Integer o, int position) {
            updateOperate(holder, position);
            BarChart barChart = holder.getView(R.id.bar_chart);
            if (CommonUtil.isNotEmpty(babyAbility.getThisEvaluation()) || null == barChart.getData()) {
                BabyAbilityChartUtils.getInstance().updateLastBarChart(barChart, babyAbility.getThisEvaluation(), babyAbility.getLastReview());
            } else {
                barChart.clearValues();
            }
        }
    }

    /**
     * Callback for the page controls: onLastClick fires for scv_last and onNextClick for scv_next.
     */
    public interface OnOperateClickListener {
        void onLastClick();

        void onNextClick();
    }
}
