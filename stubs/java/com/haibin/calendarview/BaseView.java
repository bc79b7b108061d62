// Stand-in for CalendarView (com.haibin.calendarview, not served): common part of the month and week views (paints, cell size, taps and swipes).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    CalendarDelegate mDelegate;
    protected List<Calendar> mItems = new ArrayList<>();
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public BaseView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSelectTextPaint, mSchemeTextPaint}) {
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
        }
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    void setup(CalendarDelegate delegate) {
        mDelegate = delegate;
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSelectTextPaint, mSchemeTextPaint}) {
            paint.setTextSize(delegate.dayTextSize);
        }
        mCurMonthTextPaint.setColor(delegate.curMonthTextColor);
        mOtherMonthTextPaint.setColor(delegate.otherMonthTextColor);
        mCurDayTextPaint.setColor(delegate.curDayTextColor);
        mSelectTextPaint.setColor(delegate.selectedTextColor);
        mSchemeTextPaint.setColor(delegate.schemeTextColor);
        mSelectedPaint.setColor(delegate.selectedThemeColor);
        mSchemePaint.setColor(delegate.schemeThemeColor);
        mItemHeight = delegate.itemHeight;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    /**
     * Called before each draw, once mItemWidth and mItemHeight are known.
     */
    protected void onPreviewHook() {
    }

    /**
     * true for a day the user cannot pick (outside the calendar's range).
     */
    protected boolean onCalendarIntercept(Calendar calendar) {
        // In this stub a day is intercepted only when it lies outside the range; the library
        // instead asks the app's calendar-intercept listener, if one is set.
        return mDelegate != null && !mDelegate.inRange(calendar);
    }

    protected boolean isSelected(Calendar calendar) {
        return mDelegate != null && calendar.equals(mDelegate.selected);
    }

    void computeItemWidth() {
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
    }

    /**
     * Selected cell first, then its mark, then the text, as the library does.
     */
    void drawCell(Canvas canvas, Calendar calendar, int x, int y) {
        boolean isSelected = isSelected(calendar);
        boolean hasScheme = calendar.hasScheme();
        if (hasScheme) {
            boolean drawnSelected = false;
            if (isSelected) {
                drawnSelected = drawSelected(canvas, calendar, x, y, true);
            }
            if (drawnSelected || !isSelected) {
                mSchemePaint.setColor(calendar.getSchemeColor() != 0 ? calendar.getSchemeColor() : mDelegate.schemeThemeColor);
                drawScheme(canvas, calendar, x, y);
            }
        } else if (isSelected) {
            drawSelected(canvas, calendar, x, y, false);
        }
        drawText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    abstract boolean drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    abstract void drawScheme(Canvas canvas, Calendar calendar, int x, int y);

    abstract void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /**
     * The day under the point, or null.
     */
    abstract Calendar getIndex(float x, float y);

    /**
     * Taps, horizontal swipes and vertical swipes are all resolved here in this stub; in the
     * library, paging between months and weeks is done by a view pager and expanding or shrinking
     * by CalendarLayout, not by the day view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDelegate == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float mx = Math.abs(event.getX() - mDownX);
                if (mx > mTouchSlop && mx > Math.abs(event.getY() - mDownY) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                if (Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop) {
                    Calendar calendar = getIndex(event.getX(), event.getY());
                    if (calendar != null) {
                        performClick();
                        mDelegate.calendarView.onDayClick(calendar);
                    }
                } else if (Math.abs(dx) > 3 * mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDelegate.calendarView.page(dx < 0 ? 1 : -1);
                } else if (Math.abs(dy) > 3 * mTouchSlop) {
                    mDelegate.calendarView.onVerticalSwipe(dy > 0);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
