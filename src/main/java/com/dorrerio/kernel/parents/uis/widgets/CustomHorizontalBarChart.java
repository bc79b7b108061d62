/*
 * Draws a horizontal bar chart in a custom View: one row per entity, stacked upward from the
 * bottom of the plot, with a name label left of each row, vertical value grid lines labelled along
 * the bottom, and optional limit lines drawn over the bars. The constructor reads the value range
 * and all styling from XML attributes and then builds the paints from those fields, so
 * initAttributes must run before initPaint. Data arrives later through the setters, and each
 * setter calls invalidate. On every pass, onDraw recomputes the whole layout from the current view
 * size. Values map linearly to x, and value 0 always falls on the left edge of the plot.
 */
package com.dorrerio.kernel.parents.uis.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomHorizontalBarChart extends View {

    /**
     * Value range of the axis in data units, not pixels. checkYValue requires yEnd != yStart and a
     * yInterval whose sign points from yStart toward yEnd.
     */
    private float yEnd;
    private float yStart;
    private float yInterval;

    private int xTextColor;
    private int xTextSize;
    private TextPaint xTextPaint;
    /**
     * Gap in pixels between the name labels and the plot's left edge. It is also used as the gap
     * between a limit line and its text.
     */
    private int xTextMargin;

    private int yTextColor;
    private int yTextSize;
    private TextPaint yTextPaint;
    private int yTextMargin;

    private int barColor;
    private Paint barPaint;
    /**
     * Fraction of each row's height that its bar fills, clamped to 0..1 when read.
     */
    private float barWidthPercent;

    /**
     * Horizontal lines through the centre of each row, on by default.
     */
    private int xLineColor;
    private int xLineWidth;
    private int xLineDash;
    private int xLineGap;
    private boolean xLineEnable;
    private boolean xLineDashEnable;
    private Paint xLinePaint;
    private DashPathEffect xLineDashPath;

    /**
     * Horizontal base line along the bottom edge of the plot, off by default.
     */
    private int xZeroColor;
    private int xZeroWidth;
    private int xZeroDash;
    private int xZeroGap;
    private boolean xZeroEnable;
    private boolean xZeroDashEnable;
    private Paint xZeroPaint;
    private DashPathEffect xZeroDashPath;

    /**
     * Vertical grid lines at each interval step across the value range, on by default.
     */
    private int yLineColor;
    private int yLineWidth;
    private int yLineDash;
    private int yLineGap;
    private boolean yLineEnable;
    private boolean yLineDashEnable;
    private Paint yLinePaint;
    private DashPathEffect yLineDashPath;

    /**
     * Vertical zero axis at the plot's left edge with a "0" label, off by default. When it is on,
     * the grid line at value 0 is skipped.
     */
    private int yZeroColor;
    private int yZeroWidth;
    private int yZeroDash;
    private int yZeroGap;
    private boolean yZeroEnable;
    private boolean yZeroDashEnable;
    private Paint yZeroPaint;
    private DashPathEffect yZeroDashPath;

    /**
     * Shared by all limit lines. onDraw resets its colour and dash, and the text paint's colour
     * and size, for each line before drawing it.
     */
    private Paint limitLinePaint;
    private TextPaint limitTextPaint;

    /**
     * Held by reference, not copied, so changes the caller makes to these lists show up on the
     * next redraw. Null means no data.
     */
    private List<CustomHorizontalBarChartEntity> values;
    private List<CustomHorizontalBarChartLimitLine> limitLines;

    public CustomHorizontalBarChart(Context context) {
        this(context, null);
    }

    public CustomHorizontalBarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHorizontalBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes must be read first, because initPaint builds colours, stroke widths and dash
        // effects from the fields that initAttributes fills.
        initAttributes(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The widest entity name is reserved to the left of the plot. Half the widest formatted
        // entity value is kept free on the right, matching the overhang of a label centred on a
        // grid line.
        float xTextMaxWidth = getXTextMaxWidth(xTextPaint);
        float yTextMaxWidth = getYTextMaxWidth(yTextPaint);
        float xTextHeight = getTextHeight(xTextPaint);
        float yTextHeight = getTextHeight(yTextPaint);

        // These locals are pixel bounds of the plot area and shadow the fields of the same names,
        // which hold the value range. Below, this.yStart and this.yEnd always mean data values.
        float xStart = getPaddingLeft() + xTextMaxWidth + xTextMargin;
        float yStart = getPaddingTop();
        float xEnd = getWidth() - getPaddingRight() - yTextMaxWidth / 2;
        // A strip of one text height plus yTextMargin is left at the bottom for the value labels.
        float yEnd = getHeight() - getPaddingBottom() - yTextHeight - yTextMargin;

        float xValueLineStart = xStart;

        // Bottom of the content area; value labels are centred in the band of one text height just
        // above it.
        float y = getHeight() - getPaddingBottom();
        float xWidth = (xEnd - xStart);
        float yHeight = (yEnd - yStart);

        float xTotal = xWidth;
        float valuesSize = getValuesSize();
        // Each entity gets an equal share of the plot height, so 300 px and 3 entities give 100 px
        // rows. With no entities this divides by zero, but the result is only read inside the
        // valuesSize > 0 blocks.
        float xInterval = yHeight / valuesSize;

        if (xZeroEnable) {
            // The path effect is set again on every draw, and null makes the line solid when
            // dashing is off.
            xZeroPaint.setPathEffect(xZeroDashEnable ? xZeroDashPath : null);
            canvas.drawLine(xValueLineStart, yEnd, xEnd, yEnd, xZeroPaint);
        }

        if (valuesSize > 0) {
            xLinePaint.setPathEffect(xLineDashEnable ? xLineDashPath : null);
            for (int i = 0; i < valuesSize; ++i) {
                // Row i is centred in its band, counting upward from the bottom, so the first
                // entity is lowest. With yEnd 400 and 100 px rows, entities 0, 1 and 2 sit at y
                // 350, 250 and 150.
                float finalY = yEnd - xInterval / 2 - i * xInterval;
                if (xLineEnable) {
                    canvas.drawLine(xValueLineStart, finalY, xEnd, finalY, xLinePaint);
                }
                CustomHorizontalBarChartEntity entity = values.get(i);
                String text = entity.getName();
                float xTextWidth = TextUtils.isEmpty(text) ? 0 : xTextPaint.measureText(text);
                // The name is right-aligned so that it ends xTextMargin left of the plot. Passing
                // finalY plus half a text height makes getBaseLine centre the text on the row
                // line.
                canvas.drawText(CommonUtil.getNoneNullStr(text), xValueLineStart - xTextMargin - xTextWidth, getBaseLine(finalY + xTextHeight / 2, true, xTextPaint), xTextPaint);
            }
        }

        if (yZeroEnable) {
            yZeroPaint.setPathEffect(yZeroDashEnable ? yZeroDashPath : null);
            canvas.drawLine(xValueLineStart, yStart, xValueLineStart, yEnd, yZeroPaint);
            String text = "0";
            float xTextWidth = TextUtils.isEmpty(text) ? 0 : yTextPaint.measureText(text);
            // The "0" label is centred under the zero axis, in the bottom label band.
            canvas.drawText(CommonUtil.getNoneNullStr(text), xValueLineStart - xTextWidth / 2, getBaseLine(y, true, yTextPaint), yTextPaint);
        }

        // The range end is rounded outward to a whole number of intervals so the last grid line
        // lands on a step. Start 0, end 95 and interval 10 give ceil(9.5) = 10 steps, so the end
        // becomes 100. A descending range works the same way: start 100, end 0 and interval -10
        // give 0.
        float realYEnd = this.yStart + (int) Math.ceil((this.yEnd - this.yStart) / this.yInterval) * this.yInterval;
        // The larger magnitude of the two ends maps to the full plot width. With a total of 100
        // over 400 px, a value of 25 lands 100 px right of the axis.
        float realYTotal = Math.max(Math.abs(this.yStart), Math.abs(realYEnd));

        if (yLineEnable) {
            yLinePaint.setPathEffect(yLineDashEnable ? yLineDashPath : null);
            float yRealEnd = this.yStart;
            // Grid lines start at yStart and step by yInterval up to realYEnd inclusive; start
            // 0, end 95 and interval 10 give 0, 10, ..., 100.
            while (this.yInterval > 0 ? yRealEnd <= realYEnd : yRealEnd >= realYEnd) {
                float finalX = xValueLineStart + xTotal * yRealEnd / realYTotal;
                // When the zero axis is on, it has already drawn the line and the "0" label for
                // value 0, so the grid skips that exact value.
                if (!yZeroEnable || yRealEnd != 0) {
                    canvas.drawLine(finalX, yStart, finalX, yEnd, yLinePaint);
                    String text = CommonUtil.getMayOneFloat(yRealEnd);
                    float yTextWidth = TextUtils.isEmpty(text) ? 0 : yTextPaint.measureText(text);
                    canvas.drawText(CommonUtil.getNoneNullStr(text), finalX - yTextWidth / 2, getBaseLine(y, true, yTextPaint), yTextPaint);
                }
                yRealEnd += this.yInterval;
            }
        }

        if (valuesSize > 0) {
            // Bars are barWidthPercent of the row height and centred on the row line. The default
            // 0.33333 on a 100 px row gives a bar about 33 px thick.
            float barWidth = xInterval * barWidthPercent;
            for (int i = 0; i < valuesSize; ++i) {
                CustomHorizontalBarChartEntity entity = values.get(i);
                float finalY = yEnd - xInterval / 2 - i * xInterval;
                float finalX = xValueLineStart + xTotal * entity.getValue() / realYTotal;
                // Each bar runs from the zero axis to the entity's value. It is drawn after the
                // grid lines, so it covers them.
                canvas.drawRect(xValueLineStart, finalY - barWidth / 2, finalX, finalY + barWidth / 2, barPaint);
            }
        }

        // Limit lines come last, so they draw over the bars. Each line resets the shared paints,
        // so a line without a dash effect is drawn solid.
        if (limitLines != null && limitLines.size() > 0) {
            for (CustomHorizontalBarChartLimitLine limitLine : limitLines) {
                limitLinePaint.setPathEffect(limitLine.dashPathEffect);
                limitLinePaint.setColor(limitLine.lineColor);
                float finalX = xValueLineStart + xTotal * limitLine.value / realYTotal;
                canvas.drawLine(finalX, yStart, finalX, yEnd, limitLinePaint);

                limitTextPaint.setColor(limitLine.textColor);
                limitTextPaint.setTextSize(limitLine.textSize);

                String text = limitLine.name;
                float textWidth = TextUtils.isEmpty(text) ? 0 : limitTextPaint.measureText(text);
                // The text goes right of the line when it fits before xEnd with a margin,
                // otherwise left of it. With 50 px of room, text 60 px wide and a margin of 6, the
                // test 50 > 66 fails and the text is drawn on the left.
                float textX = xEnd - finalX > textWidth + xTextMargin ? finalX + xTextMargin : finalX - textWidth - xTextMargin;
                // Passing false places the text in a band of one text height that starts at the
                // top of the plot.
                canvas.drawText(CommonUtil.getNoneNullStr(text), textX, getBaseLine(yStart, false, limitTextPaint), limitTextPaint);
            }
        }
    }

    public void clearValues() {
        // Null makes getValuesSize and both label widths 0, so the chart draws no rows and the
        // left label space collapses.
        values = null;
        invalidate();
    }

    public void setValues(List<CustomHorizontalBarChartEntity> values) {
        this.values = values;
        invalidate();
    }

    public void clearLimitLines() {
        limitLines = null;
        invalidate();
    }

    public void setLimitLines(List<CustomHorizontalBarChartLimitLine> limitLines) {
        this.limitLines = limitLines;
        invalidate();
    }

    public void addLimitLine(CustomHorizontalBarChartLimitLine limitLine) {
        // The list is created lazily. If setLimitLines supplied it, the new line is added to that
        // caller's own list.
        if (limitLines == null) {
            limitLines = new ArrayList<>();
        }
        limitLines.add(limitLine);
        invalidate();
    }

    /**
     * Replaces every limit line with the given one. Clearing an existing list also empties any
     * list passed earlier to setLimitLines.
     */
    public void setLimitLine(CustomHorizontalBarChartLimitLine limitLine) {
        if (limitLines == null) {
            limitLines = new ArrayList<>();
        } else {
            limitLines.clear();
        }
        limitLines.add(limitLine);
        invalidate();
    }

    /**
     * Returns a baseline that centres the text in a band one text height tall. The band ends at
     * the given y when isContent is true and starts at it when false.
     */
    private float getBaseLine(float contentCenterY, boolean isContent, TextPaint textPaint) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        float baseCenterY;
        if (isContent) {
            baseCenterY = contentCenterY - Math.abs(fontMetrics.bottom - fontMetrics.top) / 2;
            // A baseline b puts the ascent-to-descent midpoint at b + (descent - |ascent|) / 2.
            // Solving that for the band centre gives this expression.
            return baseCenterY + (Math.abs(textPaint.ascent()) - textPaint.descent()) / 2;
        } else {
            baseCenterY = contentCenterY + Math.abs(fontMetrics.bottom - fontMetrics.top) / 2;
            return baseCenterY + (Math.abs(textPaint.ascent()) - textPaint.descent()) / 2;
        }
    }

    /**
     * Returning a float keeps the row-height division in onDraw in floating point.
     */
    private float getValuesSize() {
        return values == null ? 0 : values.size();
    }

    /**
     * Full font height from top to bottom, used as the band size when placing labels.
     */
    private float getTextHeight(TextPaint textPaint) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return fontMetrics.bottom - fontMetrics.top;
    }

    private float getXTextMaxWidth(TextPaint textPaint) {
        float maxWidth = 0;
        if (CommonUtil.isNotEmpty(values)) {
            for (CustomHorizontalBarChartEntity entity : values) {
                // Null or empty names are skipped, matching onDraw, which measures them as zero
                // width.
                if (!TextUtils.isEmpty(entity.getName())) {
                    maxWidth = Math.max(textPaint.measureText(entity.getName()), maxWidth);
                }
            }
        }

        return maxWidth;
    }

    private float getYTextMaxWidth(TextPaint textPaint) {
        float maxWidth = 0;
        if (CommonUtil.isNotEmpty(values)) {
            for (CustomHorizontalBarChartEntity entity : values) {
                // This measures the formatted bar values, not the grid labels, to size the
                // right-hand margin.
                maxWidth = Math.max(textPaint.measureText(CommonUtil.getMayOneFloat(entity.getValue())), maxWidth);
            }
        }

        return maxWidth;
    }

    private void initPaint() {
        xTextPaint = new TextPaint();
        xTextPaint.setAntiAlias(true);
        xTextPaint.setDither(true);
        xTextPaint.setColor(xTextColor);
        xTextPaint.setTextSize(xTextSize);

        yTextPaint = new TextPaint();
        yTextPaint.setAntiAlias(true);
        yTextPaint.setDither(true);
        yTextPaint.setColor(yTextColor);
        yTextPaint.setTextSize(yTextSize);

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setDither(true);
        barPaint.setColor(barColor);

        xLinePaint = new Paint();
        xLinePaint.setAntiAlias(true);
        xLinePaint.setDither(true);
        xLinePaint.setColor(xLineColor);
        xLinePaint.setStrokeWidth(xLineWidth);
        xLineDashPath = new DashPathEffect(new float[]{xLineDash, xLineGap}, 0);

        xZeroPaint = new Paint();
        xZeroPaint.setAntiAlias(true);
        xZeroPaint.setDither(true);
        xZeroPaint.setColor(xZeroColor);
        xZeroPaint.setStrokeWidth(xZeroWidth);
        xZeroDashPath = new DashPathEffect(new float[]{xZeroDash, xZeroGap}, 0);

        yLinePaint = new Paint();
        yLinePaint.setAntiAlias(true);
        yLinePaint.setDither(true);
        yLinePaint.setColor(yLineColor);
        yLinePaint.setStrokeWidth(yLineWidth);
        yLineDashPath = new DashPathEffect(new float[]{yLineDash, yLineGap}, 0);

        yZeroPaint = new Paint();
        yZeroPaint.setAntiAlias(true);
        yZeroPaint.setDither(true);
        yZeroPaint.setColor(yZeroColor);
        yZeroPaint.setStrokeWidth(yZeroWidth);
        yZeroDashPath = new DashPathEffect(new float[]{yZeroDash, yZeroGap}, 0);

        limitLinePaint = new Paint();
        limitLinePaint.setAntiAlias(true);
        limitLinePaint.setDither(true);
        // Limit lines are drawn 1 dp wide. Their colour and dash come from each limit line at draw
        // time.
        limitLinePaint.setStrokeWidth(ScreenUtil.dp2px(1));

        limitTextPaint = new TextPaint();
        limitTextPaint.setAntiAlias(true);
        limitTextPaint.setDither(true);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // The defaults below apply when an attribute is absent from both the XML and the style.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomHorizontalBarChart, defStyleAttr, 0);
        yEnd = typedArray.getFloat(R.styleable.CustomHorizontalBarChart_y_end_value, 100);
        yStart = typedArray.getFloat(R.styleable.CustomHorizontalBarChart_y_start_value, 0);
        yInterval = typedArray.getFloat(R.styleable.CustomHorizontalBarChart_y_interval_value, 10);
        // The check runs right after the range is read, so an invalid range throws out of the
        // constructor.
        checkYValue();

        barColor = typedArray.getColor(R.styleable.CustomHorizontalBarChart_bar_color, ContextCompat.getColor(getContext(), R.color.colorAccent));
        barWidthPercent = typedArray.getFloat(R.styleable.CustomHorizontalBarChart_bar_width_percent, 0.33333f);
        // Clamping keeps a bar from exceeding its row or having a negative thickness.
        barWidthPercent = Math.min(barWidthPercent, 1);
        barWidthPercent = Math.max(barWidthPercent, 0);

        xTextSize = typedArray.getDimensionPixelSize(R.styleable.CustomHorizontalBarChart_x_text_size, ScreenUtil.sp2px(10));
        xTextColor = typedArray.getColor(R.styleable.CustomHorizontalBarChart_x_text_color, ContextCompat.getColor(getContext(), R.color.text_color_gray));
        xTextMargin = typedArray.getDimensionPixelSize(R.styleable.CustomHorizontalBarChart_x_text_margin, ScreenUtil.dp2px(6));

        yTextSize = typedArray.getDimensionPixelSize(R.styleable.CustomHorizontalBarChart_y_text_size, ScreenUtil.sp2px(10));
        yTextColor = typedArray.getColor(R.styleable.CustomHorizontalBarChart_y_text_color, ContextCompat.getColor(getContext(), R.color.text_color_gray));
        yTextMargin = typedArray.getDimensionPixelSize(R.styleable.CustomHorizontalBarChart_y_text_margin, ScreenUtil.dp2px(6));

        xLineColor = typedArray.getColor(R.styleable.CustomHorizontalBarChart_x_line_color, ContextCompat.getColor(getContext(), R.color.text_color_gray));
        xLineWidth = typedArray.getDimensionPixelSize(R.styleable.CustomHorizontalBarChart_x_line_width, ScreenUtil.dp2px(0.5f));
        xLineDash = typedArray.getDimensionPixelSize(R.styleable.CustomHorizontalBarChart_x_line_dash, ScreenUtil.dp2px(3));
        xLineGap = typedArray.getDimensionPixelSize(R.styleable.CustomHorizontalBarChart_x_line_gap, ScreenUtil.dp2px(1));
        xLineEnable = typedArray.getBoolean(R.styleable.CustomHorizontalBarChart_x_line_enable, true);
        xLineDashEnable = typedArray.getBoolean(R.styleable.CustomHorizontalBarChart_x_line_dash_enable, false);

        xLineColor = typedArray.getColor(R.styleable.CustomHorizontalBarChart_x_line_color, ContextCompat.getColor(getContext(), R.color.text_color_gray));
        xLineWidth = typedArray.getDimensionPixelSize(R.styleable.CustomHorizontalBarChart_x_line_width, ScreenUtil.dp2px(0.5f));
        xLineDash = typedArray.getDimensionPixelSize(R.styleable.CustomHorizontalBarChart_x_line_dash, ScreenUtil.dp2px(3));
        xLineGap = typedArray.getDimensionPixelSize(R.styleable.CustomHorizontalBarChart_x_line_gap, ScreenUtil.dp2px(1));
        xLineEnable = typedArray.getBoolean(R.styleable.CustomHorizontalBarChart_x_line_enable, true);
        xLineDashEnable = typedArray.getBoolean(R.styleable.CustomHorizontalBarChart_x_line_dash_enable, false);

        xZeroColor = typedArray.getColor(R.styleable.CustomHorizontalBarChart_x_zero_color, ContextCompat.getColor(getContext(), R.color.text_color_gray));
        xZeroWidth = typedArray.getDimensionPixelSize(R.styleable.CustomHorizontalBarChart_x_zero_width, ScreenUtil.dp2px(0.5f));
        xZeroDash = typedArray.getDimensionPixelSize(R.styleable.CustomHorizontalBarChart_x_zero_dash, ScreenUtil.dp2px(3));
        xZeroGap = typedArray.getDimensionPixelSize(R.styleable.CustomHorizontalBarChart_x_zero_gap, ScreenUtil.dp2px(1));
        // Both zero lines default to off, unlike the grid lines, which default to on.
        xZeroEnable = typedArray.getBoolean(R.styleable.CustomHorizontalBarChart_x_zero_enable, false);
        xZeroDashEnable = typedArray.getBoolean(R.styleable.CustomHorizontalBarChart_x_zero_dash_enable, false);

        yLineColor = typedArray.getColor(R.styleable.CustomHorizontalBarChart_y_line_color, ContextCompat.getColor(getContext(), R.color.text_color_gray));
        yLineWidth = typedArray.getDimensionPixelSize(R.styleable.CustomHorizontalBarChart_y_line_width, ScreenUtil.dp2px(0.5f));
        yLineDash = typedArray.getDimensionPixelSize(R.styleable.CustomHorizontalBarChart_y_line_dash, ScreenUtil.dp2px(3));
        yLineGap = typedArray.getDimensionPixelSize(R.styleable.CustomHorizontalBarChart_y_line_gap, ScreenUtil.dp2px(1));
        yLineEnable = typedArray.getBoolean(R.styleable.CustomHorizontalBarChart_y_line_enable, true);
        yLineDashEnable = typedArray.getBoolean(R.styleable.CustomHorizontalBarChart_y_line_dash_enable, false);

        yZeroColor = typedArray.getColor(R.styleable.CustomHorizontalBarChart_y_zero_color, ContextCompat.getColor(getContext(), R.color.text_color_gray));
        yZeroWidth = typedArray.getDimensionPixelSize(R.styleable.CustomHorizontalBarChart_y_zero_width, ScreenUtil.dp2px(0.5f));
        yZeroDash = typedArray.getDimensionPixelSize(R.styleable.CustomHorizontalBarChart_y_zero_dash, ScreenUtil.dp2px(3));
        yZeroGap = typedArray.getDimensionPixelSize(R.styleable.CustomHorizontalBarChart_y_zero_gap, ScreenUtil.dp2px(1));
        yZeroEnable = typedArray.getBoolean(R.styleable.CustomHorizontalBarChart_y_zero_enable, false);
        yZeroDashEnable = typedArray.getBoolean(R.styleable.CustomHorizontalBarChart_y_zero_dash_enable, false);

        // The TypedArray goes back for reuse here and must not be read afterwards.
        typedArray.recycle();
    }

    private void checkYValue() {
        // Rejects an empty range and any interval that is zero or points away from yEnd. Either
        // would stop the grid loop in onDraw from ever reaching its end and make the step count
        // divide by zero or go negative. Start 0 and end 100 need a positive interval; start 100
        // and end 0 need a negative one, such as -10.
        if (yEnd == yStart) {
            throw new IllegalArgumentException("yEnd and yStart cannot be the same");
        }
        if (yEnd > yStart) {
            if (yInterval <= 0) {
                throw new IllegalArgumentException("yInterval must be greater than zero");
            }
        }
        if (yEnd < yStart) {
            if (yInterval >= 0) {
                throw new IllegalArgumentException("yInterval must be less than zero");
            }
        }
    }

    /**
     * 柱状图实体
     */
    public static class CustomHorizontalBarChartEntity {

        /**
         * The row's label, drawn left of the plot. It may be null or empty, in which case it is
         * measured as zero width.
         */
        private String name;
        /**
         * Mapped to x in proportion to the chart's largest range magnitude, with 0 on the left
         * edge of the plot.
         */
        private float value;

        public CustomHorizontalBarChartEntity(String name, float value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }

    /**
     * 限值线实体
     */
    public static class CustomHorizontalBarChartLimitLine {

        /**
         * Text drawn beside the line near the top of the plot. Only the last two constructors set
         * it.
         */
        private String name;
        /**
         * Position in data units, mapped to x the same way as bar values.
         */
        private float value;
        private int lineColor;
        /**
         * Text colour and size stay 0 when the first two constructors are used.
         */
        private int textColor;
        private int textSize;
        /**
         * Null gives a solid line, because onDraw sets the shared paint's path effect to this
         * value for every line.
         */
        private DashPathEffect dashPathEffect;

        public CustomHorizontalBarChartLimitLine(float value, int lineColor) {
            this.value = value;
            this.lineColor = lineColor;
        }

        public CustomHorizontalBarChartLimitLine(float value, int lineColor, DashPathEffect dashPathEffect) {
            this.value = value;
            this.lineColor = lineColor;
            this.dashPathEffect = dashPathEffect;
        }

        public CustomHorizontalBarChartLimitLine(String name, float value, int lineColor, int textColor, int textSize) {
            this.name = name;
            this.value = value;
            this.lineColor = lineColor;
            this.textColor = textColor;
            this.textSize = textSize;
        }

        public CustomHorizontalBarChartLimitLine(String name, float value, int lineColor, DashPathEffect dashPathEffect, int textColor, int textSize) {
            this.name = name;
            this.value = value;
            this.lineColor = lineColor;
            this.dashPathEffect = dashPathEffect;
            this.textColor = textColor;
            this.textSize = textSize;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public int getLineColor() {
            return lineColor;
        }

        public void setLineColor(int lineColor) {
            this.lineColor = lineColor;
        }

        public DashPathEffect getDashPathEffect() {
            return dashPathEffect;
        }

        public void setDashPathEffect(DashPathEffect dashPathEffect) {
            this.dashPathEffect = dashPathEffect;
        }

        public int getTextColor() {
            return textColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public int getTextSize() {
            return textSize;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }
    }
}
