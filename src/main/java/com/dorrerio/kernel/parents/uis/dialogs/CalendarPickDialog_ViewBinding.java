/*
 * Binds CalendarPickDialog's calendarView to the required calendar_view under a root view. unbind
 * clears that field and may run only once.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.calender.DialogCalendarPickView;

public class CalendarPickDialog_ViewBinding implements Unbinder {
  private CalendarPickDialog target;

  public CalendarPickDialog_ViewBinding(CalendarPickDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CalendarPickDialog_ViewBinding(CalendarPickDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. Any layout
    // change to calendar_view must keep its type.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", DialogCalendarPickView.class);
  }

  @Override
  public void unbind() {
    CalendarPickDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
  }
}
