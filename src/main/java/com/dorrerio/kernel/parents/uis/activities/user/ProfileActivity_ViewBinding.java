/*
 * Connects ProfileActivity's annotated fields and its click handler to the views of its layout.
 * The constructor looks up each view by id and casts it into the matching field. For the six
 * clickable views it also keeps the view in a private field and sets a DebouncingOnClickListener
 * that forwards to onViewClicked. unbind undoes all of this by clearing the target's fields,
 * removing each listener and dropping the kept views, and it may run only once.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

/**
 * Keeps the target and the six clickable views so that unbind can reach them after construction.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  private View view7f0901ea;

  private View view7f0902d1;

  private View view7f09030e;

  private View view7f090325;

  private View view7f0902c6;

  private View view7f0902f1;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Searches from the window's decor view, so the activity's content must already be inflated
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.img_avator, "field 'imgAvator' and method 'onViewClicked'");
    target.imgAvator = Utils.castView(view, R.id.img_avator, "field 'imgAvator'", ImageView.class);
    view7f0901ea = view;
    // The debouncing listener filters rapid repeat clicks before onViewClicked applies its own
    // beFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_img, "field 'llChooseImg' and method 'onViewClicked'");
    target.llChooseImg = Utils.castView(view, R.id.ll_choose_img, "field 'llChooseImg'", LinearLayout.class);
    view7f0902d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three labels take no clicks, so they are looked up and cast in one step and no view is
    // kept for them.
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nick, "field 'llNick' and method 'onViewClicked'");
    target.llNick = Utils.castView(view, R.id.ll_nick, "field 'llNick'", LinearLayout.class);
    view7f09030e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    view7f090325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    view7f0902c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_family_info, "field 'llFamilyInfo' and method 'onViewClicked'");
    target.llFamilyInfo = Utils.castView(view, R.id.ll_family_info, "field 'llFamilyInfo'", LinearLayout.class);
    view7f0902f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of repeating the
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in ProfileActivity would find null.
    target.imgAvator = null;
    target.llChooseImg = null;
    target.tvNick = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.llNick = null;
    target.llSex = null;
    target.llBirthday = null;
    target.llFamilyInfo = null;

    // Removing each listener breaks the link from the views back to target through the anonymous
    // listeners.
    view7f0901ea.setOnClickListener(null);
    view7f0901ea = null;
    view7f0902d1.setOnClickListener(null);
    view7f0902d1 = null;
    view7f09030e.setOnClickListener(null);
    view7f09030e = null;
    view7f090325.setOnClickListener(null);
    view7f090325 = null;
    view7f0902c6.setOnClickListener(null);
    view7f0902c6 = null;
    view7f0902f1.setOnClickListener(null);
    view7f0902f1 = null;
  }
}
