/*
 * Connects the watch-point row's holder to its views by looking up tv_name and rv_data in the row
 * view and assigning them to the tvName and rvData fields. unbind nulls both fields and the stored
 * holder; calling it a second time throws IllegalStateException because the holder is already
 * cleared.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class GrowthWatchPublishAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GrowthWatchPublishAdapter.ViewHolder target;

  @UiThread
  public GrowthWatchPublishAdapter$ViewHolder_ViewBinding(GrowthWatchPublishAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthWatchPublishAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rvData = null;
  }
}
