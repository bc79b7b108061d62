/*
 * Binds the cover, overlay, video icon and name views of a NormalResourcesAdapter.ViewHolder from
 * its row and nulls them on unbind; ButterKnife.bind in the holder finds this class by name.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class NormalResourcesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NormalResourcesAdapter.ViewHolder target;

  public NormalResourcesAdapter$ViewHolder_ViewBinding(NormalResourcesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing or has another view
    // class, so any layout returned by getLayoutResId must hold all four ids.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.imgOverlay = Utils.findRequiredViewAsType(source, R.id.img_overlay, "field 'imgOverlay'", ImageView.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    NormalResourcesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.imgOverlay = null;
    target.imgVideo = null;
    target.tvName = null;
  }
}
