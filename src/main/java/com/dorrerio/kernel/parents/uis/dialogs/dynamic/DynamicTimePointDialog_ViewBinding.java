/*
 * Binds DynamicTimePointDialog to its layout. The start-time view is looked up once, cast to
 * TextView for the dialog field and also given a click listener. Close, cancel and confirm get
 * listeners only. Every listener is a debouncing one that forwards to onViewClicked, and each
 * clicked view is kept so unbind can clear it.
 */
package com.dorrerio.kernel.parents.uis.dialogs.dynamic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class DynamicTimePointDialog_ViewBinding implements Unbinder {
  private DynamicTimePointDialog target;

  private View tvStartTimeView;

  private View imgCloseView;

  private View tvCancelView;

  private View tvSureView;

  public DynamicTimePointDialog_ViewBinding(DynamicTimePointDialog target) {
    // Searches the dialog window's decor view, so the ids resolve against the whole dialog
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicTimePointDialog_ViewBinding(final DynamicTimePointDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding. findRequiredView throws if the id is
    // absent, and castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicTimePointDialog target = this.target;
    // Unbinding twice throws, because the references below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;

    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
