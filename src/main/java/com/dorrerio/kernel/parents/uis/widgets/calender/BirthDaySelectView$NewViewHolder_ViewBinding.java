/*
 * Binds the birthday picker holder's calendarLayout field and sends taps on img_last_more and
 * img_next_more to its onViewClicked, which jumps a year back or forward. The two click views are
 * kept in fields so unbind can detach their listeners. Base bindings are set first in the
 * constructor and cleared last in unbind.
 */
package com.dorrerio.kernel.parents.uis.widgets.calender;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.dorrerio.kernel.parents.R;

public class BirthDaySelectView$NewViewHolder_ViewBinding extends NormalCalendarView$ViewHolder_ViewBinding {
  private BirthDaySelectView.NewViewHolder target;

  /**
   * Kept only so unbind can remove the click listener installed on this view.
   */
  private View view2131296789;

  private View view2131296798;

  public BirthDaySelectView$NewViewHolder_ViewBinding(final BirthDaySelectView.NewViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_last_more, "method 'onViewClicked'");
    view2131296789 = view;
    // DebouncingOnClickListener drops repeat taps that arrive before it re-enables itself, so a
    // fast double tap moves one year, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next_more, "method 'onViewClicked'");
    view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BirthDaySelectView.NewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarLayout = null;

    // Listeners are removed so the views stop calling into the holder after unbind.
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296798.setOnClickListener(null);
    view2131296798 = null;

    super.unbind();
  }
}
