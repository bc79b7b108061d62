/*
 * Binds a NormalSelectorDialog. The constructor assigns rc_content to rcContent and sends
 * debounced tv_submit clicks to the no-argument onViewClicked. unbind, which may run once, clears
 * the field and detaches the listener. The one-argument form searches the dialog window's decor
 * view.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class NormalSelectorDialog_ViewBinding implements Unbinder {
  private NormalSelectorDialog target;

  private View tvSubmitView;

  @UiThread
  public NormalSelectorDialog_ViewBinding(NormalSelectorDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalSelectorDialog_ViewBinding(final NormalSelectorDialog target, View source) {
    this.target = target;

    View view;
    // This throws if rc_content is missing or is not a RecyclerView, so the layout must provide
    // one.
    target.rcContent = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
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
    // A local copy lets the field be nulled first while rcContent is still cleared on the same
    // dialog.
    NormalSelectorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcContent = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
