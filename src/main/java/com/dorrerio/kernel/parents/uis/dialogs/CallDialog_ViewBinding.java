/*
 * Ties CallDialog's tvNumber field to the tv_number view. Clicks from tv_cancel and ll_sure go to
 * the dialog's onViewClicked, which tells them apart by view id. Both click sources are held so
 * that unbind can detach their listeners and drop the field reference, and unbind is allowed once.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class CallDialog_ViewBinding implements Unbinder {
  private CallDialog target;

  private View tvCancelView;

  private View llSureView;

  public CallDialog_ViewBinding(CallDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CallDialog_ViewBinding(final CallDialog target, View source) {
    this.target = target;

    View view;
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread. As a result, a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sure, "method 'onViewClicked'");
    llSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CallDialog target = this.target;
    // The check stops a second unbind, which would otherwise reach the click views already nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    llSureView.setOnClickListener(null);
    llSureView = null;
  }
}
