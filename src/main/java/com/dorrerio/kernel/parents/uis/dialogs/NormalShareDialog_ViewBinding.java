/*
 * Connects a NormalShareDialog to its Wechat, WechatMoments and cancel buttons. Each is found by
 * id under the given root and gets a debounced listener that calls onViewClicked with the clicked
 * view, so jumpShare can switch on its id. The one-argument constructor uses the dialog window's
 * decor view. unbind detaches all three and may run only once.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class NormalShareDialog_ViewBinding implements Unbinder {
  private NormalShareDialog target;

  private View shareWechatView;

  private View shareWechatMomentsView;

  private View shareBtnCancelView;

  @UiThread
  public NormalShareDialog_ViewBinding(NormalShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalShareDialog_ViewBinding(final NormalShareDialog target, View source) {
    this.target = target;

    View view;
    // This throws if the layout lacks share_wechat, and the message names onViewClicked as the
    // method that required it.
    view = Utils.findRequiredView(source, R.id.share_wechat, "method 'onViewClicked'");
    shareWechatView = view;
    // Debouncing drops a second tap that lands before clicks are re-enabled, so the same share is
    // not started twice.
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
    // A null target means the bindings were already released, so a repeated unbind throws.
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
