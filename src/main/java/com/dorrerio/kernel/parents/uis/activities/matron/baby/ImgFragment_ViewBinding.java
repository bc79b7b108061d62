/*
 * Binds the image fragment's single image view from the view it is given, and nulls the field in
 * unbind, which throws if called twice. The caller must pass the fragment's inflated view.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class ImgFragment_ViewBinding implements Unbinder {
  private ImgFragment target;

  public ImgFragment_ViewBinding(ImgFragment target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
  }
}
