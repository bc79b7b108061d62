/*
 * Wires LeaveDetailsActivity's annotated fields to views in its layout and routes clicks on the
 * fl_ensure frame to onViewClicked; unbind undoes all of it. The constructor looks up each view by
 * id through Utils, with the field name passed as the description for any lookup problem. unbind
 * clears every field and detaches the click listener, and it may be called only once.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.leave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class LeaveDetailsActivity_ViewBinding implements Unbinder {
  private LeaveDetailsActivity target;

  /**
   * Kept apart from target.flEnsure so unbind can still remove the click listener after that field
   * has been cleared.
   */
  private View flEnsureView;

  @UiThread
  public LeaveDetailsActivity_ViewBinding(LeaveDetailsActivity target) {
    // Binds against the activity's decor view, so every id is looked up across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveDetailsActivity_ViewBinding(final LeaveDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgAvatar1 = Utils.findRequiredViewAsType(source, R.id.img_avatar_1, "field 'imgAvatar1'", ImageView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.imgAvatar2 = Utils.findRequiredViewAsType(source, R.id.img_avatar_2, "field 'imgAvatar2'", ImageView.class);
    target.imgState2 = Utils.findRequiredViewAsType(source, R.id.img_state_2, "field 'imgState2'", ImageView.class);
    target.tvStateInfo = Utils.findRequiredViewAsType(source, R.id.tv_state_info, "field 'tvStateInfo'", TextView.class);
    target.tvStateTime = Utils.findRequiredViewAsType(source, R.id.tv_state_time, "field 'tvStateTime'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    // fl_ensure is found once and used twice: it is cast into the field and given the click
    // listener. The description names both uses.
    view = Utils.findRequiredView(source, R.id.fl_ensure, "field 'flEnsure' and method 'onViewClicked'");
    target.flEnsure = Utils.castView(view, R.id.fl_ensure, "field 'flEnsure'", FrameLayout.class);
    flEnsureView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling
    // onViewClicked, which then applies its own beFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveDetailsActivity target = this.target;
    // target is cleared before the fields, so a repeated call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSn = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvState = null;
    target.tvContent = null;
    target.imgAvatar1 = null;
    target.tvCreateTime = null;
    target.imgAvatar2 = null;
    target.imgState2 = null;
    target.tvStateInfo = null;
    target.tvStateTime = null;
    target.tvTeacherName = null;
    target.flEnsure = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    flEnsureView.setOnClickListener(null);
    flEnsureView = null;
  }
}
