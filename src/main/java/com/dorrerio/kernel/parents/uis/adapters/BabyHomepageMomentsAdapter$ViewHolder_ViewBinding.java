/*
 * Wires the five views of one moments-list row into a BabyHomepageMomentsAdapter.ViewHolder by
 * resource id when constructed, and nulls those same fields again when unbind is called, which may
 * happen once per instance.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class BabyHomepageMomentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind so that a second unbind can be detected.
   */
  private BabyHomepageMomentsAdapter.ViewHolder target;

  @UiThread
  public BabyHomepageMomentsAdapter$ViewHolder_ViewBinding(BabyHomepageMomentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // given class, and the quoted field name goes into that error message.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyHomepageMomentsAdapter.ViewHolder target = this.target;
    // A repeated unbind fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row's views be collected even if the holder outlives
    // them.
    target.imgAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.rvImages = null;
  }
}
