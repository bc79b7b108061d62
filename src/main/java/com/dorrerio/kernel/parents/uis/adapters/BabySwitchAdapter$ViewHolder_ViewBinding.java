/*
 * Wires the avatar, selection mark and name views of one baby row into a
 * BabySwitchAdapter.ViewHolder by resource id, and clears them on unbind.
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

public class BabySwitchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabySwitchAdapter.ViewHolder target;

  @UiThread
  public BabySwitchAdapter$ViewHolder_ViewBinding(BabySwitchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong class, and its
    // message names the quoted field.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabySwitchAdapter.ViewHolder target = this.target;
    // An unbind that has already run leaves target null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.imgSelect = null;
    target.tvName = null;
  }
}
