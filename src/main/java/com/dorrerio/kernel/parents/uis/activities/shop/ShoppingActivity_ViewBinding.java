/*
 * Connects ShoppingActivity's layout to the activity. The constructor looks up the required views
 * and assigns them to the activity's fields, then attaches debouncing click listeners on the two
 * sort tabs, price tab and back button. Each listener forwards to onViewClicked. References to
 * those four clickable views are kept so unbind can detach their listeners and clear every
 * assigned field. unbind can run only once per binding.
 */
package com.dorrerio.kernel.parents.uis.activities.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class ShoppingActivity_ViewBinding implements Unbinder {
  private ShoppingActivity target;

  private View viewSortDefault;
  private View viewSortCounts;
  private View viewSortPrice;
  private View viewBack;

  public ShoppingActivity_ViewBinding(ShoppingActivity target) {
    // With no explicit source view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingActivity_ViewBinding(final ShoppingActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call fails if the id is absent and uses the description string in the
    // error. This makes every one of these views mandatory in the layout.
    target.rcClassify = Utils.findRequiredViewAsType(source, R.id.rc_classify, "field 'rcClassify'", RecyclerView.class);
    target.tvSortDefault = Utils.findRequiredViewAsType(source, R.id.tv_sort_default, "field 'tvSortDefault'", TextView.class);
    target.imgSortDefault = Utils.findRequiredViewAsType(source, R.id.img_sort_default, "field 'imgSortDefault'", ImageView.class);
    target.tvSortCounts = Utils.findRequiredViewAsType(source, R.id.tv_sort_counts, "field 'tvSortCounts'", TextView.class);
    target.imgSortCounts = Utils.findRequiredViewAsType(source, R.id.img_sort_counts, "field 'imgSortCounts'", ImageView.class);
    target.tvSortPrice = Utils.findRequiredViewAsType(source, R.id.tv_sort_price, "field 'tvSortPrice'", TextView.class);
    target.imgSortPrice = Utils.findRequiredViewAsType(source, R.id.img_sort_price, "field 'imgSortPrice'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // All four click targets route to the same onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.ll_sort_default, "method 'onViewClicked'");
    viewSortDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort_counts, "method 'onViewClicked'");
    viewSortCounts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort_price, "method 'onViewClicked'");
    viewSortPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_v_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingActivity target = this.target;
    // A second unbind call throws because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcClassify = null;
    target.tvSortDefault = null;
    target.imgSortDefault = null;
    target.tvSortCounts = null;
    target.imgSortCounts = null;
    target.tvSortPrice = null;
    target.imgSortPrice = null;
    target.etSearch = null;

    // Removing the listeners drops their references to the activity, which the anonymous listener
    // classes hold through target.
    viewSortDefault.setOnClickListener(null);
    viewSortDefault = null;
    viewSortCounts.setOnClickListener(null);
    viewSortCounts = null;
    viewSortPrice.setOnClickListener(null);
    viewSortPrice = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
