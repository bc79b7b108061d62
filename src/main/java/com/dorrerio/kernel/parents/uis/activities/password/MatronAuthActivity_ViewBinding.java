/*
 * Looks up each view MatronAuthActivity needs by ID, assigns it to the activity's fields, and
 * routes clicks on the two photo frames and the submit button to onViewClicked. The constructor
 * must run before those fields are used. unbind reverses all of it and may run only once.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;

public class MatronAuthActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private MatronAuthActivity target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * activity's fields have been cleared.
   */
  private View flFrontView;
  private View flBackView;
  private View tvEnsureView;

  @UiThread
  public MatronAuthActivity_ViewBinding(MatronAuthActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatronAuthActivity_ViewBinding(final MatronAuthActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type; the
    // description string names the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.imgFront = Utils.findRequiredViewAsType(source, R.id.img_front, "field 'imgFront'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_front, "field 'flFront' and method 'onViewClicked'");
    target.flFront = Utils.castView(view, R.id.fl_front, "field 'flFront'", ProportionFrameLayout.class);
    flFrontView = view;
    // DebouncingOnClickListener forwards each accepted click to onViewClicked, which then switches
    // on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", ProportionFrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    tvEnsureView = view;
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
    MatronAuthActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdCard = null;
    target.imgFront = null;
    target.flFront = null;
    target.imgBack = null;
    target.flBack = null;
    target.tvEnsure = null;

    // Removing the listeners drops the references they hold to the activity.
    flFrontView.setOnClickListener(null);
    flFrontView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
  }
}
