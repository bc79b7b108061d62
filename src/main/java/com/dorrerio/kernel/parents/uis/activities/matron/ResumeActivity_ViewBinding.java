/*
 * Binds ResumeActivity's share button to its field and sends its clicks to onViewClicked. unbind
 * clears both and refuses to run twice.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class ResumeActivity_ViewBinding implements Unbinder {
  private ResumeActivity target;

  private View preVRightView;

  public ResumeActivity_ViewBinding(ResumeActivity target) {
    // Looks up the button under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ResumeActivity_ViewBinding(ResumeActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    preVRightView = view;
    // The listener is debounced, and the view is kept so unbind can detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResumeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVRight = null;

    // Detaching the listener stops the button from holding the activity.
    preVRightView.setOnClickListener(null);
    preVRightView = null;
  }
}
