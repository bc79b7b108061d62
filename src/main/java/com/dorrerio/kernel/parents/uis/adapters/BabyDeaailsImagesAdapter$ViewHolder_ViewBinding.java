/*
 * Looks up an image cell's main-image label, the image, the delete icon and the proportion frame,
 * and stores them on the holder. unbind drops all four references.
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
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;

public class BabyDeaailsImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabyDeaailsImagesAdapter.ViewHolder target;

  /**
   * The content layout must hold all four ids with the listed view types; a missing or mistyped
   * view makes this constructor throw.
   */
  @UiThread
  public BabyDeaailsImagesAdapter$ViewHolder_ViewBinding(BabyDeaailsImagesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMainImage = Utils.findRequiredViewAsType(source, R.id.tv_main_image, "field 'tvMainImage'", TextView.class);
    target.imgSrc = Utils.findRequiredViewAsType(source, R.id.img_src, "field 'imgSrc'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.pflProportion = Utils.findRequiredViewAsType(source, R.id.pfl_proportion, "field 'pflProportion'", ProportionFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyDeaailsImagesAdapter.ViewHolder target = this.target;
    // unbind may run only once; after that, target is null and the next call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainImage = null;
    target.imgSrc = null;
    target.imgDelete = null;
    target.pflProportion = null;
  }
}
