package com.dorrerio.kernel.parents.uis.fragments.role;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

/**
 * Binds the three tabs of MatronFragment (layout fragment_role; the dynamic slot is only hidden);
 * each tab calls onViewClicked.
 */
public class MatronFragment_ViewBinding implements Unbinder {
  private MatronFragment target;

  private View tvTabHomeClickView;

  private View tvTabBabyClickView;

  private View tvTabMineClickView;

  public MatronFragment_ViewBinding(final MatronFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_tab_home, "field 'tvTabHome' and method 'onViewClicked'");
    target.tvTabHome = Utils.castView(view, R.id.tv_tab_home, "field 'tvTabHome'", TextView.class);
    tvTabHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_baby, "field 'tvTabBaby' and method 'onViewClicked'");
    target.tvTabBaby = Utils.castView(view, R.id.tv_tab_baby, "field 'tvTabBaby'", TextView.class);
    tvTabBabyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flTabDynamic = Utils.findRequiredView(source, R.id.fl_tab_dynamic, "field 'flTabDynamic'");
    view = Utils.findRequiredView(source, R.id.tv_tab_mine, "field 'tvTabMine' and method 'onViewClicked'");
    target.tvTabMine = Utils.castView(view, R.id.tv_tab_mine, "field 'tvTabMine'", TextView.class);
    tvTabMineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MatronFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabHome = null;
    target.tvTabBaby = null;
    target.flTabDynamic = null;
    target.tvTabMine = null;

    tvTabHomeClickView.setOnClickListener(null);
    tvTabHomeClickView = null;
    tvTabBabyClickView.setOnClickListener(null);
    tvTabBabyClickView = null;
    tvTabMineClickView.setOnClickListener(null);
    tvTabMineClickView = null;
  }
}
