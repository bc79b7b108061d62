/*
 * Binds the select-all, delete and right title TextViews and the edit bar from the activity's
 * decor view. Each of the three TextViews gets a debouncing listener that passes the clicked view
 * to onViewClicked, where the view id picks the action. The edit bar is bound without a listener.
 * unbind clears the target first, so a second call throws IllegalStateException. It then nulls
 * every bound field and removes the three listeners.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class MyRecordActivity_ViewBinding implements Unbinder {
  private MyRecordActivity target;

  private View tvSelectAllView;

  private View tvDeleteView;

  private View preVRightView;

  public MyRecordActivity_ViewBinding(MyRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRecordActivity_ViewBinding(final MyRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvSelectAll = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'"), R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the single onViewClicked method tell the three views apart by their ids.
        target.onViewClicked(p0);
      }
    });
    target.tvDelete = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'"), R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // As with the other required lookups, a missing view makes binding throw rather than leave the
    // field null.
    target.llEditBar = Utils.findRequiredViewAsType(source, R.id.ll_edit_bar, "field 'llEditBar'", LinearLayout.class);
    target.preVRight = Utils.castView(view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'"), R.id.pre_v_right, "field 'preVRight'", TextView.class);
    preVRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectAll = null;
    target.tvDelete = null;
    target.llEditBar = null;
    target.preVRight = null;

    // The listeners are removed so that these views no longer call into the activity after
    // unbinding.
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    preVRightView.setOnClickListener(null);
    preVRightView = null;
  }
}
