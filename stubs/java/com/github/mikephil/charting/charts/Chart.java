// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): base chart view: keeps its data, legend and description, and draws them plainly (no animation).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Locale;

/**
 * Base chart view that keeps the data, legend and description and paints them in onDraw: the
 * legend strip is cut from the bottom of the padded area, subclasses draw into the rest through
 * drawChart, and the description sits at the bottom right.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected boolean mTouchEnabled = true;
    protected String mNoDataText = "No chart data available.";
    protected float mExtraLeft;
    protected float mExtraTop;
    protected float mExtraRight;
    protected float mExtraBottom;
    protected int mMaxVisibleCount = 100;
    protected float mHighlightX = Float.NaN;
    protected int mHighlightDataSet = -1;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /**
     * Call after the data changed; recomputes ranges and redraws.
     */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    /**
     * Removes all data sets (the data object stays).
     */
    public void clearValues() {
        if (mData != null) {
            mData.clearValues();
        }
        invalidate();
    }

    /**
     * Shows the chart; the stand-in draws it at once, with no animation.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    /**
     * Extra room around the chart, in dp.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
        invalidate();
    }

    /**
     * Values are written on the data only while there are fewer entries than this.
     */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /**
     * Marks the entry at x of the given data set (a negative index clears the mark).
     */
    public void highlightValue(float x, int dataSetIndex) {
        mHighlightX = x;
        mHighlightDataSet = dataSetIndex;
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected void textStyle(float sizeDp, int color) {
        mTextPaint.setTextSize(dp(sizeDp));
        mTextPaint.setColor(color);
    }

    protected float textHeight() {
        Paint.FontMetrics m = mTextPaint.getFontMetrics();
        return m.descent - m.ascent;
    }

    protected static String formatValue(float value) {
        return Math.abs(value - Math.round(value)) < 0.0001f ? String.valueOf(Math.round(value))
                : String.format(Locale.US, "%.1f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            textStyle(12f, 0xFFF7BD33);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        RectF area = new RectF(getPaddingLeft() + dp(mExtraLeft), getPaddingTop() + dp(mExtraTop),
                getWidth() - getPaddingRight() - dp(mExtraRight), getHeight() - getPaddingBottom() - dp(mExtraBottom));
        if (mLegend.isEnabled()) {
            textStyle(mLegend.getTextSize(), mLegend.getTextColor());
            float legendHeight = textHeight() + dp(mLegend.getYOffset()) * 2;
            drawLegend(canvas, area.left, area.bottom - legendHeight, legendHeight);
            area.bottom -= legendHeight;
        }
        drawChart(canvas, area);
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            textStyle(mDescription.getTextSize(), mDescription.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(mDescription.getXOffset()),
                    getHeight() - getPaddingBottom() - dp(mDescription.getYOffset()), mTextPaint);
        }
    }

    private void drawLegend(Canvas canvas, float left, float top, float height) {
        float x = left + dp(mLegend.getXOffset());
        float box = dp(8);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics m = mTextPaint.getFontMetrics();
        float baseline = top + height / 2f - (m.ascent + m.descent) / 2f;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            String label = set.getLabel();
            if (label == null || label.length() == 0) {
                continue;
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, top + (height - box) / 2f, x + box, top + (height + box) / 2f, mPaint);
            x += box + dp(3);
            canvas.drawText(label, x, baseline, mTextPaint);
            x += mTextPaint.measureText(label) + dp(10);
        }
    }

    /**
     * Draws axes and data inside the area.
     */
    protected abstract void drawChart(Canvas canvas, RectF area);
}
