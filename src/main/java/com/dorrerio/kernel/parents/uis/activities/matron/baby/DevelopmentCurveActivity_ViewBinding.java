/*
 * Connects DevelopmentCurveActivity's views to its fields by id and routes clicks on the three tab
 * views to onViewClicked; unbind reverses both. Each lookup is required and typed, so a layout
 * missing an id or holding the wrong view type fails during binding. The three clicked views are
 * kept in fields so unbind can remove their listeners.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dorrerio.kernel.parents.R;

public class DevelopmentCurveActivity_ViewBinding implements Unbinder {
  private DevelopmentCurveActivity target;

  private View viewTvLift;

  private View viewTvWeight;

  private View viewTvHeight;

  @UiThread
  public DevelopmentCurveActivity_ViewBinding(DevelopmentCurveActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevelopmentCurveActivity_ViewBinding(final DevelopmentCurveActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_lift, "field 'tvLift' and method 'onViewClicked'");
    target.tvLift = Utils.castView(view, R.id.tv_lift, "field 'tvLift'", TextView.class);
    viewTvLift = view;
    // The clicked view is passed on so onViewClicked can tell the tabs apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weight, "field 'tvWeight' and method 'onViewClicked'");
    target.tvWeight = Utils.castView(view, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    viewTvWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_height, "field 'tvHeight' and method 'onViewClicked'");
    target.tvHeight = Utils.castView(view, R.id.tv_height, "field 'tvHeight'", TextView.class);
    viewTvHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevelopmentCurveActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listeners drops the references between the activity and its
    // views.
    target.tvLift = null;
    target.tvWeight = null;
    target.tvHeight = null;
    target.tvExplain = null;
    target.tvUnit = null;
    target.lineChart = null;

    viewTvLift.setOnClickListener(null);
    viewTvLift = null;
    viewTvWeight.setOnClickListener(null);
    viewTvWeight = null;
    viewTvHeight.setOnClickListener(null);
    viewTvHeight = null;
  }
}
