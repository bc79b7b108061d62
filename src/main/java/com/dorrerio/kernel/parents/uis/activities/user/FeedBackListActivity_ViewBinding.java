/*
 * Connects FeedBackListActivity's preVRight field to the pre_v_right view under a root view. Taps
 * on it go to onViewClicked through ButterKnife's DebouncingOnClickListener. The one-argument
 * constructor uses the window's decor view as the root, and unbind clears the field and the
 * listener exactly once.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

/**
 * Description : 意见反馈列表
 */
public class FeedBackListActivity_ViewBinding implements Unbinder {
  private FeedBackListActivity target;

  private View view7f1103c9;

  @UiThread
  public FeedBackListActivity_ViewBinding(FeedBackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackListActivity_ViewBinding(final FeedBackListActivity target, View source) {
    this.target = target;

    View view;
    // This lookup is required, so a layout without pre_v_right fails here instead of leaving the
    // field null.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    // Kept so unbind can detach the listener from this same view.
    view7f1103c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the cleanup, so a repeated unbind throws at the check above.
    this.target = null;

    target.preVRight = null;

    view7f1103c9.setOnClickListener(null);
    view7f1103c9 = null;
  }
}
