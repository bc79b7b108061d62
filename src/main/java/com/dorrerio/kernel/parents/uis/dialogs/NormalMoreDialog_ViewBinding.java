/*
 * Connects a NormalMoreDialog to its three buttons. The constructor finds each one by id under the
 * given root, installs a debounced click listener that forwards to onViewClicked, and keeps the
 * view so unbind can detach it. The one-argument constructor searches the dialog window's decor
 * view, so the content must already be set. unbind may run once.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class NormalMoreDialog_ViewBinding implements Unbinder {
  private NormalMoreDialog target;

  private View shareBtnCancelView;

  private View tvShareView;

  private View tvMoreView;

  @UiThread
  public NormalMoreDialog_ViewBinding(NormalMoreDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalMoreDialog_ViewBinding(final NormalMoreDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description names the method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.share_btn_cancel, "method 'onViewClicked'");
    shareBtnCancelView = view;
    // The debouncing listener ignores a second click that arrives before clicks are re-enabled on
    // the main thread, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    tvMoreView = view;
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
    // target doubles as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    shareBtnCancelView.setOnClickListener(null);
    shareBtnCancelView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
