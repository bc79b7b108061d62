/*
 * Binds RelativesIntimacyDialog's two choice frames to its fields and sends taps on them and on
 * the cancel and confirm texts to onClick, which switches on the view id. Each lookup fails with
 * the quoted name when the id is absent or the type differs. The four clicked views are held only
 * so unbind can remove their listeners, and unbind clears fields and listeners once, throwing if
 * called again.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class RelativesIntimacyDialog_ViewBinding implements Unbinder {
  private RelativesIntimacyDialog target;

  private View flCloseView;

  private View flUncloseView;

  private View tvCancelView;

  private View tvConfirmView;

  public RelativesIntimacyDialog_ViewBinding(RelativesIntimacyDialog target) {
    // Looks views up under the window's decor view, so the content view must be set first, which
    // the dialog's constructor does.
    this(target, target.getWindow().getDecorView());
  }

  public RelativesIntimacyDialog_ViewBinding(final RelativesIntimacyDialog target, View source) {
    this.target = target;

    View view;
    // fl_close and fl_unclose are both fields and click targets, so one lookup is cast to
    // FrameLayout and also given a listener.
    view = Utils.findRequiredView(source, R.id.fl_close, "field 'flClose' and method 'onClick'");
    target.flClose = Utils.castView(view, R.id.fl_close, "field 'flClose'", FrameLayout.class);
    flCloseView = view;
    // Repeat taps are filtered by DebouncingOnClickListener before onClick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_unclose, "field 'flUnclose' and method 'onClick'");
    target.flUnclose = Utils.castView(view, R.id.fl_unclose, "field 'flUnclose'", FrameLayout.class);
    flUncloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cancel and confirm are click-only; no field is assigned, only the view is kept.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RelativesIntimacyDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flClose = null;
    target.flUnclose = null;

    // Detaching listeners releases the anonymous classes that capture the dialog.
    flCloseView.setOnClickListener(null);
    flCloseView = null;
    flUncloseView.setOnClickListener(null);
    flUncloseView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
