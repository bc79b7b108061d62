/*
 * Binds BabyNoticeActivity's calendar header to its calendarView field and clears the field again
 * in unbind(); unbind() throws if it is called a second time.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.calender.TitleCalendarView;

public class BabyNoticeActivity_ViewBinding implements Unbinder {
  private BabyNoticeActivity target;

  public BabyNoticeActivity_ViewBinding(BabyNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BabyNoticeActivity_ViewBinding(BabyNoticeActivity target, View source) {
    this.target = target;

    // Throws if calendar_view is missing or is not a TitleCalendarView.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", TitleCalendarView.class);
  }

  @Override
  public void unbind() {
    BabyNoticeActivity target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
  }
}
