/*
 * Connects a NewBabyGrowthAdapter.ViewHolder to the six views of its row layout and later releases
 * them; the holder's ButterKnife.bind call finds this class by the holder's class name with
 * "_ViewBinding" appended.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class NewBabyGrowthAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewBabyGrowthAdapter.ViewHolder target;

  public NewBabyGrowthAdapter$ViewHolder_ViewBinding(NewBabyGrowthAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not of
    // the given class, so the layout and the field types must stay in step.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.vTop = Utils.findRequiredViewAsType(source, R.id.v_top, "field 'vTop'", TextView.class);
    target.vBottom = Utils.findRequiredViewAsType(source, R.id.v_bottom, "field 'vBottom'", TextView.class);
    target.llDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewBabyGrowthAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvContent = null;
    target.llContent = null;
    target.vTop = null;
    target.vBottom = null;
    target.llDot = null;
  }
}
