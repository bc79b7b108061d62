/*
 * Connects CourseListActivity to its layout: it stores the mode image and the calendar view in the
 * activity's fields and routes clicks from that image, the reservation icon and the top search
 * field to the activity's onViewClicked. unbind() clears the two fields and the three listeners
 * and may run only once.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.course;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.calender.TitleCalendarView;

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  private View preVRightView;
  private View ivReservationView;
  private View tvSearchTopView;

  /**
   * Searches the whole window decor view, so the activity's content view must be set first.
   */
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException at bind time if pre_v_right is missing or is not an ImageView.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", ImageView.class);
    preVRightView = view;
    // A repeat click that arrives before the main thread has handled the previous one is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", TitleCalendarView.class);
    view = Utils.findRequiredView(source, R.id.iv_reservation, "method 'onViewClicked'");
    ivReservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_top, "method 'onViewClicked'");
    tvSearchTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseListActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVRight = null;
    target.calendarView = null;

    preVRightView.setOnClickListener(null);
    preVRightView = null;
    ivReservationView.setOnClickListener(null);
    ivReservationView = null;
    tvSearchTopView.setOnClickListener(null);
    tvSearchTopView = null;
  }
}
