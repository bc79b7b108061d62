/*
 * Binds a NormalCalendarView.ViewHolder to the views under a root view using Butter Knife's Utils.
 * The constructor looks up each required view by id and stores it in the holder's fields. It also
 * attaches a debouncing click listener to the previous-, next- and mode-image views, and each
 * listener forwards to the holder's onViewClicked. The three clickable views are kept here so
 * unbind can detach their listeners. unbind may run only once, and afterwards both the holder's
 * fields and this binding's references are null.
 */
package com.dorrerio.kernel.parents.uis.widgets.calender;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.dorrerio.kernel.parents.R;

@SuppressWarnings("UnusedReturnValue")
public class NormalCalendarView$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private NormalCalendarView.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the next two fields.
   */
  private View imgLastView;

  private View imgNextView;

  private View imgModeView;

  public NormalCalendarView$ViewHolder_ViewBinding(final NormalCalendarView.ViewHolder target, View source) {
    this.target = target;

    View view;
    // The Utils lookups throw if an id is missing or the view has the wrong type, so the layout
    // must contain every id bound here.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_last, "field 'imgLast' and method 'onViewClicked'");
    target.imgLast = Utils.castView(view, R.id.img_last, "field 'imgLast'", ImageView.class);
    imgLastView = view;
    // Each click passes through Butter Knife's debouncing listener before reaching onViewClicked,
    // which applies its own 400 ms check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_next, "field 'imgNext' and method 'onViewClicked'");
    target.imgNext = Utils.castView(view, R.id.img_next, "field 'imgNext'", ImageView.class);
    imgNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMonth = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_mode, "field 'imgMode' and method 'onViewClicked'");
    target.imgMode = Utils.castView(view, R.id.img_mode, "field 'imgMode'", ImageView.class);
    imgModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
  }

  @Override
  public void unbind() {
    NormalCalendarView.ViewHolder target = this.target;
    // A second call fails here instead of dereferencing the view fields that were already nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.imgLast = null;
    target.tvMonth = null;
    target.imgNext = null;
    target.llMonth = null;
    target.imgMode = null;
    target.calendarView = null;
    target.calendarLayout = null;

    // Removing the listeners drops the anonymous classes' references to the holder.
    imgLastView.setOnClickListener(null);
    imgLastView = null;
    imgNextView.setOnClickListener(null);
    imgNextView = null;
    imgModeView.setOnClickListener(null);
    imgModeView = null;
  }
}
