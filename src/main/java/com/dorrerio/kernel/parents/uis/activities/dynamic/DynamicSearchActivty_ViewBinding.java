/*
 * Binds the search screen's views into DynamicSearchActivty fields and sends clicks on three of
 * them to its onViewClicked, then undoes both in unbind. The constructor finds each view by id
 * under the source view and fails at once if one is missing or has the wrong type. It keeps each
 * clickable view in a field of its own so unbind can detach the listener later. unbind may run
 * only once, because it clears target first and a second call then throws.
 */
package com.dorrerio.kernel.parents.uis.activities.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class DynamicSearchActivty_ViewBinding implements Unbinder {
  private DynamicSearchActivty target;

  private View tvSearchTipsView;

  private View tvEndTimeView;

  private View tvCancelSearchView;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * already be set when this runs.
   */
  public DynamicSearchActivty_ViewBinding(DynamicSearchActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicSearchActivty_ViewBinding(DynamicSearchActivty target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivImgType = Utils.findRequiredViewAsType(source, R.id.iv_img_type, "field 'ivImgType'", ImageView.class);
    target.allSelect = Utils.findRequiredViewAsType(source, R.id.all_select, "field 'allSelect'", LinearLayout.class);
    // One lookup serves both the field and the click listener, and the message names both so a
    // missing id reports what depended on it.
    view = Utils.findRequiredView(source, R.id.tv_search_tips, "field 'tvSearchTips' and method 'onViewClicked'");
    target.tvSearchTips = Utils.castView(view, R.id.tv_search_tips, "field 'tvSearchTips'", TextView.class);
    tvSearchTipsView = view;
    // The debouncing listener drops rapid repeat clicks, so onViewClicked is not run twice by one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_cancel_search gets a listener but no activity field, so tvCancelSearchView is the only
    // reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "method 'onViewClicked'");
    tvCancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target locally and nulling the field makes any second unbind fail loudly rather than
    // clear the views again.
    DynamicSearchActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivImgType = null;
    target.allSelect = null;
    target.tvSearchTips = null;
    target.tvTo = null;
    target.tvEndTime = null;

    // Listeners are removed through the views stored here, because the activity's fields are
    // already null and the cancel view never had one.
    tvSearchTipsView.setOnClickListener(null);
    tvSearchTipsView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvCancelSearchView.setOnClickListener(null);
    tvCancelSearchView = null;
  }
}
