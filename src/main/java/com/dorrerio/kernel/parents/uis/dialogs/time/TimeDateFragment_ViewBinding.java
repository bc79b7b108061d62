/*
 * Assigns a TimeDateFragment's calendar field from R.id.calendar_view under the given root. It
 * throws if the view is missing or is not a DialogChooseCalendarView. unbind clears the field and
 * throws on a second call.
 */
package com.dorrerio.kernel.parents.uis.dialogs.time;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.calender.DialogChooseCalendarView;

public class TimeDateFragment_ViewBinding implements Unbinder {
  private TimeDateFragment target;

  @UiThread
  public TimeDateFragment_ViewBinding(TimeDateFragment target, View source) {
    this.target = target;

    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", DialogChooseCalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeDateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
  }
}
