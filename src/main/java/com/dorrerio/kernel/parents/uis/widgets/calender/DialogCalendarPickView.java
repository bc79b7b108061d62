/*
 * Dialog date-picker calendar that reuses the base holder but always shows the month row and uses
 * the dialog_calendar_pick_calendar layout.
 */
package com.dorrerio.kernel.parents.uis.widgets.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dorrerio.kernel.parents.R;

public class DialogCalendarPickView extends NormalCalendarView {

    public DialogCalendarPickView(Context context) {
        super(context);
    }

    public DialogCalendarPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogCalendarPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ViewHolder initHolder(View viewGroup) {
        ViewHolder holder = super.initHolder(viewGroup);
        // Made visible right after the base holder is built, so the month row appears from the
        // start instead of waiting for an expand.
        holder.llMonth.setVisibility(VISIBLE);
        return holder;
    }

    @Override
    protected int getCalendarLayout() {
        return R.layout.dialog_calendar_pick_calendar;
    }
}
