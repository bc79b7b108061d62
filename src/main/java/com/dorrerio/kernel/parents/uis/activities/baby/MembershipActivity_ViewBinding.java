/*
 * ButterKnife binding for MembershipActivity. The constructor looks up each annotated view in the
 * source view and assigns it to the activity's field. Clicks on the five clickable views go to
 * onViewClicked through debouncing listeners. The clickable views are also kept in fields here so
 * that unbind can detach their listeners before every reference is nulled.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class MembershipActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private MembershipActivity target;

  /**
   * Kept only so that unbind can clear the click listener.
   */
  private View viewTvCommit;

  private View viewPreVBack;

  private View viewTvServiceAgreement;

  private View viewTvPrivateNegotiation;

  private View viewTvAutoRenew;

  @UiThread
  public MembershipActivity_ViewBinding(MembershipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembershipActivity_ViewBinding(final MembershipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field for that error.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // on top of the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvServiceNotice = Utils.findRequiredViewAsType(source, R.id.tv_service_notice, "field 'tvServiceNotice'", TextView.class);
    target.rcContent = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pre_v_back, "field 'preVBack' and method 'onViewClicked'");
    target.preVBack = Utils.castView(view, R.id.pre_v_back, "field 'preVBack'", ImageView.class);
    viewPreVBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    // These three views have no field in the activity; they are looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_service_agreement, "method 'onViewClicked'");
    viewTvServiceAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_negotiation, "method 'onViewClicked'");
    viewTvPrivateNegotiation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auto_renew, "method 'onViewClicked'");
    viewTvAutoRenew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.imgAvatar = null;
    target.tvNick = null;
    target.tvTips = null;
    target.tvCommit = null;
    target.tvServiceNotice = null;
    target.rcContent = null;
    target.preVBack = null;
    target.ivVip = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewPreVBack.setOnClickListener(null);
    viewPreVBack = null;
    viewTvServiceAgreement.setOnClickListener(null);
    viewTvServiceAgreement = null;
    viewTvPrivateNegotiation.setOnClickListener(null);
    viewTvPrivateNegotiation = null;
    viewTvAutoRenew.setOnClickListener(null);
    viewTvAutoRenew = null;
  }
}
