/*
 * Binds the homepage calendar holder's notice, divider, course list and empty-state views by id,
 * and releases them on unbind. The base binding runs first in the constructor and last in unbind,
 * so inherited fields are set before, and cleared after, the eight fields here.
 */
package com.dorrerio.kernel.parents.uis.widgets.calender;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class BabyHomepageCalendarView$NewViewHolder_ViewBinding extends NormalCalendarView$ViewHolder_ViewBinding {
  private BabyHomepageCalendarView.NewViewHolder target;

  public BabyHomepageCalendarView$NewViewHolder_ViewBinding(BabyHomepageCalendarView.NewViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // vDivider is typed as a plain View, so it uses findRequiredView with no type check. The other
    // seven are cast to their declared widget classes, and each lookup throws if its id is absent.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.ivBabyNotice = Utils.findRequiredViewAsType(source, R.id.iv_baby_notice, "field 'ivBabyNotice'", ImageView.class);
    target.flEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'flEmpty'", FrameLayout.class);
    target.llCourseAll = Utils.findRequiredViewAsType(source, R.id.ll_course_all, "field 'llCourseAll'", LinearLayout.class);
    target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
    // The field rvCourse is looked up through R.id.rv_courses, so the layout must use that id.
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_courses, "field 'rvCourse'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BabyHomepageCalendarView.NewViewHolder target = this.target;
    // Throws on a second unbind, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDivider = null;
    target.llNotice = null;
    target.tvNotice = null;
    target.ivBabyNotice = null;
    target.flEmpty = null;
    target.llCourseAll = null;
    target.llCourse = null;
    target.rvCourse = null;

    super.unbind();
  }
}
