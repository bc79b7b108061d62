/*
 * Connects BabyHealthAppraisalActivity's view fields and its header click to the views of its
 * layout, and releases them again in unbind.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.health;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.BabyEvalDetailSlidingTabStrip;

public class BabyHealthAppraisalActivity_ViewBinding implements Unbinder {
  private BabyHealthAppraisalActivity target;

  private View preVRightClickView;

  public BabyHealthAppraisalActivity_ViewBinding(BabyHealthAppraisalActivity target) {
    // Searches from the window's decor view, so every id bound below must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public BabyHealthAppraisalActivity_ViewBinding(final BabyHealthAppraisalActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message names the field and the
    // method. The same view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    preVRightClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, before onViewClicked's
    // own fast-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvBabyName = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'tvBabyName'", TextView.class);
    target.tvBabyAge = Utils.findRequiredViewAsType(source, R.id.tv_baby_age, "field 'tvBabyAge'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.preTabLayout = Utils.findRequiredViewAsType(source, R.id.pre_tab_layout, "field 'preTabLayout'", BabyEvalDetailSlidingTabStrip.class);
    target.prePager = Utils.findRequiredViewAsType(source, R.id.pre_pager, "field 'prePager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BabyHealthAppraisalActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVRight = null;
    target.tvBabyName = null;
    target.tvBabyAge = null;
    target.tvCreateTime = null;
    target.preTabLayout = null;
    target.prePager = null;

    preVRightClickView.setOnClickListener(null);
    preVRightClickView = null;
  }
}
