/*
 * Assigns a TimeClockFragment's two WheelView fields from R.id.wv_hour and R.id.wv_minute under
 * the given root. It throws if either view is missing or of another type. No listeners are
 * attached. unbind nulls both fields.
 */
package com.dorrerio.kernel.parents.uis.dialogs.time;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.dorrerio.kernel.parents.R;

public class TimeClockFragment_ViewBinding implements Unbinder {
  private TimeClockFragment target;

  @UiThread
  public TimeClockFragment_ViewBinding(TimeClockFragment target, View source) {
    this.target = target;

    target.wvHour = Utils.findRequiredViewAsType(source, R.id.wv_hour, "field 'wvHour'", WheelView.class);
    target.wvMinute = Utils.findRequiredViewAsType(source, R.id.wv_minute, "field 'wvMinute'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeClockFragment target = this.target;
    // target is cleared just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvHour = null;
    target.wvMinute = null;
  }
}
