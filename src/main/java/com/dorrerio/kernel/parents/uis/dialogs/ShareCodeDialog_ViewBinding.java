/*
 * Binds ShareCodeDialog's QR image, name label and card view to its fields and routes taps on
 * close, the two share buttons and save to onViewClicked. Lookups fail with the quoted name when
 * an id is missing or has the wrong type. Only the four clickable views are kept here, so unbind
 * can detach their listeners after clearing the dialog's fields, and a second unbind throws.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.meetsl.scardview.SCardView;

public class ShareCodeDialog_ViewBinding implements Unbinder {
  private ShareCodeDialog target;

  private View tvCloseView;

  private View shareWechatView;

  private View shareWechatmomentsView;

  private View shareSaveView;

  public ShareCodeDialog_ViewBinding(ShareCodeDialog target) {
    // Lookup root is the window's decor view, which needs the content view set; the dialog's
    // constructor sets it.
    this(target, target.getWindow().getDecorView());
  }

  public ShareCodeDialog_ViewBinding(final ShareCodeDialog target, View source) {
    this.target = target;

    // Display-only views: a field is assigned and no click handler is attached.
    target.imgQr = Utils.findRequiredViewAsType(source, R.id.img_qr, "field 'imgQr'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // scvCardview must be an SCardView, because onViewClicked snapshots it for sharing.
    target.scvCardview = Utils.findRequiredViewAsType(source, R.id.scv_cardview, "field 'scvCardview'", SCardView.class);
    View view;
    // Click-only views: no field, just a handler forwarding to onViewClicked and a reference for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    tvCloseView = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat, "method 'onViewClicked'");
    shareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechatmoments, "method 'onViewClicked'");
    shareWechatmomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_save, "method 'onViewClicked'");
    shareSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareCodeDialog target = this.target;
    // Nulling target before the clearing makes a second call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgQr = null;
    target.tvName = null;
    target.scvCardview = null;

    // Removing listeners releases the anonymous classes that hold the dialog.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
    shareWechatmomentsView.setOnClickListener(null);
    shareWechatmomentsView = null;
    shareSaveView.setOnClickListener(null);
    shareSaveView = null;
  }
}
