// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): bar chart: each entry is a bar from 0 to its value, barWidth wide.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Each bar is one filled rectangle in the set's first colour. Stacked entries are not split into
 * segments, and per-entry colours, bar borders and shadows are not drawn. The library's BarChart
 * does each of these.
 */
public class BarChart extends BarLineChartBase<BarData> {
    private final float[] mA = new float[2];
    private final float[] mB = new float[2];

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        boolean values = isDrawingValuesAllowed();
        for (IBarDataSet set : mData.getDataSets()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                point(e.getX() - half, 0f, mA);
                point(e.getX() + half, e.getY(), mB);
                canvas.drawRect(Math.min(mA[0], mB[0]), Math.min(mA[1], mB[1]), Math.max(mA[0], mB[0]), Math.max(mA[1], mB[1]), mPaint);
                mPaint.setColor(set.getColor());
            }
            if (!values || !set.isDrawValuesEnabled()) {
                continue;
            }
            textStyle(set.getValueTextSize(), set.getValueTextColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                point(e.getX(), e.getY(), mA);
                String text = formatValue(e.getY());
                if (mHorizontal) {
                    mTextPaint.setTextAlign(e.getY() >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    Paint.FontMetrics m = mTextPaint.getFontMetrics();
                    canvas.drawText(text, mA[0] + (e.getY() >= 0 ? dp(3) : -dp(3)), mA[1] - (m.ascent + m.descent) / 2f, mTextPaint);
                } else {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, mA[0], e.getY() >= 0 ? mA[1] - dp(3) : mA[1] + dp(3) + textHeight(), mTextPaint);
                }
            }
        }
    }
}
