/*
 * Connects a BuyDialog's view fields and click handling to views found under a given root view,
 * and later disconnects them. The constructor looks up each required view by id and stores the
 * typed ones straight into the dialog's fields. Clicks on the next and cancel views go to the
 * dialog's onViewClicked through debouncing listeners. The binding keeps its own references to
 * those two clickable views so that unbind can remove their listeners, and unbind may run only
 * once after construction.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.EditCountViewIntUpDown;

public class BuyDialog_ViewBinding implements Unbinder {
  private BuyDialog target;

  private View tvNextView;

  private View tvCancelView;

  /**
   * Searches from the dialog window's decor view, so the dialog's content view must already be set
   * when this runs.
   */
  public BuyDialog_ViewBinding(BuyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyDialog_ViewBinding(final BuyDialog target, View source) {
    this.target = target;

    View view;
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ecvCount = Utils.findRequiredViewAsType(source, R.id.ecv_count, "field 'ecvCount'", EditCountViewIntUpDown.class);
    // tv_next is both a field and a click source, so it is found once as a plain View. It is then
    // cast for the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_cancel only gets the click listener, because the dialog has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BuyDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.ecvCount = null;
    target.tvNext = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
