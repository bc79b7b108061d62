// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): line chart: straight, stepped or curved lines through the points, with optional fill, circles and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Line chart that maps each entry to view coordinates, builds one path per data set in the set's
 * mode, and then draws the fill, the line, the circles and the values in that order.
 */
public class LineChart extends BarLineChartBase<LineData> {
    private static final float CUBIC_INTENSITY = 0.2f;
    private final float[] mPoint = new float[2];

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        boolean values = isDrawingValuesAllowed();
        for (ILineDataSet set : mData.getDataSets()) {
            int n = set.getEntryCount();
            if (n == 0) {
                continue;
            }
            float[] xs = new float[n];
            float[] ys = new float[n];
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                point(e.getX(), e.getY(), mPoint);
                xs[i] = mPoint[0];
                ys[i] = mPoint[1];
            }
            Path path = linePath(set.getMode(), xs, ys);
            if (set.isDrawFilledEnabled() && n > 1) {
                drawFill(canvas, set, path, xs[0], xs[n - 1]);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            mPaint.setPathEffect(null);
            canvas.drawPath(path, mPaint);
            if (set.isDrawCirclesEnabled()) {
                float r = dp(set.getCircleRadius());
                for (int i = 0; i < n; i++) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(xs[i], ys[i], r, mPaint);
                    // This stub always makes the hole white at half the circle radius, while
                    // MPAndroidChart uses the set's own circle hole color and hole radius.
                    if (set.isDrawCircleHoleEnabled() && r > dp(1.5f)) {
                        mPaint.setColor(0xFFFFFFFF);
                        canvas.drawCircle(xs[i], ys[i], r / 2f, mPaint);
                    }
                }
            }
            if (values && set.isDrawValuesEnabled()) {
                textStyle(set.getValueTextSize(), set.getValueTextColor());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                float lift = (set.isDrawCirclesEnabled() ? dp(set.getCircleRadius()) : 0) + dp(3);
                for (int i = 0; i < n; i++) {
                    canvas.drawText(formatValue(set.getEntryForIndex(i).getY()), xs[i], ys[i] - lift, mTextPaint);
                }
            }
        }
    }

    private static Path linePath(LineDataSet.Mode mode, float[] xs, float[] ys) {
        Path path = new Path();
        int n = xs.length;
        path.moveTo(xs[0], ys[0]);
        for (int j = 1; j < n; j++) {
            // The bezier handles use the fixed CUBIC_INTENSITY of 0.2 and ignore any cubic
            // intensity set on the data set, which MPAndroidChart applies.
            if (mode == LineDataSet.Mode.CUBIC_BEZIER) {
                int pp = Math.max(j - 2, 0);
                int nx = Math.min(j + 1, n - 1);
                float prevDx = (xs[j] - xs[pp]) * CUBIC_INTENSITY;
                float prevDy = (ys[j] - ys[pp]) * CUBIC_INTENSITY;
                float curDx = (xs[nx] - xs[j - 1]) * CUBIC_INTENSITY;
                float curDy = (ys[nx] - ys[j - 1]) * CUBIC_INTENSITY;
                path.cubicTo(xs[j - 1] + prevDx, ys[j - 1] + prevDy, xs[j] - curDx, ys[j] - curDy, xs[j], ys[j]);
            } else if (mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = (xs[j - 1] + xs[j]) / 2f;
                path.cubicTo(mid, ys[j - 1], mid, ys[j], xs[j], ys[j]);
            } else if (mode == LineDataSet.Mode.STEPPED) {
                path.lineTo(xs[j], ys[j - 1]);
                path.lineTo(xs[j], ys[j]);
            } else {
                path.lineTo(xs[j], ys[j]);
            }
        }
        return path;
    }

    /**
     * Fills between the line and the axis bottom (or zero when the data crosses it).
     */
    private void drawFill(Canvas canvas, ILineDataSet set, Path line, float firstX, float lastX) {
        // This stub picks the fill line from the left axis alone, while MPAndroidChart asks the
        // set's fill formatter and uses the axis the set depends on.
        float fillValue;
        if (set.getYMax() > 0 && set.getYMin() < 0) {
            fillValue = 0f;
        } else if (set.getYMin() >= 0) {
            fillValue = mAxisLeft.getAxisMinimum();
        } else {
            fillValue = mAxisLeft.getAxisMaximum();
        }
        float fillY = yPos(fillValue, mAxisLeft);
        Path fill = new Path(line);
        fill.lineTo(lastX, fillY);
        fill.lineTo(firstX, fillY);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
            drawable.draw(canvas);
            canvas.restore();
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, mPaint);
            mPaint.setAlpha(255);
        }
    }
}
