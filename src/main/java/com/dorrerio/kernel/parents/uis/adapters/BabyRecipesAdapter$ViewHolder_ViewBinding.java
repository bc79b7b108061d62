/*
 * Wires the seven views of one recipe timeline row into a BabyRecipesAdapter.ViewHolder by
 * resource id, and nulls each of them again on unbind.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class BabyRecipesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabyRecipesAdapter.ViewHolder target;

  @UiThread
  public BabyRecipesAdapter$ViewHolder_ViewBinding(BabyRecipesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // tvTime is looked up under the id tv_satrttime, so renaming either the id or the field means
    // changing this line too.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_satrttime, "field 'tvTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // vTop and vBottom are connector views above and below the row. They are looked up as
    // TextView, so the layout must declare them as TextView or a subclass, or this line throws.
    target.vTop = Utils.findRequiredViewAsType(source, R.id.v_top, "field 'vTop'", TextView.class);
    target.vBottom = Utils.findRequiredViewAsType(source, R.id.v_bottom, "field 'vBottom'", TextView.class);
    target.llDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyRecipesAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once, and a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvEndTime = null;
    target.tvContent = null;
    target.llContent = null;
    target.vTop = null;
    target.vBottom = null;
    target.llDot = null;
  }
}
