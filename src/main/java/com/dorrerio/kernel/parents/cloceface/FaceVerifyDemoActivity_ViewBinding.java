/*
 * Finds the start button in a root view, stores it in the activity's tvStart field and sends its
 * clicks through a debouncing listener to onViewClicked. unbind undoes both and may run only once
 * per binding.
 */
package com.dorrerio.kernel.parents.cloceface;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

/**
 * Binds the start button of FaceVerifyDemoActivity to onViewClicked.
 */
public class FaceVerifyDemoActivity_ViewBinding implements Unbinder {
  private FaceVerifyDemoActivity target;

  /**
   * Kept separately so that unbind can still detach the listener after the activity's field has
   * been set to null.
   */
  private View tvStartClickView;

  public FaceVerifyDemoActivity_ViewBinding(FaceVerifyDemoActivity target) {
    // The window's decor view is the search root, so every id below must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public FaceVerifyDemoActivity_ViewBinding(final FaceVerifyDemoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    tvStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FaceVerifyDemoActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStart = null;

    tvStartClickView.setOnClickListener(null);
    tvStartClickView = null;
  }
}
