/*
 * Connects MyWhitdrawActivity to its layout. The constructor finds the required img_calender view,
 * casts it into the ImageView field imgCalender, and installs a debouncing click listener that
 * calls onViewClicked. unbind clears the field and removes the listener, and a second call to it
 * throws IllegalStateException.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class MyWhitdrawActivity_ViewBinding implements Unbinder {
  private MyWhitdrawActivity target;

  private View view2131296753;

  public MyWhitdrawActivity_ViewBinding(MyWhitdrawActivity target) {
    // Without an explicit root, views are looked up in the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyWhitdrawActivity_ViewBinding(final MyWhitdrawActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_calender, "field 'imgCalender' and method 'onViewClicked'");
    target.imgCalender = Utils.castView(view, R.id.img_calender, "field 'imgCalender'", ImageView.class);
    // The view is kept so unbind can remove its click listener later.
    view2131296753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyWhitdrawActivity target = this.target;
    // A null target means unbind has already run once, so the call fails at once instead of acting
    // on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCalender = null;

    view2131296753.setOnClickListener(null);
    view2131296753 = null;
  }
}
