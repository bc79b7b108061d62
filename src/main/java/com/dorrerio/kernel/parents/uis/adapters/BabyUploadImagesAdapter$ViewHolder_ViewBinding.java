/*
 * Binds the content holder's four view fields to views looked up by id in one image item view, and
 * nulls them on unbind. The fields are usable only between construction and the single allowed
 * unbind call, because unbind clears the stored target.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;

public class BabyUploadImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabyUploadImagesAdapter.ViewHolder target;

  /**
   * Each lookup is required, so a content layout without one of these four ids, or with a
   * different view class for one of them, fails while the holder is being built.
   */
  public BabyUploadImagesAdapter$ViewHolder_ViewBinding(BabyUploadImagesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvMainImage = Utils.findRequiredViewAsType(source, R.id.tv_main_image, "field 'tvMainImage'", TextView.class);
    target.imgSrc = Utils.findRequiredViewAsType(source, R.id.img_src, "field 'imgSrc'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.pflProportion = Utils.findRequiredViewAsType(source, R.id.pfl_proportion, "field 'pflProportion'", ProportionFrameLayout.class);
  }

  @Override
  public void unbind() {
    BabyUploadImagesAdapter.ViewHolder target = this.target;
    // This guard makes a repeated unbind throw, because the first call already cleared the stored
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainImage = null;
    target.imgSrc = null;
    target.imgDelete = null;
    target.pflProportion = null;
  }
}
