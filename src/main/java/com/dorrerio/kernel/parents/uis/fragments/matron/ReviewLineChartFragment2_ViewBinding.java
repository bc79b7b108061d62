/*
 * Binds the lineChart field of ReviewLineChartFragment2 to the LineChart with id line_chart in the
 * given root view, failing if that view is absent or has another type. unbind clears the field
 * again.
 */
package com.dorrerio.kernel.parents.uis.fragments.matron;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dorrerio.kernel.parents.R;

public class ReviewLineChartFragment2_ViewBinding implements Unbinder {
  private ReviewLineChartFragment2 target;

  public ReviewLineChartFragment2_ViewBinding(ReviewLineChartFragment2 target, View source) {
    this.target = target;

    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    ReviewLineChartFragment2 target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
  }
}
