/*
 * Looks up the title action, share button, report container and back-home button of
 * ComprehensiveResultActivity under a root view and fills the activity's fields. Debounced clicks
 * on the three buttons go to onViewClicked with the clicked view, which switches on its id.
 * tv_back_home gets a listener but no field. unbind clears the fields and listeners once; a second
 * call throws IllegalStateException.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

/**
 * Binds the report container and actions of ComprehensiveResultActivity; tv_share, tv_back_home
 * and pre_v_right call onViewClicked.
 */
public class ComprehensiveResultActivity_ViewBinding implements Unbinder {
  private ComprehensiveResultActivity target;

  /**
   * The three click views are kept only so that unbind can remove their listeners.
   */
  private View preVRightClickView;

  private View tvShareClickView;

  private View tvBackHomeClickView;

  public ComprehensiveResultActivity_ViewBinding(ComprehensiveResultActivity target) {
    // The window's decor view is the search root, so every id below must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ComprehensiveResultActivity_ViewBinding(final ComprehensiveResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field or method when its id is not under
    // the root.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    preVRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked can tell the three buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
    // This button is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_back_home, "method 'onViewClicked'");
    tvBackHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ComprehensiveResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above instead of clearing
    // twice.
    this.target = null;

    target.preVRight = null;
    target.tvShare = null;
    target.flLayout = null;

    // Listeners are removed after the fields. The constructor set each click view, so none is null
    // here.
    preVRightClickView.setOnClickListener(null);
    preVRightClickView = null;
    tvShareClickView.setOnClickListener(null);
    tvShareClickView = null;
    tvBackHomeClickView.setOnClickListener(null);
    tvBackHomeClickView = null;
  }
}
