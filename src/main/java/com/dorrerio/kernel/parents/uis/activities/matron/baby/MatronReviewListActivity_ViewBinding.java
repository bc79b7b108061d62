/*
 * Butter Knife-style binding for MatronReviewListActivity that looks up the add_review view and
 * sends its clicks to target.onViewClicked through a debouncing listener. The view is kept so
 * unbind can remove the listener and drop both references.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class MatronReviewListActivity_ViewBinding implements Unbinder {
  private MatronReviewListActivity target;

  private View view2131296309;

  @UiThread
  public MatronReviewListActivity_ViewBinding(MatronReviewListActivity target) {
    // With no explicit root, the window's decor view is the tree the views are looked up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatronReviewListActivity_ViewBinding(final MatronReviewListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout without add_review fails here instead of leaving a null view.
    view = Utils.findRequiredView(source, R.id.add_review, "method 'onViewClicked'");
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296309.setOnClickListener(null);
    view2131296309 = null;
  }
}
