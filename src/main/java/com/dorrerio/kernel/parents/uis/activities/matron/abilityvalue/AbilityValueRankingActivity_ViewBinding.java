/*
 * Binds AbilityValueRankingActivity's flHead field to the fl_head FrameLayout and clears it again
 * on unbind.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.abilityvalue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class AbilityValueRankingActivity_ViewBinding implements Unbinder {
  private AbilityValueRankingActivity target;

  @UiThread
  public AbilityValueRankingActivity_ViewBinding(AbilityValueRankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbilityValueRankingActivity_ViewBinding(AbilityValueRankingActivity target, View source) {
    this.target = target;

    // Throws if fl_head is missing or is not a FrameLayout, so a layout without it fails at bind
    // time.
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbilityValueRankingActivity target = this.target;
    // Guards against unbinding twice; the local copy lets the field be nulled before the target's
    // views are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHead = null;
  }
}
