/*
 * Binds VaccineDetailsActivity's three text views and upload image from its layout. It attaches
 * debounced click listeners to iv_upload, ll_layout and tv_ensure, and each one calls
 * onViewClicked with the clicked view, which the activity then switches on by id. The constructor
 * keeps each clickable view so that unbind can detach its listener. unbind clears every field and
 * listener and may be called only once.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.vaccine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class VaccineDetailsActivity_ViewBinding implements Unbinder {
  private VaccineDetailsActivity target;

  private View ivUploadView;

  private View llLayoutView;

  private View tvEnsureView;

  public VaccineDetailsActivity_ViewBinding(VaccineDetailsActivity target) {
    // With no source view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VaccineDetailsActivity_ViewBinding(VaccineDetailsActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvVaccination = Utils.findRequiredViewAsType(source, R.id.tv_vaccination, "field 'tvVaccination'", TextView.class);
    View view;
    // iv_upload both fills the ivUpload field and receives clicks.
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    ivUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity can tell the three targets apart by id.
        target.onViewClicked(p0);
      }
    });
    // ll_layout has no field; it is looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.ll_layout, "method 'onViewClicked'");
    llLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_ensure is likewise only a click target.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    tvEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VaccineDetailsActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAge = null;
    target.tvVaccination = null;
    target.ivUpload = null;

    // Removes each listener so the views no longer hold a reference to the cleared activity.
    ivUploadView.setOnClickListener(null);
    ivUploadView = null;
    llLayoutView.setOnClickListener(null);
    llLayoutView = null;
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
  }
}
