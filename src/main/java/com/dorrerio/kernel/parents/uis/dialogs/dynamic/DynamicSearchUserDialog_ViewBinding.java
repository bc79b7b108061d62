/*
 * Binds DynamicSearchUserDialog to its layout. The constructor looks up the three text views by id
 * and assigns them to the dialog's package-visible fields. It gives the close, confirm and cancel
 * views one debouncing click listener each, and every listener forwards to onViewClicked. The
 * clickable views are kept in fields so unbind can detach their listeners and drop every
 * reference, and unbind may run only once.
 */
package com.dorrerio.kernel.parents.uis.dialogs.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class DynamicSearchUserDialog_ViewBinding implements Unbinder {
  private DynamicSearchUserDialog target;

  private View imgCloseView;

  private View tvSureView;

  private View tvCancelView;

  public DynamicSearchUserDialog_ViewBinding(DynamicSearchUserDialog target) {
    // Uses the dialog window's decor view as the root, so the ids are searched across the whole
    // dialog content.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicSearchUserDialog_ViewBinding(final DynamicSearchUserDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and names
    // the field in the message.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tvTips2'", TextView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    imgCloseView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicSearchUserDialog target = this.target;
    // A second unbind fails here instead of reaching the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.tvTips2 = null;
    target.etUsername = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
