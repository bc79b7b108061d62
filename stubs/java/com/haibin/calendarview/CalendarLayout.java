// Stand-in for CalendarView (com.haibin.calendarview, not served): vertical layout holding a CalendarView (first) and content; expand shows the month, shrink the week.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public static final int STATUS_EXPAND = 0;
    public static final int STATUS_SHRINK = 1;
    public static final int GESTURE_MODE_DEFAULT = 0;
    public static final int GESTURE_MODE_DISABLED = 2;

    private CalendarView mCalendarView;
    private int mDefaultStatus;
    private int mGestureMode;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    /**
     * default_status (expand/0 or shrink/1; shrink when absent) and gesture_mode (0 or 2) are
     * read from the layout by name.
     */
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String status = CalendarDelegate.raw(attrs, "default_status");
        mDefaultStatus = "expand".equals(status) || "0".equals(status) || "0x00000000".equals(status) ? STATUS_EXPAND : STATUS_SHRINK;
        mGestureMode = CalendarDelegate.integer(attrs, "gesture_mode", GESTURE_MODE_DEFAULT);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mCalendarView = find(this);
        if (mCalendarView != null) {
            mCalendarView.mParentLayout = this;
            mCalendarView.setMonthMode(mDefaultStatus == STATUS_EXPAND);
        }
    }

    private static CalendarView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
            if (child instanceof ViewGroup) {
                CalendarView found = find((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public boolean isExpand() {
        return mCalendarView == null || mCalendarView.isMonthMode();
    }

    public boolean expand() {
        return expand(0);
    }

    /**
     * Shows the month view; false when already expanded.
     */
    public boolean expand(int duration) {
        if (mCalendarView == null || mCalendarView.isMonthMode()) {
            return false;
        }
        mCalendarView.setMonthMode(true);
        return true;
    }

    public boolean shrink() {
        return shrink(0);
    }

    /**
     * Shows the week of the selected day; false when already shrunk.
     */
    public boolean shrink(int duration) {
        if (mCalendarView == null || !mCalendarView.isMonthMode()) {
            return false;
        }
        mCalendarView.setMonthMode(false);
        return true;
    }

    /**
     * 0 expanded, 1 shrunk; applied at once.
     */
    public void setmDefaultStatus(int status) {
        mDefaultStatus = status;
        if (status == STATUS_EXPAND) {
            expand(0);
        } else {
            shrink(0);
        }
    }

    /**
     * 0 lets a vertical swipe on the days expand/shrink the calendar, 2 turns that off.
     */
    public void setmGestureMode(int gestureMode) {
        mGestureMode = gestureMode;
    }

    boolean isGestureEnabled() {
        return mGestureMode == GESTURE_MODE_DEFAULT;
    }
}
