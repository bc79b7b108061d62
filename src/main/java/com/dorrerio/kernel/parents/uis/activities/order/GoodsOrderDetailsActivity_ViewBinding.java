/*
 * Finds each view of the order-details screen inside a root view, stores it in the activity's
 * fields, and sends clicks on the cancel and pay buttons to the activity's onViewClicked. The
 * one-argument constructor uses the window's decor view as the root, so it only works once the
 * activity's content view has been set. unbind undoes all of this: it clears every field, removes
 * the two click listeners and refuses to run a second time.
 */
package com.dorrerio.kernel.parents.uis.activities.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.meetsl.scardview.SCardView;

public class GoodsOrderDetailsActivity_ViewBinding implements Unbinder {
  private GoodsOrderDetailsActivity target;

  /**
   * The cancel view is kept here as well as in the activity so that unbind can still remove its
   * click listener after the activity's field has been set to null.
   */
  private View tvCancelView;

  private View tvGoPayView;

  /**
   * Searches the whole window. Every required id must therefore already be in the inflated layout,
   * or the lookups below throw.
   */
  public GoodsOrderDetailsActivity_ViewBinding(GoodsOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is stored before any lookup. Its fields are filled in the order below, and any
   * single missing view stops the constructor part way through.
   */
  public GoodsOrderDetailsActivity_ViewBinding(final GoodsOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted description names the field in that error message.
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvPayTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_tips, "field 'tvPayTips'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvFreightPrice = Utils.findRequiredViewAsType(source, R.id.tv_freightPrice, "field 'tvFreightPrice'", TextView.class);
    target.tvShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'tvShouldPay'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tvOrderId'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvPayOrder = Utils.findRequiredViewAsType(source, R.id.tv_pay_order, "field 'tvPayOrder'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    target.recyclerExpress = Utils.findRequiredViewAsType(source, R.id.recycler_express, "field 'recyclerExpress'", RecyclerView.class);
    // This view is both a field and a click source, so it is fetched as a plain View first, then
    // cast for the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops a click that comes in while an earlier debounced click is
    // still settling. This keeps a double tap from cancelling twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pay button uses the same onViewClicked as cancel, so the activity must tell the two
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'tvGoPay' and method 'onViewClicked'");
    target.tvGoPay = Utils.castView(view, R.id.tv_go_pay, "field 'tvGoPay'", TextView.class);
    tvGoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExpressId = Utils.findRequiredViewAsType(source, R.id.tv_express_id, "field 'tvExpressId'", TextView.class);
    target.llExpress = Utils.findRequiredViewAsType(source, R.id.ll_express, "field 'llExpress'", LinearLayout.class);
    target.llExpressEmpty = Utils.findRequiredViewAsType(source, R.id.ll_express_empty, "field 'llExpressEmpty'", LinearLayout.class);
    target.imgTopBg = Utils.findRequiredViewAsType(source, R.id.img_top_bg, "field 'imgTopBg'", ImageView.class);
    target.scBottomBtn = Utils.findRequiredViewAsType(source, R.id.sc_bottom_btn, "field 'scBottomBtn'", SCardView.class);
    // vCommitGap is kept as a plain View, so no cast or type check is done.
    target.vCommitGap = Utils.findRequiredView(source, R.id.v_commit_gap, "field 'vCommitGap'");
  }

  @Override
  public void unbind() {
    // Copying the target to a local and then nulling the field makes a second unbind call throw
    // instead of clearing twice.
    GoodsOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderStatus = null;
    target.tvPayTips = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvAddressDetail = null;
    target.rvGoods = null;
    target.tvTotalPrice = null;
    target.tvFreightPrice = null;
    target.tvShouldPay = null;
    target.tvOrderId = null;
    target.tvPayWay = null;
    target.tvPayOrder = null;
    target.tvPayTime = null;
    target.tvSendTime = null;
    target.tvFinishTime = null;
    target.recyclerExpress = null;
    target.tvCancel = null;
    target.tvGoPay = null;
    target.tvExpressId = null;
    target.llExpress = null;
    target.llExpressEmpty = null;
    target.imgTopBg = null;
    target.scBottomBtn = null;
    target.vCommitGap = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so the views no
    // longer keep it reachable.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvGoPayView.setOnClickListener(null);
    tvGoPayView = null;
  }
}
