/*
 * Connects BabyHealthRecordFirstFragment to its inflated layout. The constructor finds the three
 * EditTexts and the next button in the source view and assigns them to the fragment's fields. It
 * also gives five clickable views debouncing listeners that forward to onViewClicked, and keeps
 * those views in fields so unbind can detach the listeners later. unbind works once: it nulls the
 * target, so a second call throws IllegalStateException.
 */
package com.dorrerio.kernel.parents.uis.fragments.matron;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class BabyHealthRecordFirstFragment_ViewBinding implements Unbinder {
  private BabyHealthRecordFirstFragment target;

  private View scvNextView;
  private View headGirthLevelView;
  private View weightEvalView;
  private View heightEvalView;
  private View developmentCommentView;

  public BabyHealthRecordFirstFragment_ViewBinding(final BabyHealthRecordFirstFragment target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is the wrong type. The quoted
    // description names the field in the error message.
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.etHeadGirth = Utils.findRequiredViewAsType(source, R.id.et_head_girth, "field 'etHeadGirth'", EditText.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    View view;
    // One lookup serves both the scvNext field and its click handler, and castView checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.scv_next, "field 'scvNext' and method 'onViewClicked'");
    target.scvNext = Utils.castView(view, R.id.scv_next, "field 'scvNext'", TextView.class);
    scvNextView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four selector views are bound only for clicks and get no field in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_head_girth_level, "method 'onViewClicked'");
    headGirthLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weight_eval, "method 'onViewClicked'");
    weightEvalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_height_eval, "method 'onViewClicked'");
    heightEvalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_development_comment, "method 'onViewClicked'");
    developmentCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BabyHealthRecordFirstFragment target = this.target;
    // Reading and nulling target first makes a repeated unbind fail fast instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWeight = null;
    target.etHeadGirth = null;
    target.etHeight = null;
    target.scvNext = null;

    // Removing the listeners drops the references the anonymous listeners hold to the fragment, so
    // the views no longer keep it alive.
    scvNextView.setOnClickListener(null);
    scvNextView = null;
    headGirthLevelView.setOnClickListener(null);
    headGirthLevelView = null;
    weightEvalView.setOnClickListener(null);
    weightEvalView = null;
    heightEvalView.setOnClickListener(null);
    heightEvalView = null;
    developmentCommentView.setOnClickListener(null);
    developmentCommentView = null;
  }
}
