/*
 * Binds MonitoringActivity's header, Aliyun player view and video container from the given root
 * and routes tv_full clicks to onViewClicked; unbind clears them again.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;

public class MonitoringActivity_ViewBinding implements Unbinder {
  private MonitoringActivity target;

  private View tvFullView;

  public MonitoringActivity_ViewBinding(MonitoringActivity target) {
    // Searches the window's decor view, so every bound id must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public MonitoringActivity_ViewBinding(final MonitoringActivity target, View source) {
    this.target = target;

    target.headRoot = Utils.findRequiredViewAsType(source, R.id.head_root, "field 'headRoot'", FrameLayout.class);
    target.aliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.ali_player_view, "field 'aliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.pflVideo = Utils.findRequiredViewAsType(source, R.id.pfl_video, "field 'pflVideo'", ProportionFrameLayout.class);
    tvFullView = Utils.findRequiredView(source, R.id.tv_full, "method 'onViewClicked'");
    // The clicked view is passed on, which is what onViewClicked's id check compares against;
    // DebouncingOnClickListener filters rapid repeat taps.
    tvFullView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MonitoringActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headRoot = null;
    target.aliyunVodPlayerView = null;
    target.pflVideo = null;

    tvFullView.setOnClickListener(null);
    tvFullView = null;
  }
}
