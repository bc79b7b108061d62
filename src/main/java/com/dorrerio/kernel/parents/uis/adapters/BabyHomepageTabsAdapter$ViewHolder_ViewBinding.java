/*
 * Wires the icon and name views of one tab row into a BabyHomepageTabsAdapter.ViewHolder by
 * resource id, and clears both fields again on unbind.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class BabyHomepageTabsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabyHomepageTabsAdapter.ViewHolder target;

  @UiThread
  public BabyHomepageTabsAdapter$ViewHolder_ViewBinding(BabyHomepageTabsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // This lookup throws if the row has no view with this id or the view is not an ImageView.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyHomepageTabsAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvName = null;
  }
}
