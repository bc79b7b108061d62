/*
 * Finds the RecyclerView in the inflated layout and assigns it to the fragment's preRecyclerView.
 * unbind clears that field and the stored target, so each binding can be released only once.
 */
package com.dorrerio.kernel.parents.uis.fragments.baby;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class BabyEvalDetailFragment_ViewBinding implements Unbinder {
  private BabyEvalDetailFragment target;

  public BabyEvalDetailFragment_ViewBinding(BabyEvalDetailFragment target, View source) {
    this.target = target;

    target.preRecyclerView = Utils.findRequiredViewAsType(source, R.id.pre_recycler_view, "field 'preRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BabyEvalDetailFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preRecyclerView = null;
  }
}
