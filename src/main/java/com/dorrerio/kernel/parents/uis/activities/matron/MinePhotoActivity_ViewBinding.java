/*
 * Connects MinePhotoActivity to its layout. The constructor finds the three image RecyclerViews
 * and the submit view in the given root, stores the three grids in the activity's fields, and
 * sends submit taps to onViewClicked through a debouncing listener. unbind undoes this once: it
 * nulls those fields and detaches the listener.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class MinePhotoActivity_ViewBinding implements Unbinder {
  private MinePhotoActivity target;

  /**
   * Kept so that unbind can remove the click listener from the submit view.
   */
  private View view2131297889;

  @UiThread
  public MinePhotoActivity_ViewBinding(MinePhotoActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePhotoActivity_ViewBinding(final MinePhotoActivity target, View source) {
    this.target = target;

    View view;
    target.rvImages1 = Utils.findRequiredViewAsType(source, R.id.rv_images1, "field 'rvImages1'", RecyclerView.class);
    target.rvImages2 = Utils.findRequiredViewAsType(source, R.id.rv_images2, "field 'rvImages2'", RecyclerView.class);
    target.rvImages3 = Utils.findRequiredViewAsType(source, R.id.rv_images3, "field 'rvImages3'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131297889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePhotoActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImages1 = null;
    target.rvImages2 = null;
    target.rvImages3 = null;

    view2131297889.setOnClickListener(null);
    view2131297889 = null;
  }
}
