// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): radar chart: a web of spokes and rings with one polygon per data set, labels from the x axis formatter.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/**
 * Radar chart that fits the y axis range into the largest circle the area allows after room for
 * the x labels. It then draws the spokes, the rings at the y axis label levels, one closed polygon
 * per data set, and the labels. Unlike MPAndroidChart, it keeps the first spoke fixed at the top
 * and cannot be rotated by touch.
 */
public class RadarChart extends Chart<RadarData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mYAxis = new YAxis();
    private float mWebLineWidth = 2.5f;
    private float mWebLineWidthInner = 1.5f;
    private int mWebColor = 0xFF7A7A7A;
    private int mWebColorInner = 0xFF7A7A7A;
    private float mCx;
    private float mCy;
    private float mFactor;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    /** Width of the spokes, in dp. */
    public void setWebLineWidth(float width) {
        mWebLineWidth = width;
    }

    /** Width of the rings, in dp. */
    public void setWebLineWidthInner(float width) {
        mWebLineWidthInner = width;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    private float vx(int index, int count, float r) {
        return mCx + r * (float) Math.cos(Math.toRadians(270 + index * 360.0 / count));
    }

    private float vy(int index, int count, float r) {
        return mCy + r * (float) Math.sin(Math.toRadians(270 + index * 360.0 / count));
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        int count = mData.getMaxEntryCount();
        if (count == 0) {
            return;
        }
        mYAxis.calculate(mData.getYMin(), mData.getYMax());
        float labelRoom = 0;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            textStyle(mXAxis.getTextSize(), mXAxis.getTextColor());
            float widest = 0;
            for (int i = 0; i < count; i++) {
                String t = mXAxis.getFormattedLabel(i);
                widest = Math.max(widest, t == null ? 0 : mTextPaint.measureText(t));
            }
            labelRoom = Math.max(textHeight(), Math.min(widest, area.width() / 4f)) + dp(mXAxis.getYOffset());
        }
        mCx = area.centerX();
        mCy = area.centerY();
        float radius = Math.min(area.width(), area.height()) / 2f - labelRoom;
        if (radius <= 0) {
            return;
        }
        mFactor = mYAxis.mAxisRange == 0 ? 0 : radius / mYAxis.mAxisRange;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        // This stub draws the web fully opaque, while MPAndroidChart applies a web alpha of 150 by
        // default.
        mPaint.setColor(mWebColor);
        mPaint.setStrokeWidth(dp(mWebLineWidth));
        for (int i = 0; i < count; i++) {
            canvas.drawLine(mCx, mCy, vx(i, count, radius), vy(i, count, radius), mPaint);
        }
        mPaint.setColor(mWebColorInner);
        mPaint.setStrokeWidth(dp(mWebLineWidthInner));
        float[] rings = mYAxis.computeLabels();
        for (float level : rings) {
            float r = (level - mYAxis.mAxisMinimum) * mFactor;
            if (r <= 0) {
                continue;
            }
            for (int i = 0; i < count; i++) {
                canvas.drawLine(vx(i, count, r), vy(i, count, r), vx((i + 1) % count, count, r), vy((i + 1) % count, count, r), mPaint);
            }
        }

        for (IRadarDataSet set : mData.getDataSets()) {
            int n = set.getEntryCount();
            if (n == 0) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < n; i++) {
                float r = Math.max(0f, (set.getEntryForIndex(i).getY() - mYAxis.mAxisMinimum) * mFactor);
                if (i == 0) {
                    path.moveTo(vx(i, count, r), vy(i, count, r));
                } else {
                    path.lineTo(vx(i, count, r), vy(i, count, r));
                }
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, mPaint);
            if (set.isDrawValuesEnabled() && mData.getEntryCount() < mMaxVisibleCount) {
                textStyle(set.getValueTextSize(), set.getValueTextColor());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < n; i++) {
                    float v = set.getEntryForIndex(i).getY();
                    float r = Math.max(0f, (v - mYAxis.mAxisMinimum) * mFactor);
                    canvas.drawText(formatValue(v), vx(i, count, r), vy(i, count, r) - dp(4), mTextPaint);
                }
            }
        }

        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            textStyle(mXAxis.getTextSize(), mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics m = mTextPaint.getFontMetrics();
            float r = radius + labelRoom / 2f;
            for (int i = 0; i < count; i++) {
                String t = mXAxis.getFormattedLabel(i);
                if (t != null) {
                    canvas.drawText(t, vx(i, count, r), vy(i, count, r) - (m.ascent + m.descent) / 2f, mTextPaint);
                }
            }
        }
        if (mYAxis.isEnabled() && mYAxis.isDrawLabelsEnabled()) {
            textStyle(mYAxis.getTextSize(), mYAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            int last = mYAxis.isDrawTopYLabelEntryEnabled() ? rings.length : rings.length - 1;
            for (int i = 0; i < last; i++) {
                float r = (rings[i] - mYAxis.mAxisMinimum) * mFactor;
                canvas.drawText(mYAxis.getFormattedLabel(rings[i]), mCx + dp(mYAxis.getXOffset()), mCy - r, mTextPaint);
            }
        }
    }
}
