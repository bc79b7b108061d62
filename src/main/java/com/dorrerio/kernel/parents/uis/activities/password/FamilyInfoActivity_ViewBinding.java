/*
 * Butter Knife binding: the constructors find the required RecyclerView by id in the given root,
 * by default the window's decor view, and store it in the activity's field; unbind clears it.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class FamilyInfoActivity_ViewBinding implements Unbinder {
  private FamilyInfoActivity target;

  @UiThread
  public FamilyInfoActivity_ViewBinding(FamilyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyInfoActivity_ViewBinding(FamilyInfoActivity target, View source) {
    this.target = target;

    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyInfoActivity target = this.target;
    // target is set to null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
  }
}
