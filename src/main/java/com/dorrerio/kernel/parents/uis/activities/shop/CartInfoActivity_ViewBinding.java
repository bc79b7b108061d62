package com.dorrerio.kernel.parents.uis.activities.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

/**
 * Connects CartInfoActivity's annotated fields to views found by id under a root view. Four of
 * them also get debouncing click listeners that forward to onViewClicked. unbind() clears the
 * fields and listeners, and it throws if it is called a second time.
 */
public class CartInfoActivity_ViewBinding implements Unbinder {
  private CartInfoActivity target;

  /**
   * The clickable views are also kept here so that unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View tvChooseAllView;
  private View tvCommitOrderView;
  private View preVRightView;
  private View tvSelectAllView;

  public CartInfoActivity_ViewBinding(CartInfoActivity target) {
    // Uses the activity's window decor view as the root, so the content view must already be set
    // when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public CartInfoActivity_ViewBinding(final CartInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is not in the layout; castView
    // then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_choose_all, "field 'tvChooseAll' and method 'onViewClicked'");
    target.tvChooseAll = Utils.castView(view, R.id.tv_choose_all, "field 'tvChooseAll'", TextView.class);
    tvChooseAllView = view;
    // Taps are debounced before reaching onViewClicked, which also applies its own beFastClick
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_order, "field 'tvCommitOrder' and method 'onViewClicked'");
    target.tvCommitOrder = Utils.castView(view, R.id.tv_commit_order, "field 'tvCommitOrder'", TextView.class);
    tvCommitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    preVRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CartInfoActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseAll = null;
    target.tvTotalPrice = null;
    target.llPrice = null;
    target.tvCommitOrder = null;
    target.preVRight = null;
    target.tvSelectAll = null;

    tvChooseAllView.setOnClickListener(null);
    tvChooseAllView = null;
    tvCommitOrderView.setOnClickListener(null);
    tvCommitOrderView = null;
    preVRightView.setOnClickListener(null);
    preVRightView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
  }
}
