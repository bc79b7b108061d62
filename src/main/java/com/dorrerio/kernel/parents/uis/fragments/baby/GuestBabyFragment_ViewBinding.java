/*
 * Connects the layout to GuestBabyFragment. The constructor looks up each required view by id and
 * stores twelve of them in the fragment's fields. It gives seven clickable views a debouncing
 * listener that forwards to onViewClicked. unbind clears the fields and listeners and may run only
 * once per instance.
 */
package com.dorrerio.kernel.parents.uis.fragments.baby;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.calender.TitleCalendarView;

public class GuestBabyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks bindings already cleared.
   */
  private GuestBabyFragment target;

  /**
   * References kept only so unbind can detach the listeners. The switch and vip icons exist only
   * here, since the fragment has no field for them.
   */
  private View imgAvatarView;

  private View preVRightView;

  private View imgAvatar2View;

  private View llVipView;

  private View imgSwitchView;

  private View imgSwitch2View;

  private View imgVipView;

  /**
   * Each lookup fails if the id is absent from source. The description string names the field or
   * method for that failure message.
   */
  public GuestBabyFragment_ViewBinding(GuestBabyFragment target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target are found once, cast into the field, and
    // given the listener, so all three refer to the same view.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    imgAvatarView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the clicked view,
    // whose id drives the switch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", ImageView.class);
    preVRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headRoot = Utils.findRequiredViewAsType(source, R.id.head_root, "field 'headRoot'", LinearLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", TitleCalendarView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_avatar_2, "field 'imgAvatar2' and method 'onViewClicked'");
    target.imgAvatar2 = Utils.castView(view, R.id.img_avatar_2, "field 'imgAvatar2'", ImageView.class);
    imgAvatar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_info_2, "field 'tvInfo2'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.llVipContent = Utils.findRequiredViewAsType(source, R.id.ll_vip_content, "field 'llVipContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'llVip' and method 'onViewClicked'");
    target.llVip = Utils.castView(view, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    llVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views only get a listener; they are not stored in the fragment.
    view = Utils.findRequiredView(source, R.id.img_switch, "method 'onViewClicked'");
    imgSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_switch_2, "method 'onViewClicked'");
    imgSwitch2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_vip, "method 'onViewClicked'");
    imgVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuestBabyFragment target = this.target;
    // target is nulled first, so a second unbind throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvInfo = null;
    target.rvData = null;
    target.preVRight = null;
    target.headRoot = null;
    target.calendarView = null;
    target.nsv = null;
    target.imgAvatar2 = null;
    target.tvInfo2 = null;
    target.tvTips = null;
    target.llVipContent = null;
    target.llVip = null;

    // Removing each listener drops the view's reference back to the fragment.
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    preVRightView.setOnClickListener(null);
    preVRightView = null;
    imgAvatar2View.setOnClickListener(null);
    imgAvatar2View = null;
    llVipView.setOnClickListener(null);
    llVipView = null;
    imgSwitchView.setOnClickListener(null);
    imgSwitchView = null;
    imgSwitch2View.setOnClickListener(null);
    imgSwitch2View = null;
    imgVipView.setOnClickListener(null);
    imgVipView = null;
  }
}
