/*
 * Forwards taps on a TimeChooseDialog's confirm view (R.id.tv_ensure) to its onViewClicked through
 * a debounced listener; no fields are bound. Only a constructor that takes an explicit root view
 * exists. unbind detaches the listener and throws if called again.
 */
package com.dorrerio.kernel.parents.uis.dialogs.time;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class TimeChooseDialog_ViewBinding implements Unbinder {
  private TimeChooseDialog target;

  private View tvEnsureView;

  @UiThread
  public TimeChooseDialog_ViewBinding(final TimeChooseDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks tv_ensure.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    tvEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeChooseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
  }
}
