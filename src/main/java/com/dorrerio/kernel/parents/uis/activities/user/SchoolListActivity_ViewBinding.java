/*
 * Connects SchoolListActivity's search label and three clickable views to onViewClicked, and
 * undoes that in unbind. tv_search is both a field and a click target. tv_ensure and pre_v_right
 * are kept here only so their listeners can be removed later.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class SchoolListActivity_ViewBinding implements Unbinder {
  private SchoolListActivity target;

  private View view7f090630;

  private View view7f090583;

  private View view7f0903c9;

  @UiThread
  public SchoolListActivity_ViewBinding(SchoolListActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolListActivity_ViewBinding(final SchoolListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view7f090630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and pre_v_right have no field in the activity, so the error description names only
    // the method.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    view7f090583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_v_right, "method 'onViewClicked'");
    view7f0903c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolListActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing the
    // listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;

    // Removing the listeners drops the views' references to target through the anonymous
    // listeners.
    view7f090630.setOnClickListener(null);
    view7f090630 = null;
    view7f090583.setOnClickListener(null);
    view7f090583 = null;
    view7f0903c9.setOnClickListener(null);
    view7f0903c9 = null;
  }
}
