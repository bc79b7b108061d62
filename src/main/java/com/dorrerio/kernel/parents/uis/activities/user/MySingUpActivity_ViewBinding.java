/*
 * Connects MySingUpActivity to its layout. The constructor finds the required pre_v_right view,
 * casts it into the TextView field preVRight, and installs a debouncing click listener that calls
 * onViewClicked. unbind clears the field and the listener, and a second call to it throws
 * IllegalStateException.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class MySingUpActivity_ViewBinding implements Unbinder {
  private MySingUpActivity target;

  private View view2131297225;

  public MySingUpActivity_ViewBinding(MySingUpActivity target) {
    // Without an explicit root, views are looked up in the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MySingUpActivity_ViewBinding(final MySingUpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    // The view is kept so unbind can remove its click listener later.
    view2131297225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MySingUpActivity target = this.target;
    // Clearing target to null marks the binding as spent, so repeated unbinds fail here and not
    // later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVRight = null;

    view2131297225.setOnClickListener(null);
    view2131297225 = null;
  }
}
