/*
 * Connects `ShareWhitdrawActivity` to its layout. It finds the balance `EditText` and the withdraw
 * `TextView`, keeps the latter, and attaches a debouncing click listener that calls
 * `onViewClicked`. The one-argument constructor searches the activity window's decor view.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class ShareWhitdrawActivity_ViewBinding implements Unbinder {
  private ShareWhitdrawActivity target;

  private View view2131297969;

  @UiThread
  public ShareWhitdrawActivity_ViewBinding(ShareWhitdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareWhitdrawActivity_ViewBinding(final ShareWhitdrawActivity target, View source) {
    this.target = target;

    View view;
    target.etBalance = Utils.findRequiredViewAsType(source, R.id.et_balance, "field 'etBalance'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tvWithdrawal' and method 'onViewClicked'");
    target.tvWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
    // The clicked view is kept so `unbind` can detach its listener.
    view2131297969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareWhitdrawActivity target = this.target;
    // A second `unbind` throws, because `target` is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBalance = null;
    target.tvWithdrawal = null;

    view2131297969.setOnClickListener(null);
    view2131297969 = null;
  }
}
