/*
 * Shows the user's ability scores: onRefresh fetches them, writes the rank and the three category
 * scores into text views and plots the three dimension values on a radar chart.
 * updateRoleAbilityRadarChart styles the chart and reuses its existing data set on later
 * refreshes, while getRadarChartData builds and styles a new set for the first draw. The tv_next
 * click, routed here by the view binding, opens the ranking screen.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.abilityvalue;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.NurseryMyAbilityInfoEntity;
import com.dorrerio.kernel.parents.entities.RadarChartEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.others.StringAxisValueFormatter;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

public class MyAbilityValueActivity extends BaseStateRefreshingActivity {
    RadarChart radarChart;
    TextView tvRanking;
    TextView tvNursing;
    TextView tvSide;
    TextView tvEducation;

    /**
     * Reused on every refresh; it is cleared before being refilled so points from earlier loads
     * never pile up.
     */
    private List<RadarChartEntity> radarChartEntities = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // bindLifeCycle ties the request to this screen's lifecycle; each outcome reports to
        // loadingComplete with its own code: 3 on error, 1 for a null result and 0 after a
        // successful fill.
        NetService.getInstance().nurseryMyAbilityInfo()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<NurseryMyAbilityInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(NurseryMyAbilityInfoEntity data) {
                        if (data != null) {
                            tvRanking.setText(CommonUtil.getNoneNullStr(data.getRank()));
                            tvNursing.setText(CommonUtil.getNoneNullStr(data.getNursing()));
                            // tvSide shows the nutrition score.
                            tvSide.setText(CommonUtil.getNoneNullStr(data.getNutrition()));
                            tvEducation.setText(CommonUtil.getNoneNullStr(data.getEducation()));
                            radarChartEntities.clear();
                            // The radar axes follow this list order: nursing, education,
                            // nutrition.
                            radarChartEntities.add(new RadarChartEntity(data.getDimension().getNursing(), "生活护理"));
                            radarChartEntities.add(new RadarChartEntity(data.getDimension().getEducation(), "儿童教育"));
                            radarChartEntities.add(new RadarChartEntity(data.getDimension().getNutrition(), "营养辅食"));
                            updateRoleAbilityRadarChart(radarChart, radarChartEntities);
                            loadingComplete(0);
                        } else {
                            loadingComplete(1);
                        }
                    }
                });
    }

    @Override
    protected String getTitleText() {
        return "我的能力值";
    }

    public void onViewClicked(View view) {
        // When beFastClick() returns true the click is dropped.
        if (beFastClick())
            return;
        if (view.getId() == R.id.tv_next) {
            startActivity(AbilityValueRankingActivity.class);
        }
    }

    @Override
    protected void statusbarLightMode() {
        // Overrides the base hook to colour the status bar with white_normal and turn on light
        // mode.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    public void updateRoleAbilityRadarChart(RadarChart radarChart, List<RadarChartEntity> radarList) {
        // A null or empty list leaves the chart untouched.
        if (radarList != null && radarList.size() >= 1) {
            List<CharSequence> times = new ArrayList<>();
            List<RadarEntry> entries = new ArrayList<>();
            // Builds one entry and one axis label per item at matching indices, so label i names
            // point i.
            for (int i = 0; i < radarList.size(); i++) {
                RadarChartEntity radarEntity = radarList.get(i);
                entries.add(new RadarEntry(radarEntity.getValue()));
                times.add(CommonUtil.getNoneNullStr(radarEntity.getName()));
            }
            // Disables touch, description text and legend, leaving only the web and the filled
            // shape.
            radarChart.setTouchEnabled(false);
            radarChart.getDescription().setEnabled(false);
            radarChart.getLegend().setEnabled(false);
            radarChart.setWebLineWidth(1f);
            radarChart.setWebLineWidthInner(1f);
            radarChart.setWebColor(0xffe9ebf1);
            radarChart.setWebColorInner(0xffe9ebf1);

            XAxis xAxis = radarChart.getXAxis();
            xAxis.setTextSize(12);
            xAxis.setTextColor(0x66001411);
            // One label per point, forced to exactly that count, e.g. three labels for the three
            // dimensions.
            xAxis.setLabelCount(times.size(), true);
            xAxis.setValueFormatter(new StringAxisValueFormatter(times));
            xAxis.setGridLineWidth(0.5f);
            xAxis.setGridColor(0xffe9ebf1);
            xAxis.setDrawAxisLine(false);

            YAxis yAxis = radarChart.getYAxis();
            // With the axis fixed to 0..100 and six forced labels, the web rings fall at 0, 20,
            // 40, 60, 80 and 100; the labels themselves are hidden.
            yAxis.setLabelCount(6, true);
            yAxis.setDrawLabels(false);
            yAxis.setAxisMinimum(0);
            yAxis.setAxisMaximum(100);
            yAxis.setGranularity(20);
            yAxis.setGranularityEnabled(true);
            yAxis.setGridLineWidth(0.5f);
            yAxis.setGridColor(0xffe9ebf1);
            yAxis.setDrawAxisLine(false);
            yAxis.setDrawZeroLine(false);

            // Reuse the existing data set when the chart already has one
            if (radarChart.getData() != null &&
                    radarChart.getData().getDataSetCount() > 0) {
                // On later refreshes only the first data set's values are swapped;
                // notifyDataChanged recomputes the data's bounds and notifyDataSetChanged makes
                // the chart recalculate before invalidate redraws it.
                RadarDataSet set1 = (RadarDataSet) radarChart.getData().getDataSetByIndex(0);
                set1.setValues(entries);
                radarChart.getData().notifyDataChanged();
                radarChart.notifyDataSetChanged();
                radarChart.invalidate();
            } else {
                // First draw: builds a styled set with an empty label, which stays hidden because
                // the legend is disabled.
                RadarDataSet radarDataSet = getRadarChartData(entries, "", 0xff5dc987);
                RadarData radarData = new RadarData(radarDataSet);
                radarChart.setData(radarData);
                radarChart.setContentDescription("");
                radarChart.invalidate();
            }
        }
    }

    public RadarDataSet getRadarChartData(List<RadarEntry> entries, String label, int color) {
        RadarDataSet radarDataSet = new RadarDataSet(entries, label);
        radarDataSet.setColor(color);
        radarDataSet.setFillColor(color);
        // Alpha runs from 0 to 255, so 153 fills the shape at 60% opacity over the web.
        radarDataSet.setFillAlpha(153);
        radarDataSet.setDrawFilled(true);
        radarDataSet.setLineWidth(1);
        radarDataSet.setDrawValues(false);
        return radarDataSet;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_ability_value;
    }
}
