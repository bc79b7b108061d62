/*
 * Binds DynamicPublishActivity's view fields to views found by id and sends clicks on the submit
 * button, the type row, the visibility row and the clear button to its onViewClicked. The
 * clickable views are also stored here so unbind can detach their listeners. Binding looks views
 * up in the window's decor view, so the activity's layout must be set before construction. unbind
 * nulls every field and may run only once.
 */
package com.dorrerio.kernel.parents.uis.activities.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class DynamicPublishActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private DynamicPublishActivity target;

  /**
   * The four View fields keep the clickable views only so unbind can remove their click listeners.
   */
  private View view2131297889;

  private View view2131297085;

  private View view2131297088;

  private View view2131297610;

  @UiThread
  public DynamicPublishActivity_ViewBinding(DynamicPublishActivity target) {
    // Searches the whole window, so every required id must already be in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicPublishActivity_ViewBinding(final DynamicPublishActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view is not of the given type, naming the field in the
    // message.
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.tvPicNumber = Utils.findRequiredViewAsType(source, R.id.tv_pic_number, "field 'tvPicNumber'", TextView.class);
    // The submit view is both a field and a click target, so it is found once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131297889 = view;
    // The debouncing listener ignores further clicks until the first one has been handled, then
    // calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    view2131297085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvViewType = Utils.findRequiredViewAsType(source, R.id.tv_view_type, "field 'tvViewType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_view_type, "field 'llViewType' and method 'onViewClicked'");
    target.llViewType = Utils.castView(view, R.id.ll_view_type, "field 'llViewType'", LinearLayout.class);
    view2131297088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clear button has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    view2131297610 = view;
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
    DynamicPublishActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImages = null;
    target.edContent = null;
    target.tvLength = null;
    target.tvPicNumber = null;
    target.tvSubmit = null;
    target.tvType = null;
    target.llType = null;
    target.tvViewType = null;
    target.llViewType = null;

    // Removing the listeners stops the views from calling back into the released activity.
    view2131297889.setOnClickListener(null);
    view2131297889 = null;
    view2131297085.setOnClickListener(null);
    view2131297085 = null;
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
    view2131297610.setOnClickListener(null);
    view2131297610 = null;
  }
}
