/*
 * Draws a line chart of the per-dimension history scores of an ability result through
 * BabyAbilityChartUtils.updateDimendiontLineChart. The public updateUI only stores the list, and
 * drawing happens once in init. The list must therefore be set before init for its data to appear.
 */
package com.dorrerio.kernel.parents.uis.fragments.matron;

import android.os.Bundle;

import com.github.mikephil.charting.charts.LineChart;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.AbilityResultEntity;
import com.dorrerio.kernel.parents.utils.BabyAbilityChartUtils;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;

import java.util.List;

public class ReviewLineChartFragment2 extends BaseFragment {

    /**
     * Filled in by ReviewLineChartFragment2_ViewBinding from the view with id line_chart.
     */
    LineChart lineChart;
    private List<AbilityResultEntity.EvaluationBean.HistoryScoreBean> list;

    @Override
    public void init(Bundle savedInstanceState) {
        updateUI();
    }

    public void updateUI(List<AbilityResultEntity.EvaluationBean.HistoryScoreBean> list) {
        this.list = list;
    }

    public static ReviewLineChartFragment2 newInstance() {
        ReviewLineChartFragment2 instance = new ReviewLineChartFragment2();
        return instance;
    }

    private void updateUI() {
        BabyAbilityChartUtils.getInstance().updateDimendiontLineChart(lineChart, list);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_review_linechart;
    }
}
