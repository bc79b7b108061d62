/*
 * Connects MatronHomepageFragment to its inflated layout: the constructor puts the welcome text,
 * the message badge and the header row into the fragment's fields. It also routes clicks on
 * rl_message and iv_add_baby to onViewClicked through DebouncingOnClickListener. unbind reverses
 * all of this, and a second call throws IllegalStateException.
 */
package com.dorrerio.kernel.parents.uis.fragments.matronmain;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class MatronHomepageFragment_ViewBinding implements Unbinder {
  private MatronHomepageFragment target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view2131297310;

  private View view2131296848;

  public MatronHomepageFragment_ViewBinding(final MatronHomepageFragment target, View source) {
    this.target = target;

    View view;
    // The quoted field or method name is what the failure message names if the view is missing
    // from the layout.
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onViewClicked'");
    view2131297310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_baby, "method 'onViewClicked'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MatronHomepageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used up, so a later unbind reaches the exception
    // above.
    this.target = null;

    target.tvWelcome = null;
    target.tvMessageNum = null;
    target.llHead = null;

    view2131297310.setOnClickListener(null);
    view2131297310 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
  }
}
