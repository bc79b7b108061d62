/*
 * Binds the six text inputs of BabyHealthRecordSecondFragment from the inflated layout and sends
 * taps on four views to its onViewClicked. None of the four click views is stored on the fragment,
 * so this binding keeps them itself to remove their listeners later. unbind clears the fragment's
 * input fields and those listeners, and a second call throws.
 */
package com.dorrerio.kernel.parents.uis.fragments.matron;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class BabyHealthRecordSecondFragment_ViewBinding implements Unbinder {
  private BabyHealthRecordSecondFragment target;

  private View tvHeartClickView;

  private View tvAbdomenClickView;

  private View scvLastClickView;

  private View scvNextClickView;

  public BabyHealthRecordSecondFragment_ViewBinding(final BabyHealthRecordSecondFragment target,
      View source) {
    this.target = target;

    target.etEyeLeft = Utils.findRequiredViewAsType(source, R.id.et_eye_left, "field 'etEyeLeft'", EditText.class);
    target.etEyeRight = Utils.findRequiredViewAsType(source, R.id.et_eye_right, "field 'etEyeRight'", EditText.class);
    target.etTooth = Utils.findRequiredViewAsType(source, R.id.et_tooth, "field 'etTooth'", EditText.class);
    target.etDentalCaries = Utils.findRequiredViewAsType(source, R.id.et_dental_caries, "field 'etDentalCaries'", EditText.class);
    target.etHemoglobin = Utils.findRequiredViewAsType(source, R.id.et_hemoglobin, "field 'etHemoglobin'", EditText.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
    View view;
    // tv_heart and tv_abdomen are found as plain Views and passed as they are to onViewClicked,
    // which casts them to TextView.
    view = Utils.findRequiredView(source, R.id.tv_heart, "method 'onViewClicked'");
    tvHeartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abdomen, "method 'onViewClicked'");
    tvAbdomenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scv_last, "method 'onViewClicked'");
    scvLastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scv_next, "method 'onViewClicked'");
    scvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BabyHealthRecordSecondFragment target = this.target;
    // Because target is set to null on the first call, any later unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEyeLeft = null;
    target.etEyeRight = null;
    target.etTooth = null;
    target.etDentalCaries = null;
    target.etHemoglobin = null;
    target.etOther = null;

    // Removing the listeners, which capture the fragment, stops taps on these views from reaching
    // it after unbind.
    tvHeartClickView.setOnClickListener(null);
    tvHeartClickView = null;
    tvAbdomenClickView.setOnClickListener(null);
    tvAbdomenClickView = null;
    scvLastClickView.setOnClickListener(null);
    scvLastClickView = null;
    scvNextClickView.setOnClickListener(null);
    scvNextClickView = null;
  }
}
