/*
 * Binding helper for MatronBabyDateAdapter.ViewHolder. The constructor looks up the holder's five
 * views by id in the row view and stores them in its fields, and unbind clears those fields again.
 * ButterKnife.bind in the holder constructor locates this class by its name.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class MatronBabyDateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MatronBabyDateAdapter.ViewHolder target;

  public MatronBabyDateAdapter$ViewHolder_ViewBinding(MatronBabyDateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each findRequired lookup fails at once if the id is missing from the layout, and names the
    // field in its message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.vStartLine = Utils.findRequiredView(source, R.id.v_start_line, "field 'vStartLine'");
    target.dot = Utils.findRequiredView(source, R.id.dot, "field 'dot'");
    target.vEndLine = Utils.findRequiredView(source, R.id.v_end_line, "field 'vEndLine'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MatronBabyDateAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.vStartLine = null;
    target.dot = null;
    target.vEndLine = null;
    target.tvContent = null;
  }
}
