/*
 * Binds the option row's tv_name view into the holder's tvName field when constructed, failing
 * through findRequiredViewAsType if the view is absent. unbind clears the field and may run only
 * once, since a second call finds the target already nulled and throws.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class FamilyDurveyOptionChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FamilyDurveyOptionChooseAdapter.ViewHolder target;

  @UiThread
  public FamilyDurveyOptionChooseAdapter$ViewHolder_ViewBinding(
      FamilyDurveyOptionChooseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyDurveyOptionChooseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes any later unbind call hit the exception above.
    this.target = null;

    target.tvName = null;
  }
}
