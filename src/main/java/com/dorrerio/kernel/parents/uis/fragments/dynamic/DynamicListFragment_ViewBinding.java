/*
 * Connects DynamicListFragment to its layout: it assigns llEmpty and routes debounced clicks on
 * tv_next to onViewClicked. unbind undoes both and drops the fragment reference.
 */
package com.dorrerio.kernel.parents.uis.fragments.dynamic;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class DynamicListFragment_ViewBinding implements Unbinder {
  private DynamicListFragment target;

  /**
   * Holds the tv_next view so that unbind can detach its click listener.
   */
  private View view7f080818;

  public DynamicListFragment_ViewBinding(final DynamicListFragment target, View source) {
    this.target = target;

    View view;
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view7f080818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;

    view7f080818.setOnClickListener(null);
    view7f080818 = null;
  }
}
