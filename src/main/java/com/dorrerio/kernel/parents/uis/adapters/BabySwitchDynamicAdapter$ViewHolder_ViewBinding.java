/*
 * Wires the avatar, selection mark and name views of one row into a
 * BabySwitchDynamicAdapter.ViewHolder by resource id, and nulls those fields on unbind.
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

public class BabySwitchDynamicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabySwitchDynamicAdapter.ViewHolder target;

  @UiThread
  public BabySwitchDynamicAdapter$ViewHolder_ViewBinding(BabySwitchDynamicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view's class differs, and the quoted field
    // name is used in that error.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabySwitchDynamicAdapter.ViewHolder target = this.target;
    // If the bindings were already cleared, the call throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.imgSelect = null;
    target.tvName = null;
  }
}
