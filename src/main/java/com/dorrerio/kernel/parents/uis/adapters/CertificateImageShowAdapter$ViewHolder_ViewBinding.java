/*
 * Binds the certificate holder's cover ImageView by id, and clears it on a single allowed unbind.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class CertificateImageShowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CertificateImageShowAdapter.ViewHolder target;

  public CertificateImageShowAdapter$ViewHolder_ViewBinding(CertificateImageShowAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    CertificateImageShowAdapter.ViewHolder target = this.target;
    // The first unbind clears the stored target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
  }
}
