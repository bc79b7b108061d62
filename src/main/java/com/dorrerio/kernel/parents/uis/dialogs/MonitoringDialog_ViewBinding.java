/*
 * Binds MonitoringDialog's textView to tv_content and its llRoot to ll_root. Taps on img_cancel
 * and tv_ensure go to the dialog's onViewClicked through debouncing listeners. The binding keeps
 * the two clickable views so that unbind can detach their listeners. unbind clears the target
 * first, so a second call throws.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class MonitoringDialog_ViewBinding implements Unbinder {
  private MonitoringDialog target;

  private View imgCancelView;

  private View tvEnsureView;

  public MonitoringDialog_ViewBinding(MonitoringDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public MonitoringDialog_ViewBinding(final MonitoringDialog target, View source) {
    this.target = target;

    View view;
    // The layout must hold a TextView at tv_content and a LinearLayout at ll_root, because a
    // missing id or a view of another type throws when binding.
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'textView'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
    imgCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    tvEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MonitoringDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.llRoot = null;

    // Listeners are removed from the views themselves, so the views no longer call into the
    // released dialog.
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
  }
}
