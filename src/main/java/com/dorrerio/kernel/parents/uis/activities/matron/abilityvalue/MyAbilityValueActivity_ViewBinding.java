/*
 * Binds MyAbilityValueActivity's radar chart and four text views from its layout, sends tv_next
 * clicks to onViewClicked through a listener that drops rapid repeats, and on unbind clears each
 * field and that listener.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.abilityvalue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.RadarChart;
import com.dorrerio.kernel.parents.R;

public class MyAbilityValueActivity_ViewBinding implements Unbinder {
  private MyAbilityValueActivity target;

  private View view7f0905dd;

  @UiThread
  public MyAbilityValueActivity_ViewBinding(MyAbilityValueActivity target) {
    // Searches from the window's decor view, which holds the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAbilityValueActivity_ViewBinding(final MyAbilityValueActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the message.
    target.radarChart = Utils.findRequiredViewAsType(source, R.id.radar_chart, "field 'radarChart'", RadarChart.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.tvNursing = Utils.findRequiredViewAsType(source, R.id.tv_nursing, "field 'tvNursing'", TextView.class);
    target.tvSide = Utils.findRequiredViewAsType(source, R.id.tv_side, "field 'tvSide'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    // Kept so unbind can remove the listener from the same view.
    view7f0905dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAbilityValueActivity target = this.target;
    // A second unbind throws rather than touching fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radarChart = null;
    target.tvRanking = null;
    target.tvNursing = null;
    target.tvSide = null;
    target.tvEducation = null;

    // Removing the listener stops a late click from reaching an unbound activity.
    view7f0905dd.setOnClickListener(null);
    view7f0905dd = null;
  }
}
