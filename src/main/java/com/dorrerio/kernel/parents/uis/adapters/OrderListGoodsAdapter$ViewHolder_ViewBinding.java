/*
 * Attaches the cover, name, price and quantity views of an OrderListGoodsAdapter.ViewHolder to its
 * row and clears them on unbind; the holder's ButterKnife.bind call finds this class by name.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class OrderListGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderListGoodsAdapter.ViewHolder target;

  public OrderListGoodsAdapter$ViewHolder_ViewBinding(OrderListGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    // The tvMoney field is filled from the view with id tv_price, so renaming either side means
    // editing this lookup.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvMoney'", TextView.class);
    target.tvBoughtNum = Utils.findRequiredViewAsType(source, R.id.tv_bought_num, "field 'tvBoughtNum'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListGoodsAdapter.ViewHolder target = this.target;
    // Unbinding twice throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.tvGoodsName = null;
    target.tvMoney = null;
    target.tvBoughtNum = null;
  }
}
