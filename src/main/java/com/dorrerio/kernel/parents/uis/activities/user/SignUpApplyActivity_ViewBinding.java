/*
 * Connects `SignUpApplyActivity` to its layout. It fills the eight bound fields and wires four
 * clickable views: commit, product, school and the baby-name row. The first three also fill
 * fields, while the baby-name row is only a click target. Every listener is debouncing and
 * forwards the clicked view to `onViewClicked(View)`, which switches on the view id. The
 * one-argument constructor searches the activity window's decor view.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class SignUpApplyActivity_ViewBinding implements Unbinder {
  private SignUpApplyActivity target;

  private View view2131297620;

  private View view2131297779;

  private View view2131296960;

  private View view2131297575;

  @UiThread
  public SignUpApplyActivity_ViewBinding(SignUpApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpApplyActivity_ViewBinding(final SignUpApplyActivity target, View source) {
    this.target = target;

    View view;
    target.tvBabyName = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'tvBabyName'", TextView.class);
    target.etParentName = Utils.findRequiredViewAsType(source, R.id.et_parent_name, "field 'etParentName'", EditText.class);
    target.etParentPhone = Utils.findRequiredViewAsType(source, R.id.et_parent_phone, "field 'etParentPhone'", EditText.class);
    // Each clickable view is fetched once, cast into its field, saved in a holder field, and given
    // a listener that forwards the click.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131297620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parent_product, "field 'tvProduct' and method 'onViewClicked'");
    target.tvProduct = Utils.castView(view, R.id.tv_parent_product, "field 'tvProduct'", TextView.class);
    view2131297779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as `TextView` to match the declared type of the `etAddress` field.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_parent_address, "field 'etAddress'", TextView.class);
    target.etParentNeed = Utils.findRequiredViewAsType(source, R.id.et_parent_need, "field 'etParentNeed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_baby_school, "field 'tvBabySchool' and method 'onViewClicked'");
    target.tvBabySchool = Utils.castView(view, R.id.tv_baby_school, "field 'tvBabySchool'", TextView.class);
    view2131297575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click target: it has no field in the activity, so it is just saved for `unbind`.
    view = Utils.findRequiredView(source, R.id.ll_baby_name, "method 'onViewClicked'");
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpApplyActivity target = this.target;
    // Calling `unbind` twice throws, because `target` is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBabyName = null;
    target.etParentName = null;
    target.etParentPhone = null;
    target.tvCommit = null;
    target.tvProduct = null;
    target.etAddress = null;
    target.etParentNeed = null;
    target.tvBabySchool = null;

    // Each saved view has its listener removed before its reference is dropped.
    view2131297620.setOnClickListener(null);
    view2131297620 = null;
    view2131297779.setOnClickListener(null);
    view2131297779 = null;
    view2131297575.setOnClickListener(null);
    view2131297575 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
  }
}
