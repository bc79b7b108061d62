/*
 * Looks up the five text views of a values-table row (name, score, average, level and percent) and
 * stores them on the holder. unbind clears them again.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class BabyAbilityValuesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabyAbilityValuesAdapter.ViewHolder target;

  /**
   * Every id is required, so any layout bound through this holder, including the header layout,
   * must contain all five views of the expected type; otherwise construction throws.
   */
  @UiThread
  public BabyAbilityValuesAdapter$ViewHolder_ViewBinding(BabyAbilityValuesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyAbilityValuesAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvScore = null;
    target.tvAverage = null;
    target.tvLevel = null;
    target.tvPercent = null;
  }
}
