/*
 * Connects a HomepageFragment to its layout. The constructor finds views under the given root,
 * stores three of them in the fragment's fields, and gives five views click listeners that all
 * call the fragment's onViewClicked with the tapped view. Each of those five views is also kept
 * here so that unbind can remove its listener. unbind may run only once.
 */
package com.dorrerio.kernel.parents.uis.fragments.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class HomepageFragment_ViewBinding implements Unbinder {
  /**
   * This field becomes null after unbind, which is how unbind detects a second call.
   */
  private HomepageFragment target;

  private View view2131296810;

  private View view2131296759;

  private View view2131297310;

  private View view2131297223;

  private View view2131297843;

  public HomepageFragment_ViewBinding(final HomepageFragment target, View source) {
    this.target = target;

    View view;
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    // img_service needs both a field and a listener, so the view is found once and then cast,
    // instead of being looked up a second time.
    view = Utils.findRequiredView(source, R.id.img_service, "field 'imgService' and method 'onViewClicked'");
    target.imgService = Utils.castView(view, R.id.img_service, "field 'imgService'", ImageView.class);
    view2131296810 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap triggers
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining four views are bound only for clicks and get no field on the fragment.
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onViewClicked'");
    view2131297310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_classify, "method 'onViewClicked'");
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_top, "method 'onViewClicked'");
    view2131297843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_v_back, "method 'onViewClicked'");
    view2131297223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomepageFragment target = this.target;
    // A second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessageNum = null;
    target.llHead = null;
    target.imgService = null;

    // Each listener captures the fragment, so removing it means a view that outlives the binding
    // no longer keeps the fragment reachable.
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131297310.setOnClickListener(null);
    view2131297310 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131297843.setOnClickListener(null);
    view2131297843 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
  }
}
