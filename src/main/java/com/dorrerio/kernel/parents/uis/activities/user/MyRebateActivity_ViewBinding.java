/*
 * Binds the calendar ImageView from the activity's decor view and routes its taps through a
 * debouncing click listener to onViewClicked. unbind clears the target first, then the field and
 * the listener, so calling it a second time throws IllegalStateException.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class MyRebateActivity_ViewBinding implements Unbinder {
  private MyRebateActivity target;

  private View imgCalenderView;

  public MyRebateActivity_ViewBinding(MyRebateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRebateActivity_ViewBinding(final MyRebateActivity target, View source) {
    this.target = target;

    View view;
    target.imgCalender = Utils.castView(view = Utils.findRequiredView(source, R.id.img_calender, "field 'imgCalender' and method 'onViewClicked'"), R.id.img_calender, "field 'imgCalender'", ImageView.class);
    imgCalenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyRebateActivity target = this.target;
    // Setting target to null before the other fields is what makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCalender = null;

    imgCalenderView.setOnClickListener(null);
    imgCalenderView = null;
  }
}
