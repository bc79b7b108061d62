/*
 * Wires OrderPayDialog's layout views into its package-visible fields and routes clicks on the two
 * option rows, the cancel image and the pay button to onViewClicked. The constructor looks up each
 * id under a source view and fails with the quoted field or method name when a view is missing or
 * of the wrong type. It keeps each clicked view so unbind can later detach its listener, and
 * unbind may run only once.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class OrderPayDialog_ViewBinding implements Unbinder {
  private OrderPayDialog target;

  private View llAliView;

  private View llWxView;

  private View imgCancelView;

  private View tvPayView;

  public OrderPayDialog_ViewBinding(OrderPayDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the content view must already be
    // set and the window present.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayDialog_ViewBinding(final OrderPayDialog target, View source) {
    this.target = target;

    target.tvAli = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'tvAli'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'llAli' and method 'onViewClicked'");
    target.llAli = Utils.castView(view, R.id.ll_ali, "field 'llAli'", LinearLayout.class);
    llAliView = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding the view, whose id
    // onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'tvShouldPay'", TextView.class);
    // img_cancel and tv_pay are click targets only, so no field is assigned and just the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
    imgCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPayDialog target = this.target;
    // Nulling target first makes a second unbind fail here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAli = null;
    target.tvWx = null;
    target.llAli = null;
    target.llWx = null;
    target.tvShouldPay = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the dialog.
    llAliView.setOnClickListener(null);
    llAliView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
