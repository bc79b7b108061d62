/*
 * Looks up the add icon, the label and the proportion frame of the image grid's upload footer,
 * stores them on the holder, and clears them in unbind.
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

public class BabyDeaailsImagesAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private BabyDeaailsImagesAdapter.FooterViewHolder target;

  /**
   * Each lookup is required; the footer layout must contain img_add, tv_name and pfl_proportion
   * with these types, or binding throws.
   */
  @UiThread
  public BabyDeaailsImagesAdapter$FooterViewHolder_ViewBinding(
      BabyDeaailsImagesAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.pflProportion = Utils.findRequiredViewAsType(source, R.id.pfl_proportion, "field 'pflProportion'", ProportionFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyDeaailsImagesAdapter.FooterViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise find nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAdd = null;
    target.tvName = null;
    target.pflProportion = null;
  }
}
