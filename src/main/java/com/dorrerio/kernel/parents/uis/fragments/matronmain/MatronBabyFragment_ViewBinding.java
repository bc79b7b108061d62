package com.dorrerio.kernel.parents.uis.fragments.matronmain;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.calender.BabyGestureCalendarView;

/**
 * Binds the header, calendar and baby info views of MatronBabyFragment under its root view. Eight
 * ids go to onViewClicked and iv_add_baby to onAddBabyClick.
 */
public class MatronBabyFragment_ViewBinding implements Unbinder {
  private MatronBabyFragment target;

  private View imgAvatarClickView;

  private View ivServiceClickView;

  private View tvVipClickView;

  private View imgCalenderClickView;

  private View llVipClickView;

  private View tvBabySwitchClickView;

  private View tvBabyPublishClickView;

  private View tvBabyEvaluationClickView;

  private View ivAddBabyClickView;

  public MatronBabyFragment_ViewBinding(final MatronBabyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    imgAvatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_service, "field 'ivService' and method 'onViewClicked'");
    target.ivService = Utils.castView(view, R.id.iv_service, "field 'ivService'", ImageView.class);
    ivServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", BabyGestureCalendarView.class);
    target.llBabyTop = Utils.findRequiredViewAsType(source, R.id.ll_baby_top, "field 'llBabyTop'", LinearLayout.class);
    target.llBabyInfo = Utils.findRequiredViewAsType(source, R.id.ll_baby_info, "field 'llBabyInfo'", LinearLayout.class);
    target.tvBabyGender = Utils.findRequiredViewAsType(source, R.id.tv_baby_gender, "field 'tvBabyGender'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onViewClicked'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", ImageView.class);
    tvVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'llVip' and method 'onViewClicked'");
    target.llVip = Utils.castView(view, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    llVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_calender, "field 'imgCalendar' and method 'onViewClicked'");
    target.imgCalendar = Utils.castView(view, R.id.img_calender, "field 'imgCalendar'", ImageView.class);
    imgCalenderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.llOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'llOperate'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llBeVip = Utils.findRequiredViewAsType(source, R.id.ll_be_vip, "field 'llBeVip'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_baby_switch, "method 'onViewClicked'");
    tvBabySwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baby_publish, "method 'onViewClicked'");
    tvBabyPublishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baby_evaluation, "method 'onViewClicked'");
    tvBabyEvaluationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_baby, "method 'onAddBabyClick'");
    ivAddBabyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBabyClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MatronBabyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.tvTitle = null;
    target.ivService = null;
    target.flHead = null;
    target.nsv = null;
    target.calendarView = null;
    target.llBabyTop = null;
    target.llBabyInfo = null;
    target.tvBabyGender = null;
    target.tvAge = null;
    target.tvVip = null;
    target.llVip = null;
    target.imgCalendar = null;
    target.vLine = null;
    target.llOperate = null;
    target.llEmpty = null;
    target.llBeVip = null;
    target.llContent = null;

    imgAvatarClickView.setOnClickListener(null);
    imgAvatarClickView = null;
    ivServiceClickView.setOnClickListener(null);
    ivServiceClickView = null;
    tvVipClickView.setOnClickListener(null);
    tvVipClickView = null;
    imgCalenderClickView.setOnClickListener(null);
    imgCalenderClickView = null;
    llVipClickView.setOnClickListener(null);
    llVipClickView = null;
    tvBabySwitchClickView.setOnClickListener(null);
    tvBabySwitchClickView = null;
    tvBabyPublishClickView.setOnClickListener(null);
    tvBabyPublishClickView = null;
    tvBabyEvaluationClickView.setOnClickListener(null);
    tvBabyEvaluationClickView = null;
    ivAddBabyClickView.setOnClickListener(null);
    ivAddBabyClickView = null;
  }
}
