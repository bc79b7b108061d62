/*
 * Binds fl_head_1 into flHead1 and forwards debounced img_add clicks to onViewClicked(), which
 * takes no view argument. unbind clears both and throws if it is called a second time.
 */
package com.dorrerio.kernel.parents.uis.fragments.baby;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class GuestEmptyFragment_ViewBinding implements Unbinder {
  private GuestEmptyFragment target;

  /**
   * Kept only so unbind can remove its listener, since the fragment has no field for this view.
   */
  private View imgAddView;

  public GuestEmptyFragment_ViewBinding(GuestEmptyFragment target, View source) {
    this.target = target;

    View view;
    target.flHead1 = Utils.findRequiredViewAsType(source, R.id.fl_head_1, "field 'flHead1'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_add, "method 'onViewClicked'");
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuestEmptyFragment target = this.target;
    // Nulling target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHead1 = null;

    imgAddView.setOnClickListener(null);
    imgAddView = null;
  }
}
