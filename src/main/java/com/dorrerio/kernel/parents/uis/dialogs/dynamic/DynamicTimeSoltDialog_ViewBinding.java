/*
 * Binds DynamicTimeSoltDialog to its layout. The start and end views are each found once, cast to
 * TextView for the dialog's fields and given a click listener. Close, cancel and confirm get
 * listeners only. All five listeners are debouncing ones that forward the tapped view to
 * onViewClicked, which tells them apart by id. Every clicked view is held so unbind can remove its
 * listener.
 */
package com.dorrerio.kernel.parents.uis.dialogs.dynamic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class DynamicTimeSoltDialog_ViewBinding implements Unbinder {
  private DynamicTimeSoltDialog target;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View imgCloseView;

  private View tvCancelView;

  private View tvSureView;

  public DynamicTimeSoltDialog_ViewBinding(DynamicTimeSoltDialog target) {
    // Uses the dialog window's decor view as root, so the lookups cover the whole dialog content.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicTimeSoltDialog_ViewBinding(final DynamicTimeSoltDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and castView throws if the view is not a
    // TextView, and each names the field in its message.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound only for clicks are not stored on the dialog; they are held here only so unbind
    // can reach them.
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
    DynamicTimeSoltDialog target = this.target;
    // Clearing twice throws, because the references below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvEndTime = null;

    // Detaching the listeners stops further clicks from reaching the unbound dialog.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
