/*
 * Dialog time-choose calendar that differs from NormalCalendarView only in its layout resource;
 * initHolder returns the base holder unchanged.
 */
package com.dorrerio.kernel.parents.uis.widgets.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dorrerio.kernel.parents.R;

public class DialogChooseCalendarView extends NormalCalendarView {

    public DialogChooseCalendarView(Context context) {
        super(context);
    }

    public DialogChooseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogChooseCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ViewHolder initHolder(View viewGroup) {
        // Returns exactly what the base builds, so holder setup for this dialog is the same as in
        // NormalCalendarView.
        ViewHolder holder = super.initHolder(viewGroup);
        return holder;
    }

    @Override
    protected int getCalendarLayout() {
        return R.layout.dialog_time_choose_calendar;
    }

}
