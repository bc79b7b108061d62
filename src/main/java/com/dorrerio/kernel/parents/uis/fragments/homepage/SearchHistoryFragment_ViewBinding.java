/*
 * Connects SearchHistoryFragment's view fields to its layout and routes the delete icon's clicks
 * to onViewClicked. The constructor looks up each required view by id and casts it to the field's
 * type. unbind reverses this and may run only once.
 */
package com.dorrerio.kernel.parents.uis.fragments.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.CustomFlowLayout;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
  private SearchHistoryFragment target;

  private View imgHistoryDeleteView;

  public SearchHistoryFragment_ViewBinding(final SearchHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.cflHot = Utils.findRequiredViewAsType(source, R.id.cfl_hot, "field 'cflHot'", CustomFlowLayout.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_history_delete, "field 'imgHistoryDelete' and method 'onViewClicked'");
    target.imgHistoryDelete = Utils.castView(view, R.id.img_history_delete, "field 'imgHistoryDelete'", ImageView.class);
    imgHistoryDeleteView = view;
    // DebouncingOnClickListener debounces rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.cflHistory = Utils.findRequiredViewAsType(source, R.id.cfl_history, "field 'cflHistory'", CustomFlowLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchHistoryFragment target = this.target;
    // Clearing target first makes a second call throw instead of touching fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cflHot = null;
    target.llHot = null;
    target.imgHistoryDelete = null;
    target.cflHistory = null;
    target.llHistory = null;

    // The kept reference lets the click listener be removed, so the view no longer calls into the
    // fragment.
    imgHistoryDeleteView.setOnClickListener(null);
    imgHistoryDeleteView = null;
  }
}
