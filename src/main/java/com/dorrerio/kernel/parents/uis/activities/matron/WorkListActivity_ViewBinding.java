/*
 * Connects WorkListActivity to its layout with ButterKnife: it finds the tv_add view, routes its
 * clicks to the activity's onViewClicked, and unbind later removes that listener and drops both
 * references.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class WorkListActivity_ViewBinding implements Unbinder {
  private WorkListActivity target;

  private View view7f090505;

  @UiThread
  public WorkListActivity_ViewBinding(WorkListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkListActivity_ViewBinding(final WorkListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view7f090505 = view;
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
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090505.setOnClickListener(null);
    view7f090505 = null;
  }
}
