/*
 * Connects CoverChooseActivity to its layout: it finds the header, pager and counter views by id,
 * stores them in the activity's fields, and sends taps on iv_next to onViewClicked through
 * DebouncingOnClickListener. unbind clears those fields and the listener, and it may run only
 * once.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class CoverChooseActivity_ViewBinding implements Unbinder {
  private CoverChooseActivity target;

  private View viewIvNext;

  public CoverChooseActivity_ViewBinding(CoverChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoverChooseActivity_ViewBinding(final CoverChooseActivity target, View source) {
    this.target = target;

    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.vpVewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpVewpager'", ViewPager.class);
    target.ivNumber = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'ivNumber'", TextView.class);
    // Only iv_next is wired, and it is the one id the activity's onViewClicked switch handles.
    viewIvNext = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
    viewIvNext.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CoverChooseActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHeader = null;
    target.vpVewpager = null;
    target.ivNumber = null;

    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
  }
}
