/*
 * Connects ComprehensiveReviewActivity to its layout. It looks up the pager, the two layouts and
 * the previous/next text views by id and stores them in the activity's fields. It routes clicks on
 * both buttons through a debouncing listener to onViewClicked. unbind reverses all of this and may
 * run only once.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class ComprehensiveReviewActivity_ViewBinding implements Unbinder {
  private ComprehensiveReviewActivity target;

  private View scvLastView;

  private View scvNextView;

  @UiThread
  public ComprehensiveReviewActivity_ViewBinding(ComprehensiveReviewActivity target) {
    // Uses the activity window's decor view as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComprehensiveReviewActivity_ViewBinding(ComprehensiveReviewActivity target, View source) {
    this.target = target;

    // Each lookup fails at once with the named field if the id is missing from the layout or has
    // the wrong view type.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    View view;
    // The same view is stored in the activity field and kept locally, so unbind can detach its
    // click listener later.
    view = Utils.findRequiredView(source, R.id.scv_last, "field 'scvLast' and method 'onViewClicked'");
    target.scvLast = Utils.castView(view, R.id.scv_last, "field 'scvLast'", TextView.class);
    scvLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scv_next, "field 'scvNext' and method 'onViewClicked'");
    target.scvNext = Utils.castView(view, R.id.scv_next, "field 'scvNext'", TextView.class);
    scvNextView = view;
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
    ComprehensiveReviewActivity target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.llLayout = null;
    target.llBottom = null;
    target.scvLast = null;
    target.scvNext = null;

    // Removing the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    scvLastView.setOnClickListener(null);
    scvLastView = null;
    scvNextView.setOnClickListener(null);
    scvNextView = null;
  }
}
