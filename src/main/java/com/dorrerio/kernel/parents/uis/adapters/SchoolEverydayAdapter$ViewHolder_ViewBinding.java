/*
 * Links a SchoolEverydayAdapter.ViewHolder to its item layout by finding five child views by id
 * and assigning them to the holder's fields, then clears them again on unbind.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class SchoolEverydayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SchoolEverydayAdapter.ViewHolder target;

  public SchoolEverydayAdapter$ViewHolder_ViewBinding(SchoolEverydayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup uses a required-view helper, so a layout that lacks one of these ids fails
    // during construction instead of leaving a null field.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.vStartLine = Utils.findRequiredView(source, R.id.v_start_line, "field 'vStartLine'");
    target.imgDot = Utils.findRequiredViewAsType(source, R.id.img_dot, "field 'imgDot'", ImageView.class);
    target.vEndLine = Utils.findRequiredView(source, R.id.v_end_line, "field 'vEndLine'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SchoolEverydayAdapter.ViewHolder target = this.target;
    // unbind may be called only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.vStartLine = null;
    target.imgDot = null;
    target.vEndLine = null;
    target.tvContent = null;
  }
}
