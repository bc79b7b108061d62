/*
 * Connects BindMatronDialog's annotated fields to views found by id, and routes ensure, unbind and
 * cancel clicks to onViewClicked through debouncing listeners. The view that carries each listener
 * is kept so unbind can detach it. unbind also nulls the dialog's fields, and a second call throws
 * IllegalStateException.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class BindMatronDialog_ViewBinding implements Unbinder {
  private BindMatronDialog target;

  /**
   * Holds the ensure view so unbind can remove its click listener.
   */
  private View view2131297667;

  /**
   * Holds the unbind view for the same listener removal.
   */
  private View view2131297933;

  /**
   * Holds the cancel image, which is bound only for its click and has no field.
   */
  private View view2131296755;

  @UiThread
  public BindMatronDialog_ViewBinding(BindMatronDialog target) {
    // This form searches the dialog's decor view, so it needs the content view to be set already,
    // as the dialog's constructor does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMatronDialog_ViewBinding(final BindMatronDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type; the description
    // string appears in that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    view2131297667 = view;
    // The debouncing listener turns rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unbind, "field 'tvUnbind' and method 'onViewClicked'");
    target.tvUnbind = Utils.castView(view, R.id.tv_unbind, "field 'tvUnbind'", TextView.class);
    view2131297933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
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
    BindMatronDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a second unbind hits the guard above.
    this.target = null;

    target.tvName = null;
    target.etMobile = null;
    target.tvTip = null;
    target.tvEnsure = null;
    target.tvUnbind = null;
    target.llRoot = null;

    view2131297667.setOnClickListener(null);
    view2131297667 = null;
    view2131297933.setOnClickListener(null);
    view2131297933 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
  }
}
