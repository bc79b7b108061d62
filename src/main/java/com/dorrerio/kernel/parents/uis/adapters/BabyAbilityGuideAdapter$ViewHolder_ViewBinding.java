/*
 * Looks up the name and content TextViews in an inflated guide row and stores them on the holder,
 * then nulls them again in unbind.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class BabyAbilityGuideAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabyAbilityGuideAdapter.ViewHolder target;

  /**
   * findRequiredViewAsType throws, with a message naming the field, if the row lacks either id or
   * the view has another type.
   */
  @UiThread
  public BabyAbilityGuideAdapter$ViewHolder_ViewBinding(BabyAbilityGuideAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyAbilityGuideAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvContent = null;
  }
}
