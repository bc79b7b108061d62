// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): chart with an x axis and left/right y axes: grid, limit lines, labels, and horizontal dragging when zoomed by the view-port matrix or a visible x range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    /** true: the x axis runs upward on the left, values run to the right. */
    protected boolean mHorizontal;
    protected final RectF mContent = new RectF();
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoom = true;
    private boolean mHighlightPerDrag = true;
    private boolean mDragDeceleration = true;
    private float mVisibleXMax = Float.NaN;
    private float mVisibleXMin = Float.NaN;
    private float mScale = 1f;
    private float mLastTouch;
    private final Path mPath = new Path();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDrag = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDeceleration = enabled;
    }

    /**
     * At most this many x units are shown; the rest is reached by dragging.
     */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXMax = maxXRange;
        invalidate();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXMin = minXRange;
        invalidate();
    }

    /** Pixel position of an x value along the x axis. */
    protected float xPos(float x) {
        float frac = mXAxis.mAxisRange == 0 ? 0 : (x - mXAxis.mAxisMinimum) / mXAxis.mAxisRange;
        float trans = mViewPortHandler.getTransX();
        if (mHorizontal) {
            return mContent.bottom - (frac * mContent.height() * mScale + trans);
        }
        return mContent.left + frac * mContent.width() * mScale + trans;
    }

    /** Pixel position of a y value (left axis) along the value axis. */
    protected float yPos(float y, YAxis axis) {
        float frac = axis.mAxisRange == 0 ? 0 : (y - axis.mAxisMinimum) / axis.mAxisRange;
        return mHorizontal ? mContent.left + frac * mContent.width() : mContent.bottom - frac * mContent.height();
    }

    /** Screen point of (x, y) into out[0], out[1]. */
    protected void point(float x, float y, float[] out) {
        if (mHorizontal) {
            out[0] = yPos(y, mAxisLeft);
            out[1] = xPos(x);
        } else {
            out[0] = xPos(x);
            out[1] = yPos(y, mAxisLeft);
        }
    }

    protected boolean isDrawingValuesAllowed() {
        return mData != null && mData.getEntryCount() < mMaxVisibleCount * mScale;
    }

    private float labelWidth(AxisBase axis, float[] values) {
        float max = 0;
        for (float v : values) {
            String text = axis.getFormattedLabel(v);
            if (text != null) {
                max = Math.max(max, mTextPaint.measureText(text));
            }
        }
        return max;
    }

    private float extent(AxisBase axis, float[] values, boolean across) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0;
        }
        textStyle(axis.getTextSize(), axis.getTextColor());
        float w = labelWidth(axis, values);
        float h = textHeight();
        if (axis instanceof XAxis && ((XAxis) axis).getLabelRotationAngle() != 0 && !across) {
            double a = Math.toRadians(((XAxis) axis).getLabelRotationAngle());
            h = (float) (Math.abs(w * Math.sin(a)) + Math.abs(h * Math.cos(a)));
        }
        return (across ? w + dp(axis.getXOffset()) : h + dp(axis.getYOffset()));
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        // Both y axes are scaled from the minimum and maximum of all the data, and point() always
        // plots against the left axis. A data set bound to the right axis therefore gets no range
        // of its own, unlike in the library, which scales each axis from the sets that depend on
        // it.
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        float[] xLabels = mXAxis.computeLabels();
        float[] leftLabels = mAxisLeft.computeLabels();
        float[] rightLabels = mAxisRight.computeLabels();
        XAxis.XAxisPosition position = mXAxis.getPosition();
        boolean xLow = position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xHigh = position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED;

        mContent.set(area);
        float xExtent = extent(mXAxis, xLabels, mHorizontal);
        float leftExtent = extent(mAxisLeft, leftLabels, !mHorizontal);
        float rightExtent = extent(mAxisRight, rightLabels, !mHorizontal);
        if (mHorizontal) {
            mContent.left += xLow ? xExtent : 0;
            mContent.right -= xHigh ? xExtent : 0;
            mContent.top += leftExtent;
            mContent.bottom -= rightExtent;
        } else {
            mContent.bottom -= xLow ? xExtent : 0;
            mContent.top += xHigh ? xExtent : 0;
            mContent.left += leftExtent;
            mContent.right -= rightExtent;
        }
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }

        float scale = Math.max(1f, mViewPortHandler.getScaleX());
        if (!Float.isNaN(mVisibleXMax) && mVisibleXMax > 0) {
            scale = Math.max(scale, mXAxis.mAxisRange / mVisibleXMax);
        }
        if (!Float.isNaN(mVisibleXMin) && mVisibleXMin > 0) {
            scale = Math.min(scale, Math.max(1f, mXAxis.mAxisRange / mVisibleXMin));
        }
        mScale = scale;
        float length = mHorizontal ? mContent.height() : mContent.width();
        float trans = Math.max(-(scale - 1f) * length, Math.min(0f, mViewPortHandler.getTransX()));
        mViewPortHandler.setTransX(trans);

        canvas.save();
        canvas.clipRect(mContent);
        drawGrid(canvas, mXAxis, xLabels, true);
        drawGrid(canvas, mAxisLeft, leftLabels, false);
        drawGrid(canvas, mAxisRight, rightLabels, false);
        drawZeroLine(canvas, mAxisLeft);
        drawZeroLine(canvas, mAxisRight);
        drawLimitLines(canvas, true);
        drawData(canvas);
        drawHighlight(canvas);
        drawLimitLines(canvas, false);
        canvas.restore();

        drawAxisLines(canvas, xLow, xHigh);
        drawXLabels(canvas, xLabels, xLow, xHigh);
        drawYLabels(canvas, mAxisLeft, leftLabels, true);
        drawYLabels(canvas, mAxisRight, rightLabels, false);
    }

    private void lineStyle(int color, float widthDp, android.graphics.PathEffect effect) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(dp(widthDp));
        mPaint.setPathEffect(effect);
    }

    /** A line across the content at a position along the x axis (isX) or the value axis. */
    private void crossLine(Canvas canvas, float p, boolean isX) {
        mPath.reset();
        if (isX != mHorizontal) {
            mPath.moveTo(p, mContent.top);
            mPath.lineTo(p, mContent.bottom);
        } else {
            mPath.moveTo(mContent.left, p);
            mPath.lineTo(mContent.right, p);
        }
        canvas.drawPath(mPath, mPaint);
    }

    private void drawGrid(Canvas canvas, AxisBase axis, float[] labels, boolean isX) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) {
            return;
        }
        lineStyle(axis.getGridColor(), axis.getGridLineWidth(), axis.getGridDashPathEffect());
        for (float v : labels) {
            crossLine(canvas, isX ? xPos(v) : yPos(v, (YAxis) axis), isX);
        }
        mPaint.setPathEffect(null);
    }

    private void drawZeroLine(Canvas canvas, YAxis axis) {
        if (axis.isEnabled() && axis.isDrawZeroLineEnabled()) {
            lineStyle(axis.getZeroLineColor(), axis.getZeroLineWidth(), null);
            crossLine(canvas, yPos(0f, axis), false);
        }
    }

    private void drawLimitLines(Canvas canvas, boolean behind) {
        drawLimitLines(canvas, mXAxis, true, behind);
        drawLimitLines(canvas, mAxisLeft, false, behind);
        drawLimitLines(canvas, mAxisRight, false, behind);
    }

    private void drawLimitLines(Canvas canvas, AxisBase axis, boolean isX, boolean behind) {
        if (axis.isDrawLimitLinesBehindDataEnabled() != behind) {
            return;
        }
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            float p = isX ? xPos(line.getLimit()) : yPos(line.getLimit(), (YAxis) axis);
            lineStyle(line.getLineColor(), line.getLineWidth(), line.getDashPathEffect());
            crossLine(canvas, p, isX);
            mPaint.setPathEffect(null);
            String label = line.getLabel();
            if (label == null || label.length() == 0) {
                continue;
            }
            textStyle(line.getTextSize(), line.getTextColor());
            LimitLine.LimitLabelPosition pos = line.getLabelPosition();
            boolean right = pos == LimitLine.LimitLabelPosition.RIGHT_TOP || pos == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
            boolean top = pos == LimitLine.LimitLabelPosition.LEFT_TOP || pos == LimitLine.LimitLabelPosition.RIGHT_TOP;
            float xOff = dp(line.getXOffset());
            float yOff = dp(line.getYOffset()) + dp(line.getLineWidth());
            Paint.FontMetrics m = mTextPaint.getFontMetrics();
            mTextPaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
            if (isX != mHorizontal) {
                float x = right ? p - xOff : p + xOff;
                float y = top ? mContent.top + yOff - m.ascent : mContent.bottom - yOff;
                mTextPaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(label, x, y, mTextPaint);
            } else {
                float x = right ? mContent.right - xOff : mContent.left + xOff;
                float y = top ? p - yOff : p + yOff - m.ascent;
                canvas.drawText(label, x, y, mTextPaint);
            }
        }
    }

    /**
     * A highlight is drawn as a crosshair in a fixed colour and width, for bars as well as other
     * entries. The vertical line appears only when an entry's x equals mHighlightX exactly. The
     * library draws each set's own highlight colour and, for bar charts, shades the highlighted
     * bar instead.
     */
    private void drawHighlight(Canvas canvas) {
        if (Float.isNaN(mHighlightX) || mHighlightDataSet < 0) {
            return;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(mHighlightDataSet);
        if (set == null || !set.isHighlightEnabled()) {
            return;
        }
        lineStyle(0xFFFFBB73, 1f, null);
        crossLine(canvas, xPos(mHighlightX), true);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == mHighlightX) {
                crossLine(canvas, yPos(e.getY(), mAxisLeft), false);
                break;
            }
        }
    }

    private void drawAxisLines(Canvas canvas, boolean xLow, boolean xHigh) {
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            lineStyle(mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth(), null);
            if (mHorizontal) {
                if (xLow) canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
                if (xHigh) canvas.drawLine(mContent.right, mContent.top, mContent.right, mContent.bottom, mPaint);
            } else {
                if (xLow) canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
                if (xHigh) canvas.drawLine(mContent.left, mContent.top, mContent.right, mContent.top, mPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawAxisLineEnabled()) {
                continue;
            }
            lineStyle(axis.getAxisLineColor(), axis.getAxisLineWidth(), null);
            boolean left = axis == mAxisLeft;
            if (mHorizontal) {
                float y = left ? mContent.top : mContent.bottom;
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            } else {
                float x = left ? mContent.left : mContent.right;
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
        }
    }

    private void drawXLabels(Canvas canvas, float[] labels, boolean low, boolean high) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        textStyle(mXAxis.getTextSize(), mXAxis.getTextColor());
        Paint.FontMetrics m = mTextPaint.getFontMetrics();
        float off = dp(mXAxis.getYOffset());
        float angle = mXAxis.getLabelRotationAngle();
        for (float v : labels) {
            float p = xPos(v);
            String text = mXAxis.getFormattedLabel(v);
            if (text == null) {
                continue;
            }
            if (mHorizontal) {
                if (p < mContent.top - 1 || p > mContent.bottom + 1) continue;
                float y = p - (m.ascent + m.descent) / 2f;
                if (low) {
                    mTextPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(text, mContent.left - dp(mXAxis.getXOffset()), y, mTextPaint);
                }
                if (high) {
                    mTextPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(text, mContent.right + dp(mXAxis.getXOffset()), y, mTextPaint);
                }
            } else {
                if (p < mContent.left - 1 || p > mContent.right + 1) continue;
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                if (low) {
                    drawRotated(canvas, text, p, mContent.bottom + off - m.ascent, angle);
                }
                if (high) {
                    drawRotated(canvas, text, p, mContent.top - off - m.descent, angle);
                }
            }
        }
    }

    private void drawRotated(Canvas canvas, String text, float x, float y, float angle) {
        if (angle == 0f) {
            canvas.drawText(text, x, y, mTextPaint);
            return;
        }
        canvas.save();
        canvas.rotate(angle, x, y);
        canvas.drawText(text, x, y, mTextPaint);
        canvas.restore();
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float[] labels, boolean left) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        textStyle(axis.getTextSize(), axis.getTextColor());
        Paint.FontMetrics m = mTextPaint.getFontMetrics();
        int count = axis.isDrawTopYLabelEntryEnabled() ? labels.length : labels.length - 1;
        for (int i = 0; i < count; i++) {
            float q = yPos(labels[i], axis);
            String text = axis.getFormattedLabel(labels[i]);
            if (text == null) {
                continue;
            }
            if (mHorizontal) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                float y = left ? mContent.top - dp(axis.getYOffset()) - m.descent : mContent.bottom + dp(axis.getYOffset()) - m.ascent;
                canvas.drawText(text, q, y, mTextPaint);
            } else {
                mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = left ? mContent.left - dp(axis.getXOffset()) : mContent.right + dp(axis.getXOffset());
                canvas.drawText(text, x, q - (m.ascent + m.descent) / 2f, mTextPaint);
            }
        }
    }

    /** Draws the data sets inside the (clipped) content rect. */
    protected abstract void drawData(Canvas canvas);

    /**
     * Only a one-finger drag along the x axis is handled, and only while the chart is scaled past
     * 1. This stub has no pinch zoom, double-tap zoom, tap or drag highlighting, or fling. So
     * setScaleEnabled, setPinchZoom, setDoubleTapToZoomEnabled, setHighlightPerDragEnabled and
     * setDragDecelerationEnabled only store their flags, while the library acts on each of them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        float pos = mHorizontal ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouch = pos;
                return true;
            case MotionEvent.ACTION_MOVE:
                float delta = pos - mLastTouch;
                mLastTouch = pos;
                if (mDragEnabled && mScale > 1f) {
                    mViewPortHandler.setTransX(mViewPortHandler.getTransX() + (mHorizontal ? -delta : delta));
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
