/*
 * Wires AddBabyActivity's layout to its fields and its click handler. The constructor looks up
 * each required view under a root view, casts it to the declared type and stores it on the
 * activity. Clicks on seven views all go to the single onViewClicked(View) method, which tells
 * them apart by the view it receives. The view references kept here exist so unbind can later
 * detach those listeners. unbind then clears the activity's fields and may run only once per
 * binding.
 */
package com.dorrerio.kernel.parents.uis.activities.guest;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class AddBabyActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind sets it to null, and that null also marks the binding as already
   * cleared.
   */
  private AddBabyActivity target;

  private View llAvatarClickView;
  private View tvBirthdayClickView;
  private View tvEnsureClickView;
  private View preVRightClickView;
  private View tvManClickView;
  private View tvFemaleClickView;
  /**
   * The join-friends view is clickable but has no field on the activity, so this reference is the
   * only handle unbind has to remove its listener.
   */
  private View tvJoinFriendsClickView;

  public AddBabyActivity_ViewBinding(AddBabyActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public AddBabyActivity_ViewBinding(final AddBabyActivity target, View source) {
    this.target = target;

    View view;
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    // The description string only appears in the exception raised when this id is absent under
    // source. The found view is then cast separately, so the same instance serves both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.ll_avatar, "field 'llAvatar' and method 'onViewClicked'");
    target.llAvatar = Utils.castView(view, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
    llAvatarClickView = view;
    // A debouncing listener ignores a rapid repeat click, so a double tap does not run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field with no listener. The lookup and the type cast happen in one call, and it throws
    // if the element at this id is not an EditText.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvRelationship = Utils.findRequiredViewAsType(source, R.id.tv_relationship, "field 'tvRelationship'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    tvEnsureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    preVRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_man, "field 'tvMan' and method 'onViewClicked'");
    target.tvMan = Utils.castView(view, R.id.tv_man, "field 'tvMan'", TextView.class);
    tvManClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'onViewClicked'");
    target.tvFemale = Utils.castView(view, R.id.tv_female, "field 'tvFemale'", TextView.class);
    tvFemaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddBaby = Utils.findRequiredViewAsType(source, R.id.ll_add_baby, "field 'llAddBaby'", LinearLayout.class);
    // Listener only, with no activity field, so the message names just the method and there is no
    // castView step.
    view = Utils.findRequiredView(source, R.id.tv_join_friends, "method 'onViewClicked'");
    tvJoinFriendsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBabyActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on click-view fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call, even though the local copy still
    // serves the rest of this method.
    this.target = null;

    target.imgAvatar = null;
    target.llAvatar = null;
    target.tvName = null;
    target.tvBirthday = null;
    target.tvAge = null;
    target.tvRelationship = null;
    target.tvEnsure = null;
    target.preVRight = null;
    target.ivEdit = null;
    target.tvMan = null;
    target.tvFemale = null;
    target.llAddBaby = null;

    // Removing each listener releases the anonymous listener object, which holds the final target
    // captured in the constructor.
    llAvatarClickView.setOnClickListener(null);
    llAvatarClickView = null;
    tvBirthdayClickView.setOnClickListener(null);
    tvBirthdayClickView = null;
    tvEnsureClickView.setOnClickListener(null);
    tvEnsureClickView = null;
    preVRightClickView.setOnClickListener(null);
    preVRightClickView = null;
    tvManClickView.setOnClickListener(null);
    tvManClickView = null;
    tvFemaleClickView.setOnClickListener(null);
    tvFemaleClickView = null;
    tvJoinFriendsClickView.setOnClickListener(null);
    tvJoinFriendsClickView = null;
  }
}
