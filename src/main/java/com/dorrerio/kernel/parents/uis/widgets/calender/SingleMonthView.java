/*
 * Draws each day cell of a month grid for the calendar library. The constructor prepares paints
 * and dp-based sizes, and onPreviewHook derives per-cell radii and the selected text size once the
 * cell dimensions are known. onDrawSelected paints a filled disc behind the selected day.
 * onDrawText draws the day number, a corner badge for days with a scheme, and a diagonal stroke
 * across days that onCalendarIntercept rejects.
 */
package com.dorrerio.kernel.parents.uis.widgets.calender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class SingleMonthView extends MonthView {
    /**
     * 当前日期选中背景圆圈
     */
    private Paint mRingPaint = new Paint();
/**
 * 圆圈半径
 */
    private int mRadius;
/**
 * 日期内圆圈半径
 */
    private int mRingRadius;

private Paint mTextPaint = new TextPaint();
private Paint mSchemeBasicPaint = new Paint();
    private Paint mDisablePaint = new Paint();
private int mH;
    private float mCircleRadius;
    private int mPadding;
    private float mSchemeBaseLine;
    public SingleMonthView(Context context) {
        super(context);


        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(0xff46b456);
        mRingPaint.setStyle(Paint.Style.FILL);

        mDisablePaint.setColor(0xff9f9f9f);
        mDisablePaint.setAntiAlias(true);
        // This stroke width and the 18 dp inset in mH shape the diagonal line drawn over
        // intercepted days.
        mDisablePaint.setStrokeWidth(dipToPx(context, 2));
        mDisablePaint.setFakeBoldText(true);
        mH = dipToPx(context, (float) 18);

        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);
        mSchemeBasicPaint.setColor(0xffffffff);
        mCircleRadius = dipToPx(getContext(), 7);
        mPadding = dipToPx(getContext(), 7);
        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        // Badge text baseline below the top padding, taken from the scheme paint's metrics: the
        // circle radius, minus the font descent, plus half the font's full height, plus 1 dp.
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 +
                dipToPx(getContext(), 1);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division truncates before doubling: with a 100 px short side, 100/6*2 = 32 and
        // 100/5*2 = 40.
        mRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        mRingRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 14));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The disc has a fixed 13 dp radius centred in the cell, independent of the radii computed
        // in onPreviewHook.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, dipToPx(getContext(), 13), mRingPaint);
        return true;
    }

    protected CharSequence getDrawText(int month, int day) {
        CharSequence text;

        // For day 1, the text is the month followed by the month character, with the digits sized
        // to 10 dp by the span; month 12, for example, gets a span over the first two characters.
        if (day == 1) {
            String monthText = String.valueOf(month);
            text = new SpannableString(String.format("%s月", monthText));
            ((SpannableString) text).setSpan(new AbsoluteSizeSpan(10, true),
            0, monthText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            text = String.valueOf(day);
        }
        return text;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Drawn 1 dp above the library's baseline, shifted down by the cell's top y.
        final float baselineY = mTextBaseLine + y - dipToPx(getContext(),1.0f);
        final int cx = x + mItemWidth / 2;

        CharSequence item = String.valueOf(calendar.getDay());
        if (isSelected){
            canvas.drawText(item,0,item.length(),cx,baselineY,mSelectTextPaint);
        }else {
            // Paint priority is today's paint first, then the current-month paint, then the paint
            // for days outside the month.
            canvas.drawText(item,0,item.length(),cx,baselineY, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

        if (hasScheme) {
            // Badge circle near the top-right corner, its centre mPadding plus the radius below
            // the cell top. The text is drawn with mTextPaint recoloured to the day's scheme
            // color.
            canvas.drawCircle(x + mItemWidth - mPadding - mCircleRadius / 2, y + mPadding + mCircleRadius, mCircleRadius, mSchemeBasicPaint);
            mTextPaint.setColor(calendar.getSchemeColor());
            canvas.drawText(calendar.getScheme(), x + mItemWidth - mPadding - mCircleRadius, y + mPadding + mSchemeBaseLine, mTextPaint);
        }
        if (onCalendarIntercept(calendar)) {
            // Diagonal from top-left to bottom-right, inset by mH on every side.
            canvas.drawLine(x + mH, y + mH, x + mItemWidth - mH, y + mItemHeight - mH, mDisablePaint);
        }
    }
    private static int dipToPx(Context context, float dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 7 dp gives
        // 19.25 + 0.5 = 19.75, stored as 19.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }
}
