/*
 * Binds the footer holder's three view fields to views looked up by id in the footer item view,
 * and nulls them again on unbind. The constructor fills the fields and unbind releases them, so
 * unbind may run only once per binding.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;

public class BabyUploadImagesAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private BabyUploadImagesAdapter.FooterViewHolder target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or the view has a different
   * class, so the footer layout must contain all three ids with matching view types.
   */
  public BabyUploadImagesAdapter$FooterViewHolder_ViewBinding(BabyUploadImagesAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.pflProportion = Utils.findRequiredViewAsType(source, R.id.pfl_proportion, "field 'pflProportion'", ProportionFrameLayout.class);
  }

  @Override
  public void unbind() {
    BabyUploadImagesAdapter.FooterViewHolder target = this.target;
    // A null target means unbind has already run, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAdd = null;
    target.tvName = null;
    target.pflProportion = null;
  }
}
