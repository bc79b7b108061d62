/*
 * Binds MonitorPlayActivity's header, player and video container from the given root view and
 * wires the tv_full view to onViewClicked; unbind reverses this.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezvizuikit.open.EZUIPlayer;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;

public class MonitorPlayActivity_ViewBinding implements Unbinder {
  private MonitorPlayActivity target;

  private View tvFullView;

  public MonitorPlayActivity_ViewBinding(MonitorPlayActivity target) {
    // Uses the window's decor view as the search root, so all three views and tv_full must be in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public MonitorPlayActivity_ViewBinding(final MonitorPlayActivity target, View source) {
    this.target = target;

    target.headRoot = Utils.findRequiredViewAsType(source, R.id.head_root, "field 'headRoot'", FrameLayout.class);
    target.ezuiPlayer = Utils.findRequiredViewAsType(source, R.id.ezui_Player, "field 'ezuiPlayer'", EZUIPlayer.class);
    target.pflVideo = Utils.findRequiredViewAsType(source, R.id.pfl_video, "field 'pflVideo'", ProportionFrameLayout.class);
    tvFullView = Utils.findRequiredView(source, R.id.tv_full, "method 'onViewClicked'");
    // DebouncingOnClickListener filters rapid repeat taps; the clicked view is not passed on,
    // matching onViewClicked's no-argument signature.
    tvFullView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MonitorPlayActivity target = this.target;
    // A second unbind throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headRoot = null;
    target.ezuiPlayer = null;
    target.pflVideo = null;

    tvFullView.setOnClickListener(null);
    tvFullView = null;
  }
}
