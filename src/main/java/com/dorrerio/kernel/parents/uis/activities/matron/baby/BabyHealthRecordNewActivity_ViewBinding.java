/*
 * Looks up the views of BabyHealthRecordNewActivity under a given root, stores them in the
 * activity's fields, and hooks a debounced click on the title-bar action to onViewClicked. unbind
 * clears those fields and the click listener. It may run only once; a second call throws
 * IllegalStateException.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

/**
 * Binds the title-bar save action, the baby line and the pager of BabyHealthRecordNewActivity. The
 * save action (pre_v_right) calls the no-argument onViewClicked.
 */
public class BabyHealthRecordNewActivity_ViewBinding implements Unbinder {
  private BabyHealthRecordNewActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View preVRightClickView;

  public BabyHealthRecordNewActivity_ViewBinding(BabyHealthRecordNewActivity target) {
    // The window's decor view is the search root, so every id below must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public BabyHealthRecordNewActivity_ViewBinding(final BabyHealthRecordNewActivity target, View source) {
    this.target = target;

    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
    // A required lookup fails with an error naming the field and method when the id is not under
    // the root.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    preVRightClickView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.preViewpager = Utils.findRequiredViewAsType(source, R.id.pre_viewpager, "field 'preViewpager'", ViewPager.class);
    target.tvBabyName = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'tvBabyName'", TextView.class);
    target.tvBabyAge = Utils.findRequiredViewAsType(source, R.id.tv_baby_age, "field 'tvBabyAge'", TextView.class);
  }

  @Override
  public void unbind() {
    BabyHealthRecordNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.rlRoot = null;
    target.preVRight = null;
    target.preViewpager = null;
    target.tvBabyName = null;
    target.tvBabyAge = null;

    // Removing the listener drops the view's reference to the handler that calls into the
    // activity.
    preVRightClickView.setOnClickListener(null);
    preVRightClickView = null;
  }
}
