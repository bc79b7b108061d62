/*
 * Configures MPAndroidChart bar, radar and line charts, plus one CustomHorizontalBarChart, to show
 * per-dimension evaluation results, kernel-age results and their month-by-month history. Each
 * public update method takes a chart view and a list of entity beans. It turns each bean into an
 * entry and a matching label, with the labels handed to StringAxisValueFormatter, and then styles
 * the axes. Bar and radar methods then either swap the values of the chart's existing data sets or
 * build new ones through getBarChartData or getRadarChartData, while the two line methods always
 * build fresh data through getLineChartData. No mutable state is shared beyond the singleton
 * reference. Most methods return early on a null or empty list and leave the chart as it was; the
 * kernel-age bar methods and the line methods clear the chart instead.
 */
package com.dorrerio.kernel.parents.utils;

import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.util.Log;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.AbilityEntity;
import com.dorrerio.kernel.parents.entities.AbilityResultEntity;
import com.dorrerio.kernel.parents.entities.BabyAbilityEntity;
import com.dorrerio.kernel.parents.entities.KernelResultEntity;
import com.dorrerio.kernel.parents.others.ContrastYValueFormatter;
import com.dorrerio.kernel.parents.others.PercentYValueFormatter;
import com.dorrerio.kernel.parents.others.StringAxisValueFormatter;
import com.dorrerio.kernel.parents.uis.widgets.CustomHorizontalBarChart;
import com.leo.afbaselibrary.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BabyAbilityChartUtils {

    /**
     * Set on the first call to getInstance; the class has no instance fields, so one shared object
     * serves every chart.
     */
    private static BabyAbilityChartUtils babyAbilityChartUtils;

    /**
     * Data-set color for three of the radar methods; updateLastBarChart uses the same value as a
     * literal for its current-evaluation bars.
     */
    private static final int BASE_COLOR = 0xFF5DC987;

    private BabyAbilityChartUtils() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static BabyAbilityChartUtils getInstance() {
        if (babyAbilityChartUtils == null) {
            babyAbilityChartUtils = new BabyAbilityChartUtils();
        }
        return babyAbilityChartUtils;
    }

    /**
     * Draws one bar per item in list order at x = 0, 1, 2 and so on, with the height taken from
     * CommonUtil.getPercentageWithLimit on a fixed 0 to 1.0 axis. A null or empty list returns
     * before the chart is touched, so its previous content stays. Touch, drag and scale are off,
     * so the chart is static.
     */
    public void updatePercentBarChart(BarChart barChart, List<BabyAbilityEntity.ThisEvaluationBean> data) {
        if (data == null || data.size() < 1)
            return;
        barChart.setDragEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setTouchEnabled(false);
        barChart.getAxisRight().setEnabled(false);
        barChart.getDescription().setEnabled(false);
        // Setting both bounds to 10 fixes the visible x range at ten units.
        barChart.setVisibleXRangeMaximum(10f);
        barChart.setVisibleXRangeMinimum(10f);
        barChart.getLegend().setEnabled(false);
        barChart.setExtraOffsets(12, 2, 2, 12);
        List<CharSequence> xLabels = new ArrayList<>();
        List<BarEntry> barData = new ArrayList<>();
        // Labels and entries share the index, so label i names the bar at x = i.
        for (int i = 0; i < data.size(); i++) {
            BabyAbilityEntity.ThisEvaluationBean item = data.get(i);
            xLabels.add(CommonUtil.getNoneNullStr(item.getDimensionName()));
            barData.add(new BarEntry(i, CommonUtil.getPercentageWithLimit(item.getPercentage())));
        }
        // X轴
        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new StringAxisValueFormatter(xLabels));
        // A minimum of -0.5 and the maximum of xMax + 0.5 set below leave half a unit on each
        // side, so bars centered on whole x values are not cut off. With four items the axis runs
        // from -0.5 to 3.5.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setTextSize(8);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(0XA6000000);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(0X17000000);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineColor(0X17000000);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setLabelRotationAngle(-60);
        // One label per item, not forced; granularity 1 keeps labels on whole x values so none
        // repeats between bars.
        xAxis.setLabelCount(xLabels.size(), false);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);

        // Y轴
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setAxisMaximum(1.0f);
        // With forced labels the step is range / (count - 1) = 1.0 / 10 = 0.1, giving ticks 0,
        // 0.1, up to 1.0.
        leftAxis.setLabelCount(11, true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(new PercentYValueFormatter());
        leftAxis.setTextSize(10);
        leftAxis.setTextColor(0XA6000000);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(0X17000000);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{9, 3}, 0f)); // 网格虚线
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisLineColor(0X17000000);
        leftAxis.setAxisLineWidth(0.5f);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setGranularity(0.1F);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineWidth(0.5F);
        leftAxis.setZeroLineColor(0XFFBFBFBF);

        // 点数据
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            // If the chart already holds a data set, only its values are swapped, so the color and
            // bar width from the first build are kept. The cast expects data set 0 to be a
            // BarDataSet, as every bar method here creates.
            BarDataSet dataSet = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            dataSet.setValues(barData);
            xAxis.setAxisMaximum(dataSet.getXMax() + 0.5F);
            // Both notify calls are needed: the data recomputes its min and max, then the chart
            // recomputes its axes from them before invalidate redraws.
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
            barChart.invalidate();
        } else {
            BarDataSet dataSet = getBarChartData(barData, "", 0XFF91DD8A);
            BarData bData = new BarData(dataSet);
            // Each bar takes a third of its one-unit slot.
            bData.setBarWidth(0.33333f);
            xAxis.setAxisMaximum(bData.getXMax() + 0.5F);
            barChart.setData(bData);
            barChart.setContentDescription("");
            barChart.invalidate();
        }
        // Animates along x on every call, using the platform's medium animation duration.
        barChart.animateX(barChart.getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }

    /**
     * Draws three grouped bars per item, from getTotalScore, getSplitEqually and getEvaluateScore,
     * against a right axis fixed at 0 to 25. The list is reversed, so the last item sits at x = 0.
     * A null or empty list returns without changing the chart.
     */
    public void updateContrastBarChart(BarChart barChart, List<BabyAbilityEntity.ThisEvaluationBean> data) {
        if (data == null || data.size() < 1) {
            return;
        }
        barChart.setDragEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setTouchEnabled(false);
        barChart.getAxisLeft().setEnabled(false);
        barChart.getDescription().setEnabled(false);
        barChart.setVisibleXRangeMaximum(10f);
        barChart.setVisibleXRangeMinimum(10f);
        barChart.getLegend().setEnabled(false);
        barChart.setExtraOffsets(10, 2, 2, 16);

        // Reverses a copy, so the caller's list keeps its order.
        List<BabyAbilityEntity.ThisEvaluationBean> revData = new ArrayList<>(data);
        Collections.reverse(revData);

        List<CharSequence> xLabels = new ArrayList<>();
        List<BarEntry> barData = new ArrayList<>();
        List<BarEntry> barData2 = new ArrayList<>();
        List<BarEntry> barData3 = new ArrayList<>();

        // All three entry lists share index i, which groupBars later uses to place them side by
        // side in group i.
        for (int i = 0; i < revData.size(); i++) {
            BabyAbilityEntity.ThisEvaluationBean item = revData.get(i);
            xLabels.add(CommonUtil.getNoneNullStr(item.getDimensionName()));
            barData.add(new BarEntry(i, item.getTotalScore()));
            barData2.add(new BarEntry(i, item.getSplitEqually()));
            barData3.add(new BarEntry(i, item.getEvaluateScore()));
        }
        // X轴
        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new StringAxisValueFormatter(xLabels));
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setTextSize(8);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(0XA6000000);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(0X17000000);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineColor(0X17000000);
        xAxis.setAxisLineWidth(0.5f);
        // Labels tilt 45 degrees here, the other way from the -60 used by the percentage charts.
        xAxis.setLabelRotationAngle(45);
        xAxis.setLabelCount(xLabels.size(), false);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);

        // Y轴
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setAxisMaximum(25f);
        // Six forced labels over 0 to 25 give a step of 25 / 5 = 5: ticks at 0, 5, 10, 15, 20 and
        // 25.
        rightAxis.setLabelCount(6, true);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setValueFormatter(new ContrastYValueFormatter());
        rightAxis.setTextSize(10);
        rightAxis.setTextColor(0XA6000000);
        rightAxis.setDrawGridLines(true);
        rightAxis.setGridColor(0X17000000);
        rightAxis.setGridLineWidth(0.5f);
        rightAxis.setGridDashedLine(new DashPathEffect(new float[]{9, 3}, 0f));
        rightAxis.setDrawAxisLine(false);
        rightAxis.setAxisLineColor(0X17000000);
        rightAxis.setAxisLineWidth(0.5f);
        rightAxis.setDrawLimitLinesBehindData(true);
        rightAxis.setGranularity(5);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setDrawZeroLine(true);
        rightAxis.setZeroLineWidth(1f);
        rightAxis.setZeroLineColor(0Xffbfbfbf);

        // 点数据
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 2) {
            // Reuse needs at least three data sets. A chart holding fewer, such as one first drawn
            // by updatePercentBarChart, gets a fresh three-set BarData instead.
            BarDataSet dataSet = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            dataSet.setValues(barData);
            dataSet = (BarDataSet) barChart.getData().getDataSetByIndex(1);
            dataSet.setValues(barData2);
            dataSet = (BarDataSet) barChart.getData().getDataSetByIndex(2);
            dataSet.setValues(barData3);
            // groupBars must run again after new values because it rewrites each entry's x. It
            // runs before getXMax is read, so the axis follows the shifted positions.
            barChart.getData().groupBars(-0.5f, 0.34783f, 0f);
            xAxis.setAxisMaximum(barChart.getData().getXMax() + 0.5F);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
            barChart.invalidate();
        } else {
            BarDataSet dataSet = getBarChartData(barData, "", 0XFF5ED354);
            BarDataSet dataSet2 = getBarChartData(barData2, "", 0XFFAEE4C3);
            BarDataSet dataSet3 = getBarChartData(barData3, "", 0XFFEFFAF3);

            BarData bData = new BarData(dataSet, dataSet2, dataSet3);
            // Three bars of 0.21739 plus a group space of 0.34783, with bar space 0, sum to 3 ×
            // 0.21739 + 0.34783 = 1.0, so every group spans exactly one x unit. Starting at -0.5,
            // group i covers i - 0.5 to i + 0.5 and is centered on label i.
            bData.setBarWidth(0.21739f);
            bData.groupBars(-0.5f, 0.34783f, 0f);
            xAxis.setAxisMaximum(bData.getXMax() + 0.5F);
            barChart.setData(bData);
            barChart.setContentDescription("");
            barChart.invalidate();
        }
        barChart.animateX(barChart.getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }

    /**
     * Pairs each current item's percentage with a previous-review percentage as two grouped bars
     * on the same fixed 0 to 1.0 axis as updatePercentBarChart, reversed like
     * updateContrastBarChart. Only thisData sets the number of groups and decides the early
     * return; lastData only supplies the second bar.
     */
    public void updateLastBarChart(BarChart barChart, List<BabyAbilityEntity.ThisEvaluationBean> thisData, List<BabyAbilityEntity.LastReviewBean> lastData) {
        if (thisData == null || thisData.size() < 1)
            return;
        barChart.setDragEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setTouchEnabled(false);
        barChart.getAxisRight().setEnabled(false);
        barChart.getDescription().setEnabled(false);
        barChart.setVisibleXRangeMaximum(10f);
        barChart.setVisibleXRangeMinimum(10f);
        barChart.getLegend().setEnabled(false);
        barChart.setExtraOffsets(12, 2, 2, 12);

        List<BabyAbilityEntity.ThisEvaluationBean> revData = new ArrayList<>(thisData);
        Collections.reverse(revData);

        List<CharSequence> xLabels = new ArrayList<>();
        List<BarEntry> barData_n = new ArrayList<>();
        List<BarEntry> barData_p = new ArrayList<>();
        for (int i = 0; i < revData.size(); i++) {
            BabyAbilityEntity.ThisEvaluationBean item = revData.get(i);
            // lastData is read in the same reversed order, so index i means the same dimension in
            // both. A missing or null item plots 0.
            BabyAbilityEntity.LastReviewBean item_p = CommonUtil.getNoneNullListItem(lastData, thisData.size() - 1 - i);
            xLabels.add(CommonUtil.getNoneNullStr(item.getDimensionName()));
            barData_n.add(new BarEntry(i, CommonUtil.getPercentageWithLimit(item.getPercentage())));
            // The previous percentage is plotted as returned; only the current value goes through
            // getPercentageWithLimit.
            barData_p.add(new BarEntry(i, item_p != null ? item_p.getPercentage() : 0));
        }
        // X轴
        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new StringAxisValueFormatter(xLabels));
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setTextSize(8);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(0XA6000000);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(0X17000000);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineColor(0X17000000);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setLabelRotationAngle(-60);
        xAxis.setLabelCount(xLabels.size(), false);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);

        // Y轴
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setAxisMaximum(1.0f);
        leftAxis.setLabelCount(11, true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(new PercentYValueFormatter());
        leftAxis.setTextSize(10);
        leftAxis.setTextColor(0XA6000000);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(0X17000000);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{9, 3}, 0f));
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisLineColor(0X17000000);
        leftAxis.setAxisLineWidth(0.5f);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setGranularity(0.1F);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineWidth(0.5F);
        leftAxis.setZeroLineColor(0XFFBFBFBF);

        // 点数据
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 1) {
            // Reuse needs at least two data sets; with fewer, both sets are built fresh with their
            // colors.
            BarDataSet dataSet = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            dataSet.setValues(barData_n);
            dataSet = (BarDataSet) barChart.getData().getDataSetByIndex(1);
            dataSet.setValues(barData_p);
            barChart.getData().groupBars(-0.5f, 0.39394f, 0f);
            xAxis.setAxisMaximum(barChart.getData().getXMax() + 0.5F);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
            barChart.invalidate();
        } else {
            BarDataSet dataSet = getBarChartData(barData_n, "", 0XFF5DC987);
            BarDataSet dataSet2 = getBarChartData(barData_p, "", 0XFF99D7FC);

            BarData bData = new BarData(dataSet, dataSet2);
            // Two bars of 0.30303 plus a group space of 0.39394 give 2 × 0.30303 + 0.39394 = 1.0,
            // so each pair fills one x unit centered on its label, as in the contrast chart.
            bData.setBarWidth(0.30303f);
            bData.groupBars(-0.5f, 0.39394f, 0f);
            xAxis.setAxisMaximum(bData.getXMax() + 0.5F);
            barChart.setData(bData);
            barChart.setContentDescription("");
            barChart.invalidate();
        }
        barChart.animateX(barChart.getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }

    /**
     * Shared by every bar method here: builds a single-color set with tap highlighting and value
     * text turned off. The title becomes the data set's name, which these charts do not show
     * because their legends are disabled.
     */
    public BarDataSet getBarChartData(List<BarEntry> barData, String title, int color) {
        BarDataSet dataSet = new BarDataSet(barData, title);
        dataSet.setColor(color);
        dataSet.setHighlightEnabled(false);
        dataSet.setDrawValues(false);
        return dataSet;
    }

    // ==============================================================雷达图

    public void updateRadarChart(RadarChart radarChart, List<BabyAbilityEntity.ThisEvaluationBean> AbilityDatas) {
        // Plots every dimension at the constant 60 on a 0 to 100 scale, so the polygon is regular
        // and only the spoke labels come from the data. A null or empty list returns with the
        // chart untouched.
        if (AbilityDatas == null || AbilityDatas.size() < 1)
            return;
        List<CharSequence> xLabels = new ArrayList<>();
        List<RadarEntry> radarData = new ArrayList<>();
        for (int i = 0; i < AbilityDatas.size(); i++) {
            BabyAbilityEntity.ThisEvaluationBean item = AbilityDatas.get(i);
            radarData.add(new RadarEntry(60));
            xLabels.add(CommonUtil.getNoneNullStr(item.getDimensionName()));
        }
        radarChart.setTouchEnabled(false);
        radarChart.getDescription().setEnabled(false);
        radarChart.getLegend().setEnabled(false);
        radarChart.setWebLineWidth(1f);
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColor(0XFFE9EBF1);
        radarChart.setWebColorInner(0XFFE9EBF1);
        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(0XCC001411);
        // A forced label count equal to the item count gives one label per spoke.
        xAxis.setLabelCount(xLabels.size(), true);
        xAxis.setValueFormatter(new StringAxisValueFormatter(xLabels));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setGridColor(0XFFE9EBF1);
        xAxis.setDrawAxisLine(false);

        // Y轴
        YAxis yAxis = radarChart.getYAxis();
        // Six forced labels over 0 to 100 put web rings every 100 / 5 = 20 units, at 0, 20, 40,
        // 60, 80 and 100; the labels themselves are hidden.
        yAxis.setLabelCount(6, true);
        yAxis.setDrawLabels(false);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(100);
        yAxis.setGranularity(20);
        yAxis.setGranularityEnabled(true);
        yAxis.setGridLineWidth(0.5f);
        yAxis.setGridColor(0XFFE9EBF1);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawZeroLine(false);
        // 数据
        if (radarChart.getData() != null &&
                radarChart.getData().getDataSetCount() > 0) {
            // Reuse keeps the first build's color and fill, so a chart first filled by another
            // radar method keeps that method's look.
            RadarDataSet dataSet = (RadarDataSet) radarChart.getData().getDataSetByIndex(0);
            dataSet.setValues(radarData);
            radarChart.getData().notifyDataChanged();
            radarChart.notifyDataSetChanged();
            radarChart.invalidate();
        } else {
            RadarDataSet dataSet = getRadarChartData(radarData, "", BASE_COLOR);
            RadarData rData = new RadarData(dataSet);
            radarChart.setData(rData);
            radarChart.setContentDescription("");
            radarChart.invalidate();
        }
    }

    /**
     * Fills the polygon with the line color at alpha 153 of 255, about 60 percent opaque, so the
     * web lines show through; value text is off.
     */
    public RadarDataSet getRadarChartData(List<RadarEntry> radarData, String title, int color) {
        RadarDataSet dataSet = new RadarDataSet(radarData, title);
        dataSet.setColor(color);
        dataSet.setFillColor(color);
        dataSet.setFillAlpha(153);
        dataSet.setDrawFilled(true);
        dataSet.setLineWidth(1f);
        dataSet.setDrawValues(false);
        return dataSet;
    }

    /**
     * Plots each item's kernel age on a radial axis fixed at 0 to 36, labeled with
     * Constants.ReviewState.getAlias of its type, in reversed list order. A null or empty list
     * returns early.
     */
    public void updateCoreRadarChart(RadarChart radarChart, List<KernelResultEntity.EvaluationBean> datas, long age) {
        if (datas == null || datas.size() < 1)
            return;

        // Copies before reversing, so the caller's list is left unchanged.
        List<KernelResultEntity.EvaluationBean> revData = new ArrayList<>();
        for (KernelResultEntity.EvaluationBean item : datas) {
            revData.add(item);
        }
        Collections.reverse(revData);
        List<CharSequence> xLabels = new ArrayList<>();
        List<RadarEntry> radarData = new ArrayList<>();
        for (int i = 0; i < revData.size(); i++) {
            KernelResultEntity.EvaluationBean item = revData.get(i);
            radarData.add(new RadarEntry(item.getKernelAge()));
            xLabels.add(CommonUtil.getNoneNullStr(Constants.ReviewState.getAlias(item.getType())));
        }
        radarChart.setTouchEnabled(false);
        radarChart.getDescription().setEnabled(false);
        radarChart.getLegend().setEnabled(false);
        radarChart.setWebLineWidth(1f);
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColor(0XFFE9EBF1);
        radarChart.setWebColorInner(0XFFE9EBF1);
        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextSize(12);
        xAxis.setTextColor(0XFF333333);
        xAxis.setLabelCount(xLabels.size(), true);
        xAxis.setValueFormatter(new StringAxisValueFormatter(xLabels));
        xAxis.setGridLineWidth(1f);
        xAxis.setGridColor(0XFFE9EBF1);
        xAxis.setDrawAxisLine(false);

        // Y轴
        YAxis yAxis = radarChart.getYAxis();
        yAxis.setLabelCount(6, true);
        yAxis.setDrawLabels(false);
        yAxis.setAxisMinimum(0f);
        // With forced labels the ring step is 36 / 5 = 7.2, so rings fall at 0, 7.2, 14.4, 21.6,
        // 28.8 and 36.
        yAxis.setAxisMaximum(36f);
        yAxis.setGranularity(20);
        yAxis.setGranularityEnabled(true);
        yAxis.setGridLineWidth(1f);
        yAxis.setGridColor(0XFFE9EBF1);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawZeroLine(false);
        // 数据
        if (radarChart.getData() != null &&
                radarChart.getData().getDataSetCount() > 0) {
            RadarDataSet dataSet = (RadarDataSet) radarChart.getData().getDataSetByIndex(0);
            dataSet.setValues(radarData);
            radarChart.getData().notifyDataChanged();
            radarChart.notifyDataSetChanged();
            radarChart.invalidate();
        } else {
            RadarDataSet dataSet = getRadarChartData(radarData, "", BASE_COLOR);
            RadarData rData = new RadarData(dataSet);
            radarChart.setData(rData);
            radarChart.setContentDescription("");
            radarChart.invalidate();
        }
    }

    /**
     * Shows each item's kernel age as a horizontal bar in list order on a right value axis fixed
     * at 0 to 72. Unlike the other bar methods, empty input clears the chart's values instead of
     * leaving them.
     */
    public void updateCoretBarChart(HorizontalBarChart barChart, List<KernelResultEntity.EvaluationBean> datas, long age) {
        if (datas == null || datas.size() < 1) {
            barChart.clearValues();
            return;
        }
        barChart.setDragEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setTouchEnabled(false);
        barChart.getAxisLeft().setEnabled(false);
        barChart.getDescription().setEnabled(false);
        barChart.getLegend().setEnabled(false);

        List<CharSequence> xLabels = new ArrayList<>();
        List<BarEntry> barData = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            KernelResultEntity.EvaluationBean item = datas.get(i);
            xLabels.add(CommonUtil.getNoneNullStr(Constants.ReviewState.getAlias(item.getType())));
            // x is the item index, so the horizontal chart lays the bars out one per index along
            // its category axis, in list order.
            barData.add(new BarEntry(i, item.getKernelAge()));
        }
        // X轴
        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new StringAxisValueFormatter(xLabels));
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setTextSize(10);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(0XFF333333);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(0X17000000);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineColor(0X17000000);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setLabelCount(xLabels.size(), false);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        barChart.setMaxVisibleValueCount(72);

        // Y轴
        YAxis rightAxis = barChart.getAxisRight();
        // Seven forced labels over 0 to 72 give a step of 72 / 6 = 12: ticks at 0, 12, 24, 36, 48,
        // 60 and 72.
        rightAxis.setAxisMaximum(72f);
        // Keeps the top label, 72, drawn.
        rightAxis.setDrawTopYLabelEntry(true);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setLabelCount(7, true);
        rightAxis.setValueFormatter(new ContrastYValueFormatter());
        rightAxis.setTextSize(11);
        rightAxis.setTextColor(0XFF000000);
        rightAxis.setDrawGridLines(true);
        rightAxis.setGridColor(0X17000000);
        rightAxis.setGridLineWidth(0.5f);
        rightAxis.setGridDashedLine(new DashPathEffect(new float[]{9, 3}, 0f));
        rightAxis.setDrawAxisLine(false);
        rightAxis.setAxisLineColor(0X17000000);
        rightAxis.setAxisLineWidth(0.5f);
        rightAxis.setGranularity(6);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setDrawZeroLine(true);
        rightAxis.setZeroLineWidth(1f);
        rightAxis.setZeroLineColor(0Xffbfbfbf);
        // 点数据
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            // The reuse path keeps the old bar width and color. Here invalidate and animateX run
            // once, after either branch.
            BarDataSet dataSet = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            dataSet.setValues(barData);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet dataSet = getBarChartData(barData, "", 0XFF91DD8A);
            BarData bData = new BarData(dataSet);
            // Single bars 0.21739 wide with no grouping, so each bar is centered on its
            // whole-number x.
            bData.setBarWidth(0.21739f);
            barChart.setData(bData);
            barChart.setContentDescription("");
        }
        Log.d("aaaaa", barData + "");
        barChart.invalidate();
        barChart.animateX(barChart.getResources().getInteger(android.R.integer.config_mediumAnimTime));
        Log.d("aaaaa", barChart.getData().getDataSetByIndex(0) + "");
    }

    /**
     * 我的-核心翻译
     */
    public void updateCoretBarChart(CustomHorizontalBarChart barChart, List<KernelResultEntity.EvaluationBean> datas, long age) {
        // This overload is chosen when the argument's static type is CustomHorizontalBarChart, a
        // widget that takes label-value entities and a limit line instead of MPAndroidChart data
        // sets. Empty input clears the widget and skips setting the limit line.
        if (datas == null || datas.size() < 1) {
            barChart.clearValues();
            return;
        }
        // The limit line marks the passed age on the value scale, dashed 10 on and 5 off, with its
        // text size converted from 10sp to pixels.
        barChart.setLimitLine(new CustomHorizontalBarChart.CustomHorizontalBarChartLimitLine(
                "生理年龄", age, 0xFFFA6400, new DashPathEffect(new float[]{10, 5}, 0f), 0xFFFA6400, ScreenUtil.sp2px(10f)));

        List<CustomHorizontalBarChart.CustomHorizontalBarChartEntity> barData = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            KernelResultEntity.EvaluationBean item = datas.get(i);
            barData.add(new CustomHorizontalBarChart.CustomHorizontalBarChartEntity(
                    CommonUtil.getNoneNullStr(Constants.ReviewState.getAlias(item.getType())), item.getKernelAge()));
        }
        // Reversed after building, so the widget receives the last item first.
        Collections.reverse(barData);
        barChart.setValues(barData);
    }

    /**
     * 我的-核心翻译的折线图
     * @param hasLimit 是否显示生理年龄的限制线
     */
    public void updateCoretLineChart(LineChart lineChart, List<KernelResultEntity.HistoryBean> datas, boolean hasLimit) {
        // Draws kernel age per history month as one filled line. A null list becomes an empty one,
        // so the axis setup still runs and a filled chart is cleared further down.
        List<KernelResultEntity.HistoryBean> revData = datas == null ? new ArrayList<>() : datas;
        List<CharSequence> xLabels = new ArrayList<>();
        List<Entry> lineData = new ArrayList<>();
        // Both bounds start at 0, so with hasLimit the y range always includes 0: ages 10 and 14
        // give 0 to 14, and only negative ages lower the minimum. The int cast drops any fraction.
        int maxV = 0, minV = 0;
        for (int i = 0; i < revData.size(); i++) {
            KernelResultEntity.HistoryBean item = revData.get(i);
            xLabels.add(String.format("%s月", item.getMonthAge()));
            lineData.add(new Entry(i, item.getKernelAge()));
            maxV = (int) Math.max(item.getKernelAge(), maxV);
            minV = (int) Math.min(item.getKernelAge(), minV);
        }
        // Without the limit line the range ignores the data and is fixed at 0 to 36.
        if (!hasLimit){
            maxV = 36;
            minV = 0;
        }
        // Equal bounds happen only under hasLimit, when every value truncates to 0 or the list is
        // empty. Moving the minimum to -5 gives the axis a nonzero height, from -5 to 0.
        if (maxV == minV) {
            minV -= 5;
        }
        ViewGroup.LayoutParams layoutParams = lineChart.getLayoutParams();
        if (layoutParams != null) {
            // Height is fixed at five 32dp rows, whatever the data.
            layoutParams.height = ScreenUtil.dp2px(32f) * 5;
            lineChart.setLayoutParams(layoutParams);
        }
        Matrix matrix = new Matrix();
        // With more than six points the viewport is stretched by count / 6, so 12 months gives a
        // 2x zoom. About six points then fit on screen and the rest are reached by dragging, while
        // user scaling is turned off below.
        matrix.postScale(xLabels.size() > 6 ? xLabels.size() / 6f : 1f, 1f);
        lineChart.getViewPortHandler().refresh(matrix, lineChart, false);
        lineChart.setDragEnabled(true);
        lineChart.setTouchEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setHighlightPerDragEnabled(false);
        lineChart.setDragDecelerationEnabled(true);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setNoDataText("没有数据~");
        lineChart.setExtraOffsets(12, 2, 2, 12);

        // X轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setValueFormatter(new StringAxisValueFormatter(xLabels));
        xAxis.setAxisMinimum(0f);
        // The axis spans exactly 0 to n - 1, so the first and last points sit at the edges;
        // Math.max keeps the maximum at 0 for zero or one point.
        xAxis.setAxisMaximum(Math.max(xLabels.size() - 1, 0));
        xAxis.setTextSize(9);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(0XFF6C7B8A);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // At most seven month labels, not forced; granularity 1 keeps them on whole indices.
        xAxis.setLabelCount(7, false);
        xAxis.setSpaceMin(0.5f);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);


        // Y轴
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextSize(9);
        leftAxis.setTextColor(0XFF6C7B8A);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(0X0E6C7B8A);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setGranularity(1F);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setAxisMaximum(maxV);
        leftAxis.setAxisMinimum(minV);
        // Seven forced labels on the fixed 0 to 36 axis give steps of 36 / 6 = 6. With hasLimit,
        // six labels split whatever range was computed into five equal steps.
        if (!hasLimit) {
            leftAxis.setLabelCount(7, true);
        } else {
            leftAxis.setLabelCount(6, true);
        }
        // The line sits at y = 0, not at an age. It is built on every call but only added when
        // hasLimit is true.
        LimitLine line = new LimitLine(0, "生理年龄");
        line.setLineWidth(1f);
        line.enableDashedLine(10f, 5f, 0f);
        // minV never rises above 0, so minV >= 0 means the axis starts exactly at 0. The label
        // then goes above the line so it stays inside the plot; otherwise it goes below.
        if (hasLimit && minV >= 0) {
            line.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        } else {
            line.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        }
        line.setTextSize(10);
        line.setTextColor(0xFFFA6400);
        line.setLineColor(0xFFFA6400);
        // Clearing first keeps repeated calls from stacking another line on the axis.
        leftAxis.removeAllLimitLines();
        if (hasLimit) {
            leftAxis.addLimitLine(line);
        }

        // 数据
        if (CommonUtil.isEmpty(revData)) {
            // Empty data returns before invalidate and animateX. clearValues runs only if the
            // chart held data, so a chart that never had data keeps showing its no-data text.
            if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
                lineChart.clearValues();
            }
            return;
        } else {
            // Unlike the bar and radar methods, a new LineData is always built, so nothing from
            // the previous data set carries over.
            List<ILineDataSet> dataSets = new ArrayList<>();
            LineDataSet dataSet1 = getLineChartData(lineData, "", 0xFF46B456);
            // The drawable is used for the area under the line in place of the plain fill color
            // set in getLineChartData.
            dataSet1.setFillDrawable(lineChart.getContext().getResources().getDrawable(R.drawable.shadow_bg_chart));
            dataSets.add(dataSet1);
            lineChart.setData(new LineData(dataSets));
        }
        lineChart.invalidate();
        lineChart.animateX(lineChart.getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }

    /**
     * Builds the straight-segment, circle-marked, filled style shared by both line methods. Fill
     * alpha 38 of 255 is about 15 percent opacity, and highlight and value text are off.
     */
    private LineDataSet getLineChartData(List<Entry> lineData, String name, int color) {
        LineDataSet dataSet = new LineDataSet(lineData, name);
        dataSet.setColor(color);
        dataSet.setLineWidth(1.5f);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setDrawCircles(true);
        dataSet.setCircleColor(color);
        dataSet.setCircleRadius(4f);
        dataSet.setHighlightEnabled(false);
        dataSet.setDrawValues(false);
        dataSet.setFillColor(color);
        dataSet.setFillAlpha(38);
        dataSet.setDrawFilled(true);
        return dataSet;
    }

    /**
     * 我的-维度的雷达图
     */
    public void updatedimensionRadarChart(RadarChart radarChart, List<AbilityResultEntity.EvaluationBean> datas, long age) {
        // Plots score as a percent of total on the 0 to 100 radial axis, so a score of 3 out of 5
        // gives 3 × 100 / 5 = 60. A null or empty list leaves the chart as it was.
        if (datas == null || datas.size() < 1)
            return;
        List<CharSequence> xLabels = new ArrayList<>();
        List<RadarEntry> radarData = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            AbilityResultEntity.EvaluationBean item = datas.get(i);
            // 100f makes the division floating point, so a total of 0 yields infinity or NaN
            // rather than throwing.
            radarData.add(new RadarEntry((item.getScore() * 100f) / item.getTotal()));
            xLabels.add(CommonUtil.getNoneNullStr(item.getPartName()));
        }
        radarChart.setTouchEnabled(false);
        radarChart.getDescription().setEnabled(false);
        radarChart.getLegend().setEnabled(false);
        radarChart.setWebLineWidth(1f);
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColor(0XFFE9EBF1);
        radarChart.setWebColorInner(0XFFE9EBF1);
        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextSize(12);
        xAxis.setTextColor(0XFF333333);
        xAxis.setLabelCount(xLabels.size(), true);
        xAxis.setValueFormatter(new StringAxisValueFormatter(xLabels));
        xAxis.setGridLineWidth(1f);
        xAxis.setGridColor(0XFFE9EBF1);
        xAxis.setDrawAxisLine(false);

        // Y轴
        YAxis yAxis = radarChart.getYAxis();
        yAxis.setLabelCount(6, true);
        yAxis.setDrawLabels(false);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(100f);
        yAxis.setGranularity(20);
        yAxis.setGranularityEnabled(true);
        yAxis.setGridLineWidth(1f);
        yAxis.setGridColor(0XFFE9EBF1);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawZeroLine(false);
        // 数据
        if (radarChart.getData() != null &&
                radarChart.getData().getDataSetCount() > 0) {
            RadarDataSet dataSet = (RadarDataSet) radarChart.getData().getDataSetByIndex(0);
            dataSet.setValues(radarData);
            radarChart.getData().notifyDataChanged();
            radarChart.notifyDataSetChanged();
            radarChart.invalidate();
        } else {
            RadarDataSet dataSet = getRadarChartData(radarData, "", BASE_COLOR);
            RadarData rData = new RadarData(dataSet);
            radarChart.setData(rData);
            radarChart.setContentDescription("");
            radarChart.invalidate();
        }
    }

    /**
     * 我的-维度的折线图
     */
    public void updateDimendiontLineChart(LineChart barChart, List<AbilityResultEntity.EvaluationBean.HistoryScoreBean> datas) {
        // Draws score per history month as one filled line. Unlike updateCoretLineChart, both the
        // y range and the chart height follow the data.
        List<AbilityResultEntity.EvaluationBean.HistoryScoreBean> revData = datas == null ? new ArrayList<>() : datas;
        List<CharSequence> xLabels = new ArrayList<>();
        List<Entry> barData = new ArrayList<>();
        // minV starts at 10 and maxV at 0, so the axis reaches down to at most 10 and up to at
        // least 0. Scores 20 and 14 give 10 to 20; scores 3 and 6 give 3 to 6.
        int maxV = 0, minV = 10;
        for (int i = 0; i < revData.size(); i++) {
            AbilityResultEntity.EvaluationBean.HistoryScoreBean item = revData.get(i);
            xLabels.add(String.format("%s月", item.getMonthAge()));
            barData.add(new Entry(i, item.getScore()));
            maxV = (int) Math.max(item.getScore(), maxV);
            minV = (int) Math.min(item.getScore(), minV);
        }
        // 行数：取值跨度加2，限制在5到10之间
        int a = maxV - minV + 2;
        // Scores 3 and 6 give 6 - 3 + 2 = 5 rows. Scores 10 and 20 give 12, clamped to 10. A
        // single score gives 2, raised to 5.
        if (a < 5) {
            a = 5;
        }
        if (a > 10) {
            a = 10;
        }
        // This check comes after the row count, so a flat series loses 5 from its minimum without
        // changing the rows: all scores 7 give an axis of 2 to 7 and still five rows.
        if (maxV == minV) {
            minV -= 5;
        }
        ViewGroup.LayoutParams layoutParams = barChart.getLayoutParams();
        if (layoutParams != null) {
            // Height grows by 32dp per row, from 160dp at five rows to 320dp at ten.
            layoutParams.height = ScreenUtil.dp2px(32f) * a;
            barChart.setLayoutParams(layoutParams);
        }
        Matrix matrix = new Matrix();
        matrix.postScale(xLabels.size() > 6 ? xLabels.size() / 6f : 1f, 1f);
        barChart.getViewPortHandler().refresh(matrix, barChart, false);
        barChart.setDragEnabled(true);
        barChart.setTouchEnabled(true);
        barChart.setScaleEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setHighlightPerDragEnabled(false);
        barChart.setDragDecelerationEnabled(true);
        barChart.getAxisRight().setEnabled(false);
        barChart.getDescription().setEnabled(false);
        barChart.getLegend().setEnabled(false);
        barChart.setNoDataText("没有数据~");
        barChart.setExtraOffsets(12, 2, 2, 12);

        // X轴
        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new StringAxisValueFormatter(xLabels));
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(Math.max(xLabels.size() - 1, 0));
        xAxis.setTextSize(9);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(0XFF6C7B8A);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setLabelCount(7, false);
        xAxis.setSpaceMin(0.5f);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        // Y轴
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setTextSize(9);
        leftAxis.setTextColor(0XFF6C7B8A);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(0X0E6C7B8A);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setGranularity(1F);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setAxisMaximum(maxV);
        leftAxis.setAxisMinimum(minV);
        // Asks for a + 1 labels, one per row boundary, but does not force them, so the axis may
        // choose its own steps within granularity 1.
        leftAxis.setLabelCount(a + 1, false);

        // 点数据
        if (CommonUtil.isEmpty(revData)) {
            if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
                barChart.clearValues();
            }
            return;
        } else {
            List<ILineDataSet> dataSets = new ArrayList<>();
            // Same line style as updateCoretLineChart, but in the color the percentage bars use.
            LineDataSet dataSet1 = getLineChartData(barData, "", 0XFF91DD8A);
            dataSet1.setFillDrawable(barChart.getContext().getResources().getDrawable(R.drawable.shadow_bg_chart));
            dataSets.add(dataSet1);
            barChart.setData(new LineData(dataSets));
        }
        barChart.invalidate();
        barChart.animateX(barChart.getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }

    /**
     * Plots each ability's percent, passed through getPercentageWithLimit and scaled by 100 onto
     * the 0 to 100 radial axis, so a result of 0.45 becomes 45. A null or empty list returns
     * early.
     */
    public void updateRoleAbilityRadarChart(RadarChart radarChart, List<AbilityEntity.AbilityInfoBean> datas) {
        if (datas == null || datas.size() < 1)
            return;
        List<CharSequence> xLabels = new ArrayList<>();
        List<RadarEntry> radarData = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            AbilityEntity.AbilityInfoBean item = datas.get(i);
            radarData.add(new RadarEntry(CommonUtil.getPercentageWithLimit(item.getPercent()) *100));
            xLabels.add(CommonUtil.getNoneNullStr(item.getAbilityName()));
        }
        radarChart.setTouchEnabled(false);
        radarChart.getDescription().setEnabled(false);
        radarChart.getLegend().setEnabled(false);
        radarChart.setWebLineWidth(1f);
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColor(0XFFE9EBF1);
        radarChart.setWebColorInner(0XFFE9EBF1);
        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextSize(12);
        xAxis.setTextColor(0X66001411);
        xAxis.setLabelCount(xLabels.size(), true);
        xAxis.setValueFormatter(new StringAxisValueFormatter(xLabels));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setGridColor(0XFFE9EBF1);
        xAxis.setDrawAxisLine(false);

        // Y轴
        YAxis yAxis = radarChart.getYAxis();
        yAxis.setLabelCount(6, true);
        yAxis.setDrawLabels(false);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(100);
        yAxis.setGranularity(20);
        yAxis.setGranularityEnabled(true);
        yAxis.setGridLineWidth(0.5f);
        yAxis.setGridColor(0XFFE9EBF1);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawZeroLine(false);
        // 数据
        if (radarChart.getData() != null &&
                radarChart.getData().getDataSetCount() > 0) {
            RadarDataSet dataSet = (RadarDataSet) radarChart.getData().getDataSetByIndex(0);
            dataSet.setValues(radarData);
            radarChart.getData().notifyDataChanged();
            radarChart.notifyDataSetChanged();
            radarChart.invalidate();
        } else {
            // This chart builds with its own color literal rather than BASE_COLOR. The reuse
            // branch above keeps whatever color the first build set.
            RadarDataSet dataSet = getRadarChartData(radarData, "", 0XCC2ECB70);
            RadarData rData = new RadarData(dataSet);
            radarChart.setData(rData);
            radarChart.setContentDescription("");
            radarChart.invalidate();
        }
    }


}
