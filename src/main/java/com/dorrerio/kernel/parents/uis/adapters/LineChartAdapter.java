/*
 * Builds a swipeable set of line charts, one pager page per AbilityIncreaseEntity, each plotting
 * that entity's KPI weight points by index with labels taken from each point's time.
 * instantiateItem inflates a fresh chart layout, picks the entity for the position and passes its
 * weight list to updateParentCenterLineChart. That method sizes the Y axis in steps of five, sets
 * the view height from the interval count, pre-zooms long series horizontally, styles both axes
 * and then loads or clears the data. Because getItemPosition answers POSITION_NONE, replacing the
 * list with setChartEntities and then calling notifyDataSetChanged rebuilds every page.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.AbilityIncreaseEntity;
import com.dorrerio.kernel.parents.others.StringAxisValueFormatter;
import com.dorrerio.kernel.parents.others.YValueFormatter;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class LineChartAdapter extends PagerAdapter {

    private Context context;
    /**
     * Backing list. It may be null, which getCount reports as zero pages.
     */
    private List<AbilityIncreaseEntity> chartEntities;

    public LineChartAdapter(Context context, List<AbilityIncreaseEntity> chartEntities) {
        this.context = context;
        this.chartEntities = chartEntities;
    }

    public void setChartEntities(List<AbilityIncreaseEntity> chartEntities) {
        this.chartEntities = chartEntities;
    }

    /**
     * Wraps the position with a modulo so any index maps onto the list; for example, position 5
     * with 3 entities gives entry 2. It answers null when CommonUtil.isNotEmpty rejects the list.
     */
    public AbilityIncreaseEntity getChart(int postion) {
        return CommonUtil.isNotEmpty(chartEntities) ? chartEntities.get(postion % chartEntities.size()) : null;
    }

    @Override
    public int getCount() {
        return chartEntities == null ? 0 : chartEntities.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Returning POSITION_NONE makes the ViewPager drop and re-create every page on
     * notifyDataSetChanged, so new entities replace the old charts.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so removing it undoes the
        // addView done there.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AbilityIncreaseEntity chart = getChart(position);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_chart, container, false);
        LineChart lineChart = view.findViewById(R.id.line_chart);
        updateParentCenterLineChart(lineChart, CommonUtil.getNoneNullList(chart.getKpiWeightInfo()));
        // The page view is added and returned as its own key, which isViewFromObject relies on
        // when it compares view and object by identity.
        container.addView(view);
        return view;
    }

    /**
     * Base spacing between Y labels. The label step only ever grows in multiples of it.
     */
    private static final int Y_Value_Step = 5;

    private void updateParentCenterLineChart(LineChart lineChart, List<AbilityIncreaseEntity.KpiWeightInfoBean> list) {
        List<CharSequence> xValues = new ArrayList<>();
        List<Entry> entrys = new ArrayList<>();
        int step = Y_Value_Step;
        float maxYValue = 0;
        // Each point takes its list index as X, so the X axis runs from 0 to n-1 and the label
        // formatter looks up the text by that index. The largest weight drives the Y scale.
        for (int i = 0; i < list.size(); i++) {
            AbilityIncreaseEntity.KpiWeightInfoBean entity = list.get(i);
            xValues.add(CommonUtil.getTwoDigits(TimeUtil.getDay(entity.getTime())));
            entrys.add(new Entry(i, entity.getKpiWeight()));
            maxYValue = Math.max(entity.getKpiWeight(), maxYValue);
        }
        // The largest weight is truncated to an int and then the number of Y intervals is chosen.
        // An exact multiple of the step gets one interval above it, anything else gets two, with a
        // floor of six. For a maximum of 23.4: 23 % 5 = 3, so 23/5 + 2 = 6 intervals and an axis
        // top of 6 * 5 = 30.
        int values = (int) maxYValue;
        int yValueCount;
        if (values % step == 0) {
            yValueCount = values / step + 1;
        } else {
            yValueCount = values / step + 2;
        }
        if (yValueCount < 6) {
            yValueCount = 6;
        }
        int yValueMax = yValueCount * step;
        // Above twelve intervals the step widens by five at a time and the count is recomputed
        // until it is twelve or fewer. For a maximum of 100: step 5 gives 21, step 10 gives 100/10
        // + 1 = 11, so the axis runs to 110.
        if (yValueCount > 12) {
            do {
                step = step + Y_Value_Step;
                if (values % step == 0) {
                    yValueCount = (values / step + 1);
                } else {
                    yValueCount = (values / step + 2);
                }
                yValueMax = yValueCount * step;
            } while (yValueCount > 12);
        }
        // Chart height grows with the interval count at 32dp per interval; for example, 6
        // intervals give 192dp.
        ViewGroup.LayoutParams layoutParams = lineChart.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = yValueCount * ScreenUtil.dp2px(32);
            lineChart.setLayoutParams(layoutParams);
        }
        // Series longer than twelve points are pre-zoomed on X by size/12, so about twelve points
        // fit the width and the rest are reached by dragging. For example, 24 points give a 2x
        // zoom.
        Matrix matrix = new Matrix();
        matrix.postScale(xValues.size() > 12 ? xValues.size() / 12f : 1f, 1f/*y轴不放大*/);//在图表动画显示之前进行缩放
        lineChart.getViewPortHandler().refresh(matrix, lineChart, false);//将图表动画显示之前进行缩放

        // User zoom in every form is switched off, which leaves horizontal drag with deceleration
        // as the way to move through a pre-zoomed chart.
        lineChart.setDragEnabled(true);
        lineChart.setTouchEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setHighlightPerDragEnabled(false);
        lineChart.setDragDecelerationEnabled(true);

        lineChart.getAxisRight().setEnabled(false); // 隐藏右侧
        lineChart.getDescription().setEnabled(false); // 隐藏描述
        lineChart.getLegend().setEnabled(false);//不展示 图例说明
        lineChart.setNoDataText("没有数据~");
        lineChart.setExtraOffsets(6 * 2, 1 * 2, 1 * 2, 6 * 2);

        XAxis x = lineChart.getXAxis();
        x.setValueFormatter(new StringAxisValueFormatter(xValues));
        x.setAxisMinimum(0);
        // Math.max keeps the maximum at zero instead of -1 when there are no points.
        x.setAxisMaximum(Math.max(xValues.size() - 1, 0));
        x.setTextSize(9);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setTextColor(0xff6c7b8a);
        x.setDrawGridLines(false);
        x.setDrawAxisLine(false);
        x.setLabelCount(xValues.size(), false);//true表示绘制指定数量，否则自动优化
        x.setSpaceMin(0.5f);
        x.setGranularity(1f);
        x.setGranularityEnabled(true);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setValueFormatter(new YValueFormatter());
        leftAxis.setTextSize(9);
        leftAxis.setTextColor(0xffbdcadb);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(0x0E6C7B8A);
        leftAxis.setGridLineWidth(1);
        leftAxis.setDrawAxisLine(false);  // 隐藏Y轴旁边的竖线
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setGranularity(1f);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setDrawZeroLine(false);
        // Fixed bounds plus a forced label count of intervals + 1 put one label on every step. For
        // example, six intervals of five give labels 0, 5, ... 30.
        leftAxis.setAxisMaximum(yValueMax);
        leftAxis.setAxisMinimum(0);
        leftAxis.setLabelCount(yValueCount + 1, true);//true表示绘制指定数量，否则自动优化

        // An empty list clears any existing values and returns before the animation. A chart that
        // already holds a data set gets its first set's values replaced. Otherwise a new styled
        // set is created. From instantiateItem the chart is always freshly inflated, so the last
        // branch is the usual one.
        if (CommonUtil.isEmpty(list)) {
            if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
                lineChart.clearValues();
            }
            return;
        } else if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            lineDataSet.setValues(entrys);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
            lineChart.highlightValue(0, 0);
        } else {
            LineDataSet lineDataSet = getLineChartData(entrys, "", 0xff91dc8a);
            lineChart.setData(new LineData(lineDataSet));
            lineChart.invalidate();
        }

        lineChart.animateX(context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }

    /*折线图*/
    private LineDataSet getLineChartData(List<Entry> entrys, String title, int lineColor) {
        // Draws a cubic, filled line in one colour with small solid dots, no value labels and no
        // tap highlight. The fill is the line colour at alpha 0x26.
        LineDataSet lineDataSet = new LineDataSet(entrys, title);
        lineDataSet.setColor(lineColor);
        lineDataSet.setLineWidth(2.5f);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setCircleColor(lineColor);
        lineDataSet.setCircleRadius(1.25f);
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setFillColor(lineColor);
        lineDataSet.setFillAlpha(0x26);
        lineDataSet.setDrawFilled(true);// 填充折线下方区域
        return lineDataSet;
    }
}
