/*
 * Connects a DynamicTypeSelectorDialog to its views in the ButterKnife manner. The constructor
 * looks up the RecyclerView and the submit view under a root view. A tap on the submit view calls
 * the dialog's onViewClicked. unbind undoes both links and may run only once.
 */
package com.dorrerio.kernel.parents.uis.dialogs.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class DynamicTypeSelectorDialog_ViewBinding implements Unbinder {
  private DynamicTypeSelectorDialog target;

  private View tvSubmitView;

  @UiThread
  public DynamicTypeSelectorDialog_ViewBinding(DynamicTypeSelectorDialog target) {
    // Roots the lookups at the dialog window's decor view, so the content must already be in place
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicTypeSelectorDialog_ViewBinding(final DynamicTypeSelectorDialog target, View source) {
    this.target = target;

    View view;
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
    DynamicTypeSelectorDialog target = this.target;
    // target is cleared right after this check, so a second unbind fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcContent = null;

    // Detaching the listener drops its reference to the dialog.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
