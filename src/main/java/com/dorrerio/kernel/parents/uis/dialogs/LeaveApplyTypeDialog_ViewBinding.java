/*
 * Attaches debouncing click listeners to the affairs, ill and cancel views under a root view, each
 * routing to LeaveApplyTypeDialog.onViewClicked, and removes them on unbind. The dialog has no
 * view fields to fill. The only state kept is the target and the three clickable views, which
 * unbind needs to detach the listeners.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class LeaveApplyTypeDialog_ViewBinding implements Unbinder {
  private LeaveApplyTypeDialog target;

  private View tvAffairsView;

  private View tvIllView;

  private View tvCancelView;

  public LeaveApplyTypeDialog_ViewBinding(LeaveApplyTypeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveApplyTypeDialog_ViewBinding(final LeaveApplyTypeDialog target, View source) {
    this.target = target;

    View view;
    // Each of the three views is required, so a layout lacking tv_affairs, tv_ill or tv_cancel
    // makes the constructor throw.
    view = Utils.findRequiredView(source, R.id.tv_affairs, "method 'onViewClicked'");
    tvAffairsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ill, "method 'onViewClicked'");
    tvIllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Only the target reference is dropped here, because there are no dialog fields to reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvAffairsView.setOnClickListener(null);
    tvAffairsView = null;
    tvIllView.setOnClickListener(null);
    tvIllView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
