/*
 * Week view that keeps SingleWeekView's drawing but always measures itself exactly mItemHeight
 * plus ScreenUtil.dp2px(8) tall. The incoming height spec is overwritten, so a parent cannot
 * shrink or stretch the row.
 */
package com.dorrerio.kernel.parents.uis.widgets.calender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.leo.afbaselibrary.utils.ScreenUtil;

public class GestureLineSingleWeekView extends SingleWeekView {

    private RectF gestureLineRectF = new RectF();
    protected Paint gestureLinePaint = new Paint();

    public GestureLineSingleWeekView(Context context) {
        super(context);
        gestureLinePaint.setColor(0xffd4d4d4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.EXACTLY;
        // For example, mItemHeight of 120 with dp2px(8) giving 24 yields exactly 144.
        int heightSize = mItemHeight + ScreenUtil.dp2px(8);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        // Width still comes from the parent's spec through getDefaultSize, and super.onMeasure is
        // not called.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

}
