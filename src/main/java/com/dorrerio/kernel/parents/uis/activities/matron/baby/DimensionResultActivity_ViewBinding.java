/*
 * Binds the result screen's views into DimensionResultActivity's fields and sends clicks from five
 * views to the activity's single onViewClicked handler. The constructor looks up each required
 * view under the source view and casts it to its field's type. For each clickable view it also
 * keeps a private reference, so that unbind can later detach the listener. unbind resets every
 * target field and listener and may run only once, because the cleared target is how a repeat call
 * is detected. The one-argument constructor searches from the activity's decor view.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.dorrerio.kernel.parents.R;

public class DimensionResultActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind; a null value here makes any later unbind throw.
   */
  private DimensionResultActivity target;

  /**
   * Kept only so unbind can remove the share view's click listener.
   */
  private View view2131297856;

  /**
   * Kept only so unbind can remove the submit view's click listener.
   */
  private View view2131297889;

  /**
   * Kept only so unbind can remove the add-cover view's click listener.
   */
  private View view2131296850;

  /**
   * Kept only so unbind can remove the pre_v_right view's click listener.
   */
  private View view2131297225;

  /**
   * Kept only so unbind can remove the back-home view's click listener.
   */
  private View view2131297581;

  public DimensionResultActivity_ViewBinding(DimensionResultActivity target) {
    // Searches the whole window, so every id bound below must exist somewhere in the activity's
    // content or binding fails.
    this(target, target.getWindow().getDecorView());
  }

  public DimensionResultActivity_ViewBinding(final DimensionResultActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is first found untyped so it can be both cast into its
    // field and stored for listener removal.
    View view;
    // The quoted description names the field in the error Butterknife raises when the id is absent
    // or has the wrong type.
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgHead'", ImageView.class);
    target.tvMonthage = Utils.findRequiredViewAsType(source, R.id.tv_monthage, "field 'tvMonthage'", TextView.class);
    // The description names both the field and the method, so an error for a missing view points
    // at both bindings.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    view2131297856 = view;
    // Every listener calls the same target method, which must therefore tell the views apart by
    // the clicked view's id; the debouncing listener drops repeated taps that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.rvEvaluation = Utils.findRequiredViewAsType(source, R.id.rv_evaluation, "field 'rvEvaluation'", RecyclerView.class);
    target.radarChart = Utils.findRequiredViewAsType(source, R.id.radar_chart, "field 'radarChart'", RadarChart.class);
    target.tvConclusion = Utils.findRequiredViewAsType(source, R.id.tv_conclusion, "field 'tvConclusion'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.flEditRemark = Utils.findRequiredViewAsType(source, R.id.fl_edit_remark, "field 'flEditRemark'", FrameLayout.class);
    target.tvRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_remark_name, "field 'tvRemarkName'", TextView.class);
    target.tvRemarkContent = Utils.findRequiredViewAsType(source, R.id.tv_remark_content, "field 'tvRemarkContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131297889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    // Bound as a plain View, so no type cast is checked for root.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_cover, "field 'ivAddCover' and method 'onViewClicked'");
    target.ivAddCover = Utils.castView(view, R.id.iv_add_cover, "field 'ivAddCover'", ImageView.class);
    view2131296850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivEndCover = Utils.findRequiredViewAsType(source, R.id.iv_endCover, "field 'ivEndCover'", ImageView.class);
    target.llTodo = Utils.findRequiredViewAsType(source, R.id.ll_todo, "field 'llTodo'", LinearLayout.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitleRadar1 = Utils.findRequiredViewAsType(source, R.id.tv_title_radar1, "field 'tvTitleRadar1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    view2131297225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
    // No field is bound for this view; it is looked up only to attach the click handler, so its
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_back_home, "method 'onViewClicked'");
    view2131297581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    DimensionResultActivity target = this.target;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset, so activity code that runs after unbind sees null views.
    target.llHeader = null;
    target.imgHead = null;
    target.tvMonthage = null;
    target.tvShare = null;
    target.tvMonth = null;
    target.tvTime = null;
    target.rvView = null;
    target.rvEvaluation = null;
    target.radarChart = null;
    target.tvConclusion = null;
    target.etTitle = null;
    target.tvLength = null;
    target.flEditRemark = null;
    target.tvRemarkName = null;
    target.tvRemarkContent = null;
    target.tvSubmit = null;
    target.rvTab = null;
    target.lineChart = null;
    target.root = null;
    target.ivCover = null;
    target.ivAddCover = null;
    target.ivEndCover = null;
    target.llTodo = null;
    target.tvTitle1 = null;
    target.tvTitleRadar1 = null;
    target.preVRight = null;
    target.flLayout = null;

    // The anonymous listeners hold target, so they are detached before the stored views are
    // dropped; otherwise the views would keep the activity reachable.
    view2131297856.setOnClickListener(null);
    view2131297856 = null;
    view2131297889.setOnClickListener(null);
    view2131297889 = null;
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131297225.setOnClickListener(null);
    view2131297225 = null;
    view2131297581.setOnClickListener(null);
    view2131297581 = null;
  }
}
