/*
 * Butter Knife binding for the certificate list: it wires the tv_ensure view to the no-argument
 * onViewClicked and removes that listener again in unbind.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class MyCertificateActivity_ViewBinding implements Unbinder {
  private MyCertificateActivity target;

  private View tvEnsureView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public MyCertificateActivity_ViewBinding(MyCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCertificateActivity_ViewBinding(final MyCertificateActivity target, View source) {
    this.target = target;

    View view;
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
  public void unbind() {
    MyCertificateActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the click listener needs clearing, since this binding assigns no fields on the
    // activity.
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
  }
}
