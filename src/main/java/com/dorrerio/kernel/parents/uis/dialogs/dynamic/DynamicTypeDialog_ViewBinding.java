/*
 * Binds DynamicTypeDialog to its layout. The two tip labels are looked up and assigned. The
 * selector view is found, cast to TextView, assigned and given a click listener, while close,
 * cancel and confirm get listeners only. Each listener is a debouncing one that forwards to
 * onViewClicked, and the clickable views are kept so unbind can detach them.
 */
package com.dorrerio.kernel.parents.uis.dialogs.dynamic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class DynamicTypeDialog_ViewBinding implements Unbinder {
  private DynamicTypeDialog target;

  private View tvSelectorView;

  private View imgCloseView;

  private View tvCancelView;

  private View tvSureView;

  public DynamicTypeDialog_ViewBinding(DynamicTypeDialog target) {
    // Resolves the ids against the dialog window's decor view, which is the root of its whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicTypeDialog_ViewBinding(final DynamicTypeDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, when an id is missing or the view has the wrong
    // type.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tvTips2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_selector, "field 'tvSelector' and method 'onViewClicked'");
    target.tvSelector = Utils.castView(view, R.id.tv_selector, "field 'tvSelector'", TextView.class);
    // Kept apart from the dialog field so unbind can still remove the listener after clearing that
    // field.
    tvSelectorView = view;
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
    DynamicTypeDialog target = this.target;
    // A second unbind throws here rather than on the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.tvTips2 = null;
    target.tvSelector = null;

    tvSelectorView.setOnClickListener(null);
    tvSelectorView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
