/*
 * Month view that keeps SingleMonthView's drawing but measures itself ScreenUtil.dp2px(8) taller
 * than mHeight whenever mLineCount is non-zero. In that case onMeasure ignores the parent's height
 * spec; it uses that spec unchanged only when mLineCount is 0.
 */
package com.dorrerio.kernel.parents.uis.widgets.calender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.leo.afbaselibrary.utils.ScreenUtil;

public class GestureLineSingleMonthView extends SingleMonthView {

    private RectF gestureLineRectF = new RectF();
    protected Paint gestureLinePaint = new Paint();

    public GestureLineSingleMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeightMeasureSpec;
        // For example, mHeight of 600 with dp2px(8) giving 24 makes the spec EXACTLY 624.
        // getDefaultSize below then returns 624 whatever the parent offered.
        if (mLineCount != 0) {
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight + ScreenUtil.dp2px(8), MeasureSpec.EXACTLY);
        } else {
            newHeightMeasureSpec = heightMeasureSpec;
        }
        // Width follows the parent's spec through getDefaultSize. No super.onMeasure call is made,
        // so this setMeasuredDimension is the only measurement.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), newHeightMeasureSpec));
    }

}
