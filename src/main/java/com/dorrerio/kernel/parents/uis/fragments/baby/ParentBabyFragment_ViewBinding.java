/*
 * ButterKnife binding: the constructor looks up four views into the fragment's fields and routes
 * taps on img_switch and rl_message to onViewClicked through debounced listeners. unbind clears
 * them all and may run only once.
 */
package com.dorrerio.kernel.parents.uis.fragments.baby;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class ParentBabyFragment_ViewBinding implements Unbinder {
  private ParentBabyFragment target;

  private View viewImgSwitch;

  private View viewRlMessage;

  public ParentBabyFragment_ViewBinding(final ParentBabyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, if the layout lacks the id.
    target.flHead1 = Utils.findRequiredViewAsType(source, R.id.fl_head_1, "field 'flHead1'", FrameLayout.class);
    target.flHeadBackground = Utils.findRequiredViewAsType(source, R.id.fl_head_background, "field 'flHeadBackground'", FrameLayout.class);
    target.vUnread = Utils.findRequiredView(source, R.id.v_unread, "field 'vUnread'");
    target.headRoot = Utils.findRequiredViewAsType(source, R.id.head_root, "field 'headRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_switch, "method 'onViewClicked'");
    viewImgSwitch = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onViewClicked'");
    viewRlMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ParentBabyFragment target = this.target;
    // The target is cleared first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHead1 = null;
    target.flHeadBackground = null;
    target.vUnread = null;
    target.headRoot = null;

    // Removing the listeners stops the views from keeping the fragment reachable.
    viewImgSwitch.setOnClickListener(null);
    viewImgSwitch = null;
    viewRlMessage.setOnClickListener(null);
    viewRlMessage = null;
  }
}
