/*
 * Generated ButterKnife binding for AddressManagerActivity. The constructor finds the R.id.ll_add
 * view, stores it in the activity's tvAdd field and routes its debounced clicks to
 * onViewClicked(). unbind() undoes both steps. A second unbind throws because target is cleared on
 * the first.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class AddressManagerActivity_ViewBinding implements Unbinder {
  private AddressManagerActivity target;

  /**
   * Kept so unbind() can detach the click listener after the activity's field has been cleared.
   */
  private View viewLlAdd;

  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    // With no source view given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.ll_add, "field 'tvAdd'", LinearLayout.class);
    viewLlAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddressManagerActivity target = this.target;
    // A null target means unbind already ran; it must be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;

    viewLlAdd.setOnClickListener(null);
    viewLlAdd = null;
  }
}
