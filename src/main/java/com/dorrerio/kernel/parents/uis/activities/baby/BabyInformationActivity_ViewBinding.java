/*
 * Connects BabyInformationActivity to its layout: each view is looked up by id and stored in an
 * activity field, and ten views get click listeners. The constructor does every lookup and wiring
 * step once, and unbind() undoes all of it. The ten click-target views are also kept here, so
 * unbind() can detach their listeners even when the activity has no field for them. Every listener
 * calls the same target.onViewClicked, so the activity must tell the clicks apart by the View it
 * receives. unbind() may run only once per binding.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class BabyInformationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() sets it to null; a null value means the bindings are
   * already cleared.
   */
  private BabyInformationActivity target;

  /**
   * Click-target views kept so unbind() can remove their listeners; ll_parents and ll_matron also
   * go into activity fields, while the other eight are held only here.
   */
  private View llParentsClick;
  private View llMatronClick;
  private View llRelativesClick;
  private View llClothessizeClick;
  private View llTrouserssizeClick;
  private View llShoessizeClick;
  private View tvUnbindClick;
  private View flEditheaderClick;
  private View llEditNameClick;
  private View llSexClick;

  /**
   * Uses the window's decor view as the search root, so the whole window is searched; the content
   * view must already be set, or the required lookups throw.
   */
  public BabyInformationActivity_ViewBinding(BabyInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs every lookup in a fixed order; if any required id is missing or has the wrong view type,
   * ButterKnife's Utils throws, and the activity is left only partly bound.
   */
  public BabyInformationActivity_ViewBinding(final BabyInformationActivity target, View source) {
    this.target = target;

    // Scratch reference, reused for each view that needs a listener.
    View view;
    // The quoted text names the field or method in the error raised when the view cannot be found
    // or cast.
    target.ivBabyHeader = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'ivBabyHeader'", ImageView.class);
    target.tvBabyName = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'tvBabyName'", TextView.class);
    target.tvBabyGender = Utils.findRequiredViewAsType(source, R.id.tv_baby_gender, "field 'tvBabyGender'", TextView.class);
    target.tvBabyAge = Utils.findRequiredViewAsType(source, R.id.tv_baby_age, "field 'tvBabyAge'", TextView.class);
    target.tvBabyBirthday = Utils.findRequiredViewAsType(source, R.id.tv_baby_birthday, "field 'tvBabyBirthday'", TextView.class);
    target.tvBabyRelationship = Utils.findRequiredViewAsType(source, R.id.tv_baby_relationship, "field 'tvBabyRelationship'", TextView.class);
    target.tvBabyClothessize = Utils.findRequiredViewAsType(source, R.id.tv_baby_clothessize, "field 'tvBabyClothessize'", TextView.class);
    target.tvBabyTrouserssize = Utils.findRequiredViewAsType(source, R.id.tv_baby_trouserssize, "field 'tvBabyTrouserssize'", TextView.class);
    target.tvBabyShoessize = Utils.findRequiredViewAsType(source, R.id.tv_baby_shoessize, "field 'tvBabyShoessize'", TextView.class);
    target.tvBabySchool = Utils.findRequiredViewAsType(source, R.id.tv_baby_school, "field 'tvBabySchool'", TextView.class);
    target.tvBabyClass = Utils.findRequiredViewAsType(source, R.id.tv_baby_class, "field 'tvBabyClass'", TextView.class);
    target.llSchoolClass = Utils.findRequiredViewAsType(source, R.id.ll_school_class, "field 'llSchoolClass'", LinearLayout.class);
    target.ivSize1 = Utils.findRequiredViewAsType(source, R.id.iv_size1, "field 'ivSize1'", ImageView.class);
    target.ivSize2 = Utils.findRequiredViewAsType(source, R.id.iv_size2, "field 'ivSize2'", ImageView.class);
    target.ivSize3 = Utils.findRequiredViewAsType(source, R.id.iv_size3, "field 'ivSize3'", ImageView.class);
    target.tvParents = Utils.findRequiredViewAsType(source, R.id.tv_parents, "field 'tvParents'", TextView.class);
    // ll_parents is both a field and a click target, so it is found once, cast for the field, and
    // kept for unbind().
    view = Utils.findRequiredView(source, R.id.ll_parents, "field 'llParents' and method 'onViewClicked'");
    target.llParents = Utils.castView(view, R.id.ll_parents, "field 'llParents'", LinearLayout.class);
    llParentsClick = view;
    // DebouncingOnClickListener drops a repeat click that comes before the current one has
    // finished being dispatched; the View passed in is the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMatron = Utils.findRequiredViewAsType(source, R.id.tv_matron, "field 'tvMatron'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_matron, "field 'llMatron' and method 'onViewClicked'");
    target.llMatron = Utils.castView(view, R.id.ll_matron, "field 'llMatron'", LinearLayout.class);
    llMatronClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headRoot = Utils.findRequiredViewAsType(source, R.id.head_root, "field 'headRoot'", FrameLayout.class);
    target.rlUnbind = Utils.findRequiredViewAsType(source, R.id.rl_unbind, "field 'rlUnbind'", FrameLayout.class);
    target.llRelation = Utils.findRequiredViewAsType(source, R.id.ll_relation, "field 'llRelation'", LinearLayout.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.ivEditHeader = Utils.findRequiredViewAsType(source, R.id.iv_edit_header, "field 'ivEditHeader'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.llFriends = Utils.findRequiredViewAsType(source, R.id.ll_friends, "field 'llFriends'", LinearLayout.class);
    // ll_relatives only needs a click handler, so no activity field is assigned; it is kept only
    // in llRelativesClick.
    view = Utils.findRequiredView(source, R.id.ll_relatives, "method 'onViewClicked'");
    llRelativesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clothessize, "method 'onViewClicked'");
    llClothessizeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trouserssize, "method 'onViewClicked'");
    llTrouserssizeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoessize, "method 'onViewClicked'");
    llShoessizeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The unbind text view only forwards its clicks; the separate rlUnbind container was bound
    // above as a plain field.
    view = Utils.findRequiredView(source, R.id.tv_unbind, "method 'onViewClicked'");
    tvUnbindClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_editheader, "method 'onViewClicked'");
    flEditheaderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_name, "method 'onViewClicked'");
    llEditNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onViewClicked'");
    llSexClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and then cleared, so a second call reaches the null check and throws
    // instead of clearing twice.
    BabyInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity fields stops the activity from holding on to views after unbinding.
    target.ivBabyHeader = null;
    target.tvBabyName = null;
    target.tvBabyGender = null;
    target.tvBabyAge = null;
    target.tvBabyBirthday = null;
    target.tvBabyRelationship = null;
    target.tvBabyClothessize = null;
    target.tvBabyTrouserssize = null;
    target.tvBabyShoessize = null;
    target.tvBabySchool = null;
    target.tvBabyClass = null;
    target.llSchoolClass = null;
    target.ivSize1 = null;
    target.ivSize2 = null;
    target.ivSize3 = null;
    target.tvParents = null;
    target.llParents = null;
    target.tvMatron = null;
    target.llMatron = null;
    target.headRoot = null;
    target.rlUnbind = null;
    target.llRelation = null;
    target.ivEdit = null;
    target.ivEditHeader = null;
    target.ivSex = null;
    target.llFriends = null;

    // Each listener is an anonymous class that captures the activity, so it is removed before the
    // view reference is dropped.
    llParentsClick.setOnClickListener(null);
    llParentsClick = null;
    llMatronClick.setOnClickListener(null);
    llMatronClick = null;
    llRelativesClick.setOnClickListener(null);
    llRelativesClick = null;
    llClothessizeClick.setOnClickListener(null);
    llClothessizeClick = null;
    llTrouserssizeClick.setOnClickListener(null);
    llTrouserssizeClick = null;
    llShoessizeClick.setOnClickListener(null);
    llShoessizeClick = null;
    tvUnbindClick.setOnClickListener(null);
    tvUnbindClick = null;
    flEditheaderClick.setOnClickListener(null);
    flEditheaderClick = null;
    llEditNameClick.setOnClickListener(null);
    llEditNameClick = null;
    llSexClick.setOnClickListener(null);
    llSexClick = null;
  }
}
