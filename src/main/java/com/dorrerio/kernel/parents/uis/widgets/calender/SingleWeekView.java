/*
 * Week-row counterpart of SingleMonthView, using the same paints, sizes and drawing steps. The
 * library passes each cell an x offset but no y, so every vertical position is measured from the
 * top of the row.
 */
package com.dorrerio.kernel.parents.uis.widgets.calender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class SingleWeekView extends WeekView {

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
    private Paint mTextPaint = new Paint();
    private Paint mSchemeBasicPaint = new TextPaint();
    private Paint mDisablePaint = new Paint();
    private int mH;

    private float mCircleRadius;
    private int mPadding;
    private float mSchemeBaseLine;

    public SingleWeekView(Context context) {
        super(context);

        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(0xff46b456);
        mRingPaint.setStyle(Paint.Style.FILL);

        mDisablePaint.setColor(0xff9f9f9f);
        mDisablePaint.setAntiAlias(true);
        // This width and the 18 dp inset in mH shape the stroke over intercepted days.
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
        // Badge text baseline below the padding: circle radius minus the font descent, plus half
        // the font height, plus 1 dp, using the scheme paint's metrics.
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 +
                dipToPx(getContext(), 1);
    }

    @Override
    protected void onPreviewHook() {
        // With 120 by 90 px cells, 90/6*2 = 30 and 90/5*2 = 36, since the division truncates
        // before doubling.
        mRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        mRingRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 14));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Fixed 13 dp disc centred in the cell; its y is half the item height because the row
        // starts at 0.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, dipToPx(getContext(), 13), mRingPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // 1 dp above the library's text baseline, with no row offset.
        final float baselineY = mTextBaseLine - dipToPx(getContext(), 1.0f);
        final int cx = x + mItemWidth / 2;

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint );
        } else {
            // Today's paint wins over the current-month paint, which wins over the other-month
            // paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

        if (hasScheme) {
            // Badge in the top-right corner; its text uses mTextPaint set to the day's scheme
            // color.
            canvas.drawCircle(x + mItemWidth - mPadding - mCircleRadius / 2, mPadding + mCircleRadius, mCircleRadius, mSchemeBasicPaint);
            mTextPaint.setColor(calendar.getSchemeColor());
            canvas.drawText(calendar.getScheme(), x + mItemWidth - mPadding - mCircleRadius, mPadding + mSchemeBaseLine, mTextPaint);
        }
        if (onCalendarIntercept(calendar)) {
            // Diagonal strike inset by mH from each edge of the cell.
            canvas.drawLine(x + mH, mH, x + mItemWidth - mH, mItemHeight - mH, mDisablePaint);
        }
    }

    private static int dipToPx(Context context, float dip) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: density 2.0
        // and 8 dp give 16.5, stored as 16.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {

    }
}
