/*
 * Binds the lineChart field of ReviewLineChartFragment to the LineChart with id line_chart in the
 * given root view, failing if that view is missing or mistyped. unbind later nulls that field.
 */
package com.dorrerio.kernel.parents.uis.fragments.matron;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dorrerio.kernel.parents.R;

public class ReviewLineChartFragment_ViewBinding implements Unbinder {
  private ReviewLineChartFragment target;

  public ReviewLineChartFragment_ViewBinding(ReviewLineChartFragment target, View source) {
    this.target = target;

    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    ReviewLineChartFragment target = this.target;
    // Calling unbind twice throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
  }
}
