/*
 * Connects the view fields of BabyHealthRecordLastFragment to the views in an inflated layout and
 * sends taps on six of them to its onViewClicked. The constructor looks up each id in source and
 * fails if a required view is missing or has the wrong type. It also keeps the clickable views so
 * that unbind can detach their listeners. unbind clears every field it set on the fragment and
 * removes those listeners, and it may run only once per binding.
 */
package com.dorrerio.kernel.parents.uis.fragments.matron;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.CustomFlowLayout;

public class BabyHealthRecordLastFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, where a null value marks the binding as already released.
   */
  private BabyHealthRecordLastFragment target;

  /**
   * Each ...ClickView field keeps the view whose listener was set, so unbind can still reach it
   * after the fragment's own fields are cleared.
   */
  private View scvLastClickView;

  private View scvNextClickView;

  private View tvIllYesClickView;

  private View tvIllNoClickView;

  private View tvTreatmentYesClickView;

  private View tvTreatmentNoClickView;

  /**
   * target is final so the anonymous listeners can capture it. They keep calling it until unbind
   * removes them.
   */
  public BabyHealthRecordLastFragment_ViewBinding(final BabyHealthRecordLastFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not the
    // requested class, and the quoted text names the field in the message.
    target.etPneumoniaNum = Utils.findRequiredViewAsType(source, R.id.et_pneumonia_num, "field 'etPneumoniaNum'", EditText.class);
    target.etDiarrheaNum = Utils.findRequiredViewAsType(source, R.id.et_diarrhea_num, "field 'etDiarrheaNum'", EditText.class);
    target.etTraumaNum = Utils.findRequiredViewAsType(source, R.id.et_trauma_num, "field 'etTraumaNum'", EditText.class);
    target.etIllOther = Utils.findRequiredViewAsType(source, R.id.et_ill_other, "field 'etIllOther'", EditText.class);
    target.etTreatmentReason = Utils.findRequiredViewAsType(source, R.id.et_treatment_reason, "field 'etTreatmentReason'", EditText.class);
    target.etTreatmentMechanism = Utils.findRequiredViewAsType(source, R.id.et_treatment_mechanism, "field 'etTreatmentMechanism'", EditText.class);
    target.cflClassify = Utils.findRequiredViewAsType(source, R.id.cfl_classify, "field 'cflClassify'", CustomFlowLayout.class);
    target.etGuideOther = Utils.findRequiredViewAsType(source, R.id.et_guide_other, "field 'etGuideOther'", EditText.class);
    View view;
    // A view that is both a field and a click target is found once, cast separately and given a
    // DebouncingOnClickListener, which ignores repeated clicks that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.scv_last, "field 'scvLast' and method 'onViewClicked'");
    target.scvLast = Utils.castView(view, R.id.scv_last, "field 'scvLast'", TextView.class);
    scvLastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // scv_next is wired to onViewClicked as well, even though the fragment hides this view in
    // init.
    view = Utils.findRequiredView(source, R.id.scv_next, "field 'scvNext' and method 'onViewClicked'");
    target.scvNext = Utils.castView(view, R.id.scv_next, "field 'scvNext'", TextView.class);
    scvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ill_yes, "field 'tvIllYes' and method 'onViewClicked'");
    target.tvIllYes = Utils.castView(view, R.id.tv_ill_yes, "field 'tvIllYes'", TextView.class);
    tvIllYesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ill_no, "field 'tvIllNo' and method 'onViewClicked'");
    target.tvIllNo = Utils.castView(view, R.id.tv_ill_no, "field 'tvIllNo'", TextView.class);
    tvIllNoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llIll gets no click handler; the fragment only changes its visibility.
    target.llIll = Utils.findRequiredViewAsType(source, R.id.ll_ill, "field 'llIll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_treatment_yes, "field 'tvTreatmentYes' and method 'onViewClicked'");
    target.tvTreatmentYes = Utils.castView(view, R.id.tv_treatment_yes, "field 'tvTreatmentYes'", TextView.class);
    tvTreatmentYesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_treatment_no, "field 'tvTreatmentNo' and method 'onViewClicked'");
    target.tvTreatmentNo = Utils.castView(view, R.id.tv_treatment_no, "field 'tvTreatmentNo'", TextView.class);
    tvTreatmentNoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTreatment = Utils.findRequiredViewAsType(source, R.id.ll_treatment, "field 'llTreatment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BabyHealthRecordLastFragment target = this.target;
    // Because target was set to null the first time, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that touches these fields gets a NullPointerException until a
    // new binding sets them again.
    target.etPneumoniaNum = null;
    target.etDiarrheaNum = null;
    target.etTraumaNum = null;
    target.etIllOther = null;
    target.etTreatmentReason = null;
    target.etTreatmentMechanism = null;
    target.cflClassify = null;
    target.etGuideOther = null;
    target.scvLast = null;
    target.scvNext = null;
    target.tvIllYes = null;
    target.tvIllNo = null;
    target.llIll = null;
    target.tvTreatmentYes = null;
    target.tvTreatmentNo = null;
    target.llTreatment = null;

    // The listeners capture the fragment, so removing them stops views that outlive the binding
    // from sending it clicks.
    scvLastClickView.setOnClickListener(null);
    scvLastClickView = null;
    scvNextClickView.setOnClickListener(null);
    scvNextClickView = null;
    tvIllYesClickView.setOnClickListener(null);
    tvIllYesClickView = null;
    tvIllNoClickView.setOnClickListener(null);
    tvIllNoClickView = null;
    tvTreatmentYesClickView.setOnClickListener(null);
    tvTreatmentYesClickView = null;
    tvTreatmentNoClickView.setOnClickListener(null);
    tvTreatmentNoClickView = null;
  }
}
