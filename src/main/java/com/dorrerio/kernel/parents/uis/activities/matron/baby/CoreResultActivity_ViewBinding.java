/*
 * Connects CoreResultActivity's view fields to the views of its layout and sends clicks on four of
 * them to onViewClicked. The constructor looks up each id under the given source view (the
 * one-argument form uses the window's decor view). It assigns the typed result straight into the
 * activity's package-visible fields, so those fields must keep their names and types. The four
 * clickable views are also kept here so unbind can detach their listeners. unbind nulls every
 * field and listener; a second call throws IllegalStateException.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.CustomHorizontalBarChart;

public class CoreResultActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which marks the bindings as cleared.
   */
  private CoreResultActivity target;

  /**
   * Holds the tv_share view so unbind can remove its listener.
   */
  private View view7f090640;

  /**
   * Holds the iv_add_cover view so unbind can remove its listener.
   */
  private View view7f090252;

  /**
   * Holds the pre_v_right view so unbind can remove its listener.
   */
  private View view7f0903c9;

  /**
   * Holds the tv_back_home view so unbind can remove its listener.
   */
  private View view7f09052d;

  public CoreResultActivity_ViewBinding(CoreResultActivity target) {
    // With the decor view as source, every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CoreResultActivity_ViewBinding(final CoreResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgHead'", ImageView.class);
    target.tvMonthage = Utils.findRequiredViewAsType(source, R.id.tv_monthage, "field 'tvMonthage'", TextView.class);
    // For clickable views, findRequiredView keeps the raw View for the listener and castView gives
    // the typed one for the field.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    view7f090640 = view;
    // DebouncingOnClickListener filters repeated clicks before onViewClicked runs its own
    // beFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.radarChart = Utils.findRequiredViewAsType(source, R.id.radar_chart, "field 'radarChart'", RadarChart.class);
    target.barHorizontalChart = Utils.findRequiredViewAsType(source, R.id.bar_horizontal_chart, "field 'barHorizontalChart'", HorizontalBarChart.class);
    target.chbc = Utils.findRequiredViewAsType(source, R.id.chbc, "field 'chbc'", CustomHorizontalBarChart.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.tabLineChart = Utils.findRequiredViewAsType(source, R.id.tab_line_chart, "field 'tabLineChart'", LineChart.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_cover, "field 'ivAddCover' and method 'onViewClicked'");
    target.ivAddCover = Utils.castView(view, R.id.iv_add_cover, "field 'ivAddCover'", ImageView.class);
    view7f090252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivEndCover = Utils.findRequiredViewAsType(source, R.id.iv_endCover, "field 'ivEndCover'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitleRadar1 = Utils.findRequiredViewAsType(source, R.id.tv_title_radar1, "field 'tvTitleRadar1'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    view7f0903c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
    // tv_back_home has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_back_home, "method 'onViewClicked'");
    view7f09052d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CoreResultActivity target = this.target;
    // Rejects a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHeader = null;
    target.imgHead = null;
    target.tvMonthage = null;
    target.tvShare = null;
    target.tvMonth = null;
    target.tvTime = null;
    target.rvView = null;
    target.radarChart = null;
    target.barHorizontalChart = null;
    target.chbc = null;
    target.lineChart = null;
    target.rvTab = null;
    target.tabLineChart = null;
    target.ivCover = null;
    target.ivAddCover = null;
    target.ivEndCover = null;
    target.tvTitle1 = null;
    target.tvTitleRadar1 = null;
    target.tvTitle3 = null;
    target.preVRight = null;
    target.flLayout = null;

    // Clears each listener so the views no longer hold a reference back to the activity.
    view7f090640.setOnClickListener(null);
    view7f090640 = null;
    view7f090252.setOnClickListener(null);
    view7f090252 = null;
    view7f0903c9.setOnClickListener(null);
    view7f0903c9 = null;
    view7f09052d.setOnClickListener(null);
    view7f09052d = null;
  }
}
