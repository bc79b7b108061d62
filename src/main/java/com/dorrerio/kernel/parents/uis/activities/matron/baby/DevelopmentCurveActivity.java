/*
 * Shows a baby's growth chart for one of three measures: height, weight or head circumference.
 * Three tab views choose the measure. A refresh first loads the reference curves for the current
 * measure and gender from AppContent. If no measured records are cached for that measure yet, it
 * then fetches them from NetService by babyCode and keeps them in a per-measure list.
 * updateCoretLineChart then plots the measured points and every reference curve over months 0 to
 * 36. The steps share type, jsonName and mGrowthCurves, so type and jsonName must be set before a
 * refresh and mGrowthCurves must be loaded before the chart is drawn.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.GrowthCurvesListEntity;
import com.dorrerio.kernel.parents.entities.HealthHistoryEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.others.StringAxisValueFormatter;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DevelopmentCurveActivity extends BaseStateRefreshingActivity {
    TextView tvLift;
    TextView tvWeight;
    TextView tvHeight;
    TextView tvExplain;
    TextView tvUnit;
    LineChart lineChart;

    /**
     * The defaults match the HEIGHT tab that initViews selects. jsonName is recomputed from gender
     * in initViews and onViewClicked.
     */
    private String gender = "F";
    private String type = "HEIGHT";
    private String jsonName = "Height_F.json";
    /**
     * Per-measure caches of measured records, filled by getdata and reused on later refreshes, so
     * switching back to a tab refetches only the reference curves.
     */
    private List<HealthHistoryEntity> heightList = new ArrayList<>();
    private List<HealthHistoryEntity> weightList = new ArrayList<>();
    private List<HealthHistoryEntity> headList = new ArrayList<>();
    /**
     * Y axis step between labels; updateCoretLineChart overwrites it for the current measure
     * before using it.
     */
    int Y_Value_Step = 5;
    /**
     * Reference curves for the current jsonName, replaced on every successful getGrowthCurves
     * reply; updateCoretLineChart iterates it, so it must be loaded before any drawing.
     */
    private List<GrowthCurvesListEntity> mGrowthCurves;
    /**
     * Assigned only in getTitleText and sent with every history request.
     */
    private String babyCode;

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if(DataSharedPreferences.getUserBean()!=null){
            gender = DataSharedPreferences.getUserBean().getSex();
            // Any value other than "M", including null, falls back to the female reference file.
            jsonName = "M".equals(gender) ? "Height_M.json" : "Height_F.json";
        }
        // Marks the height tab as selected to match the default type.
        tvLift.setSelected(true);
    }

    @Override
    protected String getTitleText() {
        // babyCode is set only here, so getdata relies on this having run before the first history
        // request.
        babyCode = getIntent().getStringExtra("value_2");
        return "生长发育曲线图";
    }

    @Override
    public void onRefresh() {
        // Picks the cached list for the current type; a type other than these three loads nothing.
        if (type.equals("HEIGHT")) {
            getGrowthCurves(heightList);
            return;
        } else if (type.equals("WEIGHT")) {
            getGrowthCurves(weightList);
            return;
        } else if (type.equals("HEAD")) {
            getGrowthCurves(headList);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_development_curve;
    }

    private void getGrowthCurves(List<HealthHistoryEntity> list) {
        AppContent.getInstance().getGrowthCurves(jsonName)
                .compose(this.<List<GrowthCurvesListEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<List<GrowthCurvesListEntity>>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        showToast(exception.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(List<GrowthCurvesListEntity> contents) {
                        mGrowthCurves = contents;
                        // An empty cache triggers a history fetch, which draws the chart itself; a
                        // history that came back empty stays empty and is requested again on every
                        // refresh.
                        if (CommonUtil.isEmpty(list)) {
                            getdata();
                        } else {
                            updateCoretLineChart(list);
                            loadingComplete(0);
                        }
                    }
                });
    }

    private void getdata() {
        // Captured once because type can change while the request is in flight.
        final String requestType = type;
        NetService.getInstance().healthHistory(babyCode, requestType).compose(this.<List<HealthHistoryEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<List<HealthHistoryEntity>>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        showToast(exception.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(List<HealthHistoryEntity> contents) {
                        // The target list is chosen by the type current when the request was sent.
                        // The chart is drawn only if that type is still selected.
                        boolean current = requestType.equals(type);
                        if (requestType.equals("HEIGHT")){
                            heightList.addAll(contents);
                            if (current) updateCoretLineChart(heightList);
                        }else if (requestType.equals("WEIGHT")){
                            weightList.addAll(contents);
                            if (current) updateCoretLineChart(weightList);
                        }else if (requestType.equals("HEAD")){
                            headList.addAll(contents);
                            if (current) updateCoretLineChart(headList);
                        }
                        // For a stale reply loadingComplete is skipped as well, so it does not end
                        // the loading state of the tab now shown.
                        if (current) loadingComplete(0);
                    }
                });
    }

    public void onViewClicked(View view) {
        // Each case sets type and the gender-specific reference file before autoLoading, because
        // the refresh path reads both.
        switch (view.getId()) {
            case R.id.tv_lift://身高
                type = "HEIGHT";
                jsonName = gender.equals("M") ? "Height_M.json" : "Height_F.json";
                tvExplain.setText("身高");
                tvUnit.setText("（cm）");
                tvLift.setSelected(true);
                tvWeight.setSelected(false);
                tvHeight.setSelected(false);
                break;
            case R.id.tv_weight://体重
                type = "WEIGHT";
                jsonName = gender.equals("M") ? "Weight_M.json" : "Weight_F.json";
                tvExplain.setText("体重");
                tvUnit.setText("（kg）");
                tvLift.setSelected(false);
                tvWeight.setSelected(true);
                tvHeight.setSelected(false);
                break;
            case R.id.tv_height://头围
                type = "HEAD";
                jsonName = gender.equals("M") ? "Head_M.json" : "Head_F.json";
                tvExplain.setText("头围");
                tvUnit.setText("（cm）");
                tvLift.setSelected(false);
                tvWeight.setSelected(false);
                tvHeight.setSelected(true);
                break;
        }
        autoLoading();
    }

    public void updateCoretLineChart(List<HealthHistoryEntity> mList) {
        int tempMinNumber = 0;   //图表Y轴最小刻度值用
        int mYLabelmumber = 5;  //图表Y轴计数用
        // Sets the lowest Y label and the label step for each measure; for example, HEIGHT starts
        // at 40 and steps by 5.
        if (type.equals("HEIGHT")) {
            Y_Value_Step = 5;
            tempMinNumber = 40;
        } else if (type.equals("WEIGHT")) {
            Y_Value_Step = 2;
            tempMinNumber = 2;
        } else if (type.equals("HEAD")) {
            Y_Value_Step = 2;
            tempMinNumber = 26;
        }

        List<CharSequence> xAxisValues = new ArrayList<>();   //X轴数据，月龄
        List<Entry> yLineEntries = new ArrayList<>(); //Y轴坐标数据
        // Builds 37 X labels for months 0 to 36 and adds one point for each measured record in
        // that range. Records outside the range are dropped, and two records with the same month
        // give two points at that month.
        for (int m = 0; m <= 36; m++) {
            xAxisValues.add(String.format("%s", m));
            for (HealthHistoryEntity entity : mList){
                if (entity.getMonthAge() == m){
                    yLineEntries.add(new Entry(m, entity.getValue()));
                }
            }
        }

        LinkedHashMap<String, List<Entry>> mDataMap = new LinkedHashMap<>();  //曲线Y轴数据
        int maxValue = 0;      //图表y轴最大刻度值用
        // Builds one series per reference curve, keyed by its index in a LinkedHashMap so the
        // drawing order follows mGrowthCurves.
        for (int a = 0; a < mGrowthCurves.size(); a++) {
            List<HealthHistoryEntity> mEntities = mGrowthCurves.get(a).getHealthHistoryEntities();
            List<Entry> yentryLines = new ArrayList<>();
            for (int b = 0; b <= 36; b++) {
                for (HealthHistoryEntity entity : mEntities) {
                    if (entity.getMonthAge() == b) {
                        yentryLines.add(new Entry(b,entity.getValue()));
                    }
                    // The maximum covers every record of every curve, including months outside 0
                    // to 36, and is truncated to int. It is recomputed on each pass of the month
                    // loop with the same result.
                    maxValue = Math.max((int) entity.getValue(),maxValue);
                }
            }
            mDataMap.put("" + a, yentryLines);
        }
        // Weight ignores the curves' maximum and uses a fixed top of 30.
        if (type.equals("WEIGHT")){
            maxValue = 30;
        }

        //Y轴最大刻度和最小刻度值
        int MaxY_Value = 0;  //Y轴最大刻度值
        int MinY_Value = 0;         //Y轴最小刻度值

        //计算Y轴最大刻度值和最小刻度值
        MaxY_Value = maxValue;         //图表y轴最大刻度值

        //正确算出图表Y轴刻度最大值起始位置
        int remainder = (MaxY_Value - tempMinNumber) % Y_Value_Step;
        if (remainder == 0) { //如果能被整除，加1给y轴总轴数加1
            mYLabelmumber = (MaxY_Value - tempMinNumber) / Y_Value_Step + 1;
        } else { //不能被整除，再加两个刻度
            mYLabelmumber = (MaxY_Value - tempMinNumber) / Y_Value_Step + 2;
        }
        MinY_Value = tempMinNumber;

        // Keeps at least 5 labels so a narrow range still gets a usable chart height.
        if (mYLabelmumber < 5){
            mYLabelmumber = 5;
        }
        //曲线图标高度
        ViewGroup.LayoutParams linearParams = lineChart.getLayoutParams();
        if (linearParams!=null){
            // Chart height grows by 25 dp per label, so 14 labels give 350 dp.
            linearParams.height = ScreenUtil.dp2px(25)*mYLabelmumber;
            lineChart.setLayoutParams(linearParams);
        }
        //曲线x轴宽度
        Matrix matrix = new Matrix();
        float scaleX = 1;
        // With 37 X labels the scale is 37 / 33, about 1.12, so about 33 months fit on screen and
        // the rest is reached by dragging.
        if (xAxisValues.size() > 33){
            scaleX = xAxisValues.size() / 33.0f;
        }
        matrix.postScale(scaleX, 1f);
        lineChart.getViewPortHandler().refresh(matrix, lineChart, false);

        //设置图表透视样式
        lineChart.setDragEnabled(true);// 是否可以拖动
        lineChart.setTouchEnabled(true);// 是否有触摸事件
        // Scaling is off so the horizontal scale set above stays fixed.
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setHighlightPerDragEnabled(false); //拖到时不要出现用户定义的标记
        lineChart.setDragDecelerationEnabled(true);//拖拽滚动时，手放开是否会持续滚动
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getDescription().setEnabled(false);//描述内容显示
        lineChart.getLegend().setEnabled(false);
        lineChart.setNoDataText("没有数据~"); // 没有数据时显示的文字
        lineChart.setExtraOffsets(12, 2, 2, 12); //设置间隙

        //设置X轴样式
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setValueFormatter(new StringAxisValueFormatter(xAxisValues));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawGridLines(true);//是否绘制X轴线网格
        xAxis.setGridColor(0x19000000);//设置网格颜色
        xAxis.setGridLineWidth(1f); //设置网格线宽度
        xAxis.setGridDashedLine(new DashPathEffect(new float[]{9f, 3f}, 0));
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(xAxisValues.size() - 1);
        xAxis.setDrawAxisLine(false);
        xAxis.setLabelCount(xAxisValues.size(), false);
        xAxis.setSpaceMin(0.5f); //设置X轴标签左边的空白
        // Keeps X labels at least 2 months apart.
        xAxis.setGranularity(2f); //设置X轴标签之间的最小间隔
        xAxis.setGranularityEnabled(true);

        //设置左边Y轴样式
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setTextSize(10f);
        yAxis.setTextColor(Color.BLACK);
        yAxis.setDrawGridLines(true);//是否绘制Y轴线网格
        yAxis.setGridColor(0x19000000);//设置网格颜色
        yAxis.setGridLineWidth(1f); //设置网格线宽度
        yAxis.setGridDashedLine(new DashPathEffect(new float[]{9f, 3f}, 0));
        // The top sits 2 above the computed maximum, and one more label than the computed count is
        // requested.
        yAxis.setAxisMaximum(MaxY_Value + 2); //设置左边Y轴显示的最大值
        yAxis.setAxisMinimum(MinY_Value);
        yAxis.setDrawAxisLine(false); //是否要绘制轴线
        yAxis.setLabelCount(mYLabelmumber+1, false);
        yAxis.setDrawLimitLinesBehindData(true); //限制线绘制
        yAxis.setGranularity(1f); //设置Y轴标签之间的最小间隔
        yAxis.setGranularityEnabled(true);
        yAxis.setDrawZeroLine(false);

        List<ILineDataSet> dataSets = new ArrayList<>();
        // The measured series goes first and draws point circles; each reference curve follows
        // without circles.
        dataSets.add(getLineChartData(yLineEntries, "", 0xFF46B456, true));
        for (Map.Entry<String, List<Entry>> dataEntry : mDataMap.entrySet()) {
            dataSets.add(getLineChartData(dataEntry.getValue(), "", 0xFFDB3737, false));
        }

        LineData mLineData = new LineData(dataSets);
        lineChart.setData(mLineData);
        lineChart.invalidate();
        // Animates along X over the platform's medium animation duration.
        lineChart.animateX(getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }

    /**
     * 初始化线（颜色和线宽在统一处理）
     *
     */
    private LineDataSet getLineChartData(List<Entry> entries, String title, int color, boolean isCard) {
        // title is always empty in this class and the legend is disabled, so series names never
        // show.
        LineDataSet dataSet = new LineDataSet(entries, title);
        dataSet.setColor(color); //线的颜色
        dataSet.setLineWidth(1.5f); //设置线的粗细
        dataSet.setCircleColor(color); //设置圆圈颜色
        if (isCard) {    //设置每一个坐标点的圆点是否实显示
            dataSet.setDrawCircles(true);   //设置每一个坐标点的圆点
        } else {
            dataSet.setDrawCircles(false);   //设置每一个坐标点的圆点
        }
        dataSet.setCircleRadius(2f); //设置曲线值的圆点半径
        dataSet.setDrawCircleHole(false); //设置曲线值的圆点是否为空心
        // Draws smoothed cubic curves through the points, with highlighting and value labels
        // turned off.
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线展示为圆滑曲线（如果不设置则默认折线）
        dataSet.setHighlightEnabled(false);
        dataSet.setDrawValues(false); //是否在拐点处显示数据
        return dataSet;
    }
}
