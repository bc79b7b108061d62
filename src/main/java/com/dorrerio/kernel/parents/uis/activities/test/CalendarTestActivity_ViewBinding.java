/*
 * Binds the calendar demo's single calendar view to its field and clears it on unbind. The
 * one-argument constructor looks the view up from the window's decor view. A second unbind throws
 * IllegalStateException.
 */
package com.dorrerio.kernel.parents.uis.activities.test;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.calender.NormalCalendarView;

public class CalendarTestActivity_ViewBinding implements Unbinder {
    private CalendarTestActivity target;

    public CalendarTestActivity_ViewBinding(CalendarTestActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public CalendarTestActivity_ViewBinding(CalendarTestActivity target, View source) {
        this.target = target;

        // Throws if calendar_view is missing or is not a NormalCalendarView.
        target.calendarView = Utils.findRequiredViewAsType(source,
                R.id.calendar_view, "field 'calendarView'", NormalCalendarView.class);
    }

    @Override
    public void unbind() {
        CalendarTestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calendarView = null;
    }
}
