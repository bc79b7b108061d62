/*
 * Binds BindParentDialog's mobile and relationship fields by id and routes ensure and cancel
 * clicks to onViewClicked through debouncing listeners. unbind nulls the fields and detaches both
 * listeners, and a second call throws IllegalStateException.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class BindParentDialog_ViewBinding implements Unbinder {
  private BindParentDialog target;

  /**
   * Holds the ensure view so unbind can detach its listener; only the method is bound, so the
   * dialog has no field for it.
   */
  private View view2131297667;

  /**
   * Holds the cancel image for the same listener removal.
   */
  private View view2131296755;

  @UiThread
  public BindParentDialog_ViewBinding(BindParentDialog target) {
    // Looks up views in the dialog's decor view, so setContentView must already have run, as it
    // does in the dialog's constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindParentDialog_ViewBinding(final BindParentDialog target, View source) {
    this.target = target;

    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etRelationship = Utils.findRequiredViewAsType(source, R.id.et_relationship, "field 'etRelationship'", EditText.class);
    // Lookup fails fast with an exception if the layout has no ensure view.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    view2131297667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
    view2131296755 = view;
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
    BindParentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etRelationship = null;

    view2131297667.setOnClickListener(null);
    view2131297667 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
  }
}
