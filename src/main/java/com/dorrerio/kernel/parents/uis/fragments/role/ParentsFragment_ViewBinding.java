/*
 * Connects a ParentsFragment to the views of its layout. The constructor looks up each view by id
 * and stores nine of them in the fragment's fields. It also puts a debouncing click listener on
 * seven views, and every one of those listeners calls the fragment's single onViewClicked with the
 * tapped view. unbind must run once after the constructor: it nulls the fragment's fields and
 * removes the listeners through the seven views kept in this object's own fields. Three of those
 * views (search, mail list, publish) have no fragment field, so this object is the only way to
 * reach them.
 */
package com.dorrerio.kernel.parents.uis.fragments.role;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

/**
 * Binds the root, the tab bar and its four tabs, and the dynamic tab's bar of ParentsFragment
 * (layout fragment_role); each tab and each entry of the bar calls onViewClicked.
 */
public class ParentsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ParentsFragment target;

  /**
   * Kept only so unbind can remove this view's listener; it is the same view that is stored in
   * target.tvTabHome.
   */
  private View tvTabHomeClickView;

  private View tvTabBabyClickView;

  private View tvTabDynamicClickView;

  private View tvTabMineClickView;

  private View tvDynamicSearchClickView;

  private View tvMailListClickView;

  private View tvDynamicPublishClickView;

  /**
   * source is the root the ids are looked up under. A missing id makes findRequiredView throw with
   * the quoted description, and castView throws if the view is not the stated type, so the layout
   * must contain every id used here.
   */
  public ParentsFragment_ViewBinding(final ParentsFragment target, View source) {
    this.target = target;

    View view;
    target.flRoleRoot = Utils.findRequiredViewAsType(source, R.id.fl_role_root, "field 'flRoleRoot'", FrameLayout.class);
    target.llRoleTabs = Utils.findRequiredViewAsType(source, R.id.ll_role_tabs, "field 'llRoleTabs'", LinearLayout.class);
    target.llDynamicBar = Utils.findRequiredView(source, R.id.ll_dynamic_bar, "field 'llDynamicBar'");
    view = Utils.findRequiredView(source, R.id.tv_dynamic_search, "method 'onViewClicked'");
    tvDynamicSearchClickView = view;
    // All seven listeners call the same onViewClicked with the tapped view, so the fragment must
    // tell the views apart by id. The debouncing listener ignores further clicks on any such
    // listener until the main thread has run the re-enable step it posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mail_list, "method 'onViewClicked'");
    tvMailListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic_publish, "method 'onViewClicked'");
    tvDynamicPublishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // Field only: the dynamic tab's frame and its count badge get no listener, because the tab's
    // click is bound on tvTabDynamic.
    target.flTabDynamic = Utils.findRequiredView(source, R.id.fl_tab_dynamic, "field 'flTabDynamic'");
    view = Utils.findRequiredView(source, R.id.tv_tab_dynamic, "field 'tvTabDynamic' and method 'onViewClicked'");
    target.tvTabDynamic = Utils.castView(view, R.id.tv_tab_dynamic, "field 'tvTabDynamic'", TextView.class);
    tvTabDynamicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTabDynamicNum = Utils.findRequiredViewAsType(source, R.id.tv_tab_dynamic_num, "field 'tvTabDynamicNum'", TextView.class);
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
    ParentsFragment target = this.target;
    // target is cleared before anything else, so a repeated call fails here rather than writing
    // into a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRoleRoot = null;
    target.llRoleTabs = null;
    target.llDynamicBar = null;
    target.tvTabHome = null;
    target.tvTabBaby = null;
    target.flTabDynamic = null;
    target.tvTabDynamic = null;
    target.tvTabDynamicNum = null;
    target.tvTabMine = null;

    // The anonymous listeners capture the fragment, so removing them from these views drops the
    // views' references to it.
    tvTabHomeClickView.setOnClickListener(null);
    tvTabHomeClickView = null;
    tvTabBabyClickView.setOnClickListener(null);
    tvTabBabyClickView = null;
    tvTabDynamicClickView.setOnClickListener(null);
    tvTabDynamicClickView = null;
    tvTabMineClickView.setOnClickListener(null);
    tvTabMineClickView = null;
    tvDynamicSearchClickView.setOnClickListener(null);
    tvDynamicSearchClickView = null;
    tvMailListClickView.setOnClickListener(null);
    tvMailListClickView = null;
    tvDynamicPublishClickView.setOnClickListener(null);
    tvDynamicPublishClickView = null;
  }
}
