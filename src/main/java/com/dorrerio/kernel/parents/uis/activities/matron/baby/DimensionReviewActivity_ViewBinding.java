/*
 * Binds the quiz screen's title, its paging list and its container layout from the view tree into
 * the activity's fields. unbind clears those fields and may be called only once, because a second
 * call throws.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class DimensionReviewActivity_ViewBinding implements Unbinder {
  private DimensionReviewActivity target;

  public DimensionReviewActivity_ViewBinding(DimensionReviewActivity target) {
    // Searches from the window's decor view, so each bound id must exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public DimensionReviewActivity_ViewBinding(DimensionReviewActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DimensionReviewActivity target = this.target;
    // The target is nulled on the first unbind, which makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvView = null;
    target.llLayout = null;
  }
}
