/*
 * Connects AddEditWorkActivity to its layout. It looks up seven views by id and stores them in the
 * activity's fields, then attaches a debouncing click listener to five views; each listener
 * forwards to onViewClicked, which switches on the view id. Each clicked view is kept in its own
 * field so unbind can later detach its listener. unbind clears the activity's view fields and
 * listeners, and it may run only once.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class AddEditWorkActivity_ViewBinding implements Unbinder {
  private AddEditWorkActivity target;

  /**
   * These five fields hold the views that get click listeners, in the order they are bound, so
   * unbind can remove each listener.
   */
  private View view7f0902b7;

  private View view7f090330;

  private View view7f0902eb;

  private View view7f09033d;

  private View view7f090661;

  @UiThread
  public AddEditWorkActivity_ViewBinding(AddEditWorkActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEditWorkActivity_ViewBinding(final AddEditWorkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvStarttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tvStarttime'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // One local variable is reused for each clickable view before that view is stored in its own
    // field.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    view7f0902b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_starttime, "method 'onViewClicked'");
    view7f090330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_endtime, "method 'onViewClicked'");
    view7f0902eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    view7f09033d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view7f090661 = view;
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
    AddEditWorkActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImages = null;
    target.etName = null;
    target.etAge = null;
    target.tvAddress = null;
    target.tvStarttime = null;
    target.tvEndtime = null;
    target.tvType = null;

    // Detaching each listener drops the callback that points back at the activity.
    view7f0902b7.setOnClickListener(null);
    view7f0902b7 = null;
    view7f090330.setOnClickListener(null);
    view7f090330 = null;
    view7f0902eb.setOnClickListener(null);
    view7f0902eb = null;
    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
    view7f090661.setOnClickListener(null);
    view7f090661 = null;
  }
}
