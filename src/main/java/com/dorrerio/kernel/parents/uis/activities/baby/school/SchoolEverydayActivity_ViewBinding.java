/*
 * Binds SchoolEverydayActivity's three view fields from its layout and sends clicks on pre_v_right
 * to the activity's onViewClicked. The constructor fills the fields and keeps the clicked view so
 * that unbind can detach its listener. unbind clears every field and may be called only once.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.school;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.calender.TitleCalendarView;

public class SchoolEverydayActivity_ViewBinding implements Unbinder {
  private SchoolEverydayActivity target;

  private View preVRightView;

  public SchoolEverydayActivity_ViewBinding(SchoolEverydayActivity target) {
    // With no source view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SchoolEverydayActivity_ViewBinding(SchoolEverydayActivity target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    View view;
    // The same pre_v_right view fills the preVRight field and also carries the click listener.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", ImageView.class);
    preVRightView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", TitleCalendarView.class);
  }

  @Override
  public void unbind() {
    SchoolEverydayActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.preVRight = null;
    target.calendarView = null;

    // Removes the listener so the view no longer holds a reference to the cleared activity.
    preVRightView.setOnClickListener(null);
    preVRightView = null;
  }
}
