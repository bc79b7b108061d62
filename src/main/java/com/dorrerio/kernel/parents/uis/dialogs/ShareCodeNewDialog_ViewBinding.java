/*
 * Each view below is looked up by id under the source view, stored into the dialog's field, and
 * the four clickable ones are also kept here. All four clicks go to the same onViewClicked, which
 * receives the tapped view and can tell the buttons apart by its id. unbind reverses this: it
 * nulls the dialog's view fields and detaches the listeners. It may run only once, and binding
 * must come after the dialog's content is set, or the required lookups fail.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

/**
 * Binds the QR card views of ShareCodeNewDialog and routes the close, WeChat, moments and save
 * buttons to onViewClicked.
 */
public class ShareCodeNewDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null then marks the bindings as cleared.
   */
  private ShareCodeNewDialog target;

  /**
   * Kept only so unbind can remove the listener it attaches.
   */
  private View tvCloseClickView;

  private View shareWechatClickView;

  private View shareWechatmomentsClickView;

  private View shareSaveClickView;

  public ShareCodeNewDialog_ViewBinding(ShareCodeNewDialog target) {
    // The window's decor view is the search root, so every id below must be in the dialog's content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call fails with an exception naming the field or method when the id is
   * absent, and the AsType variants also fail on a view of another class.
   */
  public ShareCodeNewDialog_ViewBinding(final ShareCodeNewDialog target, View source) {
    this.target = target;

    View view;
    target.imgQr = Utils.findRequiredViewAsType(source, R.id.img_qr, "field 'imgQr'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.svView = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'svView'", ScrollView.class);
    target.imgQr1 = Utils.findRequiredViewAsType(source, R.id.img_qr1, "field 'imgQr1'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvNameQr = Utils.findRequiredViewAsType(source, R.id.tv_name_qr, "field 'tvNameQr'", TextView.class);
    target.ivHead1 = Utils.findRequiredViewAsType(source, R.id.iv_head1, "field 'ivHead1'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    tvCloseClickView = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The argument is the tapped view itself, so the dialog can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat, "method 'onViewClicked'");
    shareWechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechatmoments, "method 'onViewClicked'");
    shareWechatmomentsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_save, "method 'onViewClicked'");
    shareSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareCodeNewDialog target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgQr = null;
    target.tvName = null;
    target.svView = null;
    target.imgQr1 = null;
    target.tvName1 = null;
    target.tvNameQr = null;
    target.ivHead1 = null;
    target.ivHead = null;

    // The listeners are removed so these views stop calling into the dialog after unbind.
    tvCloseClickView.setOnClickListener(null);
    tvCloseClickView = null;
    shareWechatClickView.setOnClickListener(null);
    shareWechatClickView = null;
    shareWechatmomentsClickView.setOnClickListener(null);
    shareWechatmomentsClickView = null;
    shareSaveClickView.setOnClickListener(null);
    shareSaveClickView = null;
  }
}
