/*
 * Generated ButterKnife binding for ApplySuccessActivity. It attaches debounced click listeners to
 * the "look details" and "go home" views, and both call the same onViewClicked(View), which
 * switches on the view id. unbind() detaches both listeners and drops the references, and throws
 * if called twice.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class ApplySuccessActivity_ViewBinding implements Unbinder {
  private ApplySuccessActivity target;

  /**
   * References to the bound views are kept only so unbind() can remove their listeners; the
   * activity has no fields for them.
   */
  private View viewTvLookDetails;

  private View viewTvGoHome;

  public ApplySuccessActivity_ViewBinding(ApplySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplySuccessActivity_ViewBinding(final ApplySuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_look_details, "method 'onViewClicked'");
    viewTvLookDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so the activity can tell the two buttons apart by id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onViewClicked'");
    viewTvGoHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ApplySuccessActivity target = this.target;
    // The target is set to null on the first unbind, so a second call fails here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTvLookDetails.setOnClickListener(null);
    viewTvLookDetails = null;
    viewTvGoHome.setOnClickListener(null);
    viewTvGoHome = null;
  }
}
