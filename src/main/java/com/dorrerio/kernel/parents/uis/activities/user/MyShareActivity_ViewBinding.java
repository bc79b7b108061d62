package com.dorrerio.kernel.parents.uis.activities.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

/**
 * Binds the balance views of MyShareActivity and routes the withdraw button and the five entries
 * to onViewClicked.
 */
public class MyShareActivity_ViewBinding implements Unbinder {
  private MyShareActivity target;

  private View tvWithdrawClickView;

  private View tvShareCodeClickView;

  private View tvShareLinkClickView;

  private View tvQrStyleClickView;

  private View tvInvitationClickView;

  private View tvRebateClickView;

  private View tvWithdrawRecordClickView;

  public MyShareActivity_ViewBinding(MyShareActivity target) {
    // The window's decor view is the search root, so every id below must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
    this.target = target;

    View view;
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvMinWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_min_withdraw, "field 'tvMinWithdraw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_code, "method 'onViewClicked'");
    tvShareCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_link, "method 'onViewClicked'");
    tvShareLinkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr_style, "method 'onViewClicked'");
    tvQrStyleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation, "method 'onViewClicked'");
    tvInvitationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rebate, "method 'onViewClicked'");
    tvRebateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_record, "method 'onViewClicked'");
    tvWithdrawRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.tvMinWithdraw = null;
    target.tvWithdraw = null;

    tvWithdrawClickView.setOnClickListener(null);
    tvWithdrawClickView = null;
    tvShareCodeClickView.setOnClickListener(null);
    tvShareCodeClickView = null;
    tvShareLinkClickView.setOnClickListener(null);
    tvShareLinkClickView = null;
    tvQrStyleClickView.setOnClickListener(null);
    tvQrStyleClickView = null;
    tvInvitationClickView.setOnClickListener(null);
    tvInvitationClickView = null;
    tvRebateClickView.setOnClickListener(null);
    tvRebateClickView = null;
    tvWithdrawRecordClickView.setOnClickListener(null);
    tvWithdrawRecordClickView = null;
  }
}
