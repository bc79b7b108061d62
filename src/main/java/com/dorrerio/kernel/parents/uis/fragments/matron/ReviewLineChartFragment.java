/*
 * Draws a line chart of core assessment history through
 * BabyAbilityChartUtils.updateCoretLineChart. The public updateUI only stores its list and month
 * age. The chart is drawn once, from init, so the list must be supplied before init runs;
 * otherwise a null list is handed to the chart utility.
 */
package com.dorrerio.kernel.parents.uis.fragments.matron;

import android.os.Bundle;

import com.github.mikephil.charting.charts.LineChart;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.KernelResultEntity;
import com.dorrerio.kernel.parents.utils.BabyAbilityChartUtils;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;

import java.util.List;

public class ReviewLineChartFragment extends BaseFragment {

    /**
     * Assigned by ReviewLineChartFragment_ViewBinding from the view with id line_chart.
     */
    LineChart lineChart;
    private List<KernelResultEntity.HistoryBean> list;
    private long monthAge;

    @Override
    public void init(Bundle savedInstanceState) {
        updateUI();
    }

    public void updateUI(List<KernelResultEntity.HistoryBean> list, long monthAge) {
        this.list = list;
        this.monthAge = monthAge;
    }

    public static ReviewLineChartFragment newInstance() {
        ReviewLineChartFragment instance = new ReviewLineChartFragment();
        return instance;
    }

    private void updateUI() {
        BabyAbilityChartUtils.getInstance().updateCoretLineChart(lineChart, list,false);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_review_linechart;
    }
}
