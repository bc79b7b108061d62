/*
 * Connects a NormalShareTextDialog to its Wechat, WechatMoments and cancel buttons. Each is looked
 * up by id under the given root and gets a debounced listener that passes the clicked view to
 * onViewClicked, where jumpShare switches on its id. The one-argument constructor searches the
 * dialog window's decor view. unbind removes all three listeners and may be called once.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class NormalShareTextDialog_ViewBinding implements Unbinder {
  private NormalShareTextDialog target;

  private View shareWechatView;

  private View shareWechatMomentsView;

  private View shareBtnCancelView;

  @UiThread
  public NormalShareTextDialog_ViewBinding(NormalShareTextDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalShareTextDialog_ViewBinding(final NormalShareTextDialog target, View source) {
    this.target = target;

    View view;
    // This throws when share_wechat is missing, and the message names onViewClicked as the method
    // needing it.
    view = Utils.findRequiredView(source, R.id.share_wechat, "method 'onViewClicked'");
    shareWechatView = view;
    // Debouncing drops a second tap arriving before clicks are re-enabled, so one press starts at
    // most one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechatmoments, "method 'onViewClicked'");
    shareWechatMomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn_cancel, "method 'onViewClicked'");
    shareBtnCancelView = view;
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
    // target also serves as the bound flag, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
    shareWechatMomentsView.setOnClickListener(null);
    shareWechatMomentsView = null;
    shareBtnCancelView.setOnClickListener(null);
    shareBtnCancelView = null;
  }
}
