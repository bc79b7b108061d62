/*
 * Binds the gesture calendar holder's extra views through ButterKnife's Utils lookups and clears
 * them again on unbind. The constructor fills the base holder's fields first through super, then
 * this holder's eight fields. unbind reverses that order: it nulls its own fields before handing
 * off to the base unbind.
 */
package com.dorrerio.kernel.parents.uis.widgets.calender;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class BabyGestureCalendarView$GestureCalendarHolder_ViewBinding extends NormalCalendarView$ViewHolder_ViewBinding {
  private BabyGestureCalendarView.GestureCalendarHolder target;

  public BabyGestureCalendarView$GestureCalendarHolder_ViewBinding(BabyGestureCalendarView.GestureCalendarHolder target,
      View source) {
    // The base binding runs first, so the inherited fields are set before these eight.
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType throws an exception naming the field if the id is missing from
    // source or the view has another type. The layout must therefore contain all eight ids.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.llVipOpen = Utils.findRequiredViewAsType(source, R.id.ll_vip_open, "field 'llVipOpen'", LinearLayout.class);
    target.tvVipOpen = Utils.findRequiredViewAsType(source, R.id.tv_vip_open, "field 'tvVipOpen'", TextView.class);
    target.tvVipTip = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip, "field 'tvVipTip'", TextView.class);
    target.imgVipTip = Utils.findRequiredViewAsType(source, R.id.img_vip_tip, "field 'imgVipTip'", ImageView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.llImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImgs'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BabyGestureCalendarView.GestureCalendarHolder target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.llVipOpen = null;
    target.tvVipOpen = null;
    target.tvVipTip = null;
    target.imgVipTip = null;
    target.tvOpen = null;
    target.llImgs = null;
    target.llEmpty = null;

    // Base fields are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
