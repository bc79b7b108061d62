/*
 * Binds BirthdayDialog's calendar view by id and routes cancel clicks to its no-argument
 * onViewClicked through a debouncing listener. unbind nulls the calendar field and detaches the
 * listener, and a second call throws IllegalStateException.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.calender.BirthDaySelectView;

public class BirthdayDialog_ViewBinding implements Unbinder {
  private BirthdayDialog target;

  /**
   * Holds the cancel view so unbind can remove its click listener.
   */
  private View view2131297597;

  @UiThread
  public BirthdayDialog_ViewBinding(BirthdayDialog target) {
    // Searches the dialog's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BirthdayDialog_ViewBinding(final BirthdayDialog target, View source) {
    this.target = target;

    View view;
    target.bsCalendar = Utils.findRequiredViewAsType(source, R.id.bs_calendar, "field 'bsCalendar'", BirthDaySelectView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131297597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayDialog target = this.target;
    // This guard makes a repeated unbind fail loudly instead of running on null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bsCalendar = null;

    view2131297597.setOnClickListener(null);
    view2131297597 = null;
  }
}
