/*
 * Finds the eleven form views of RegisterActivity and assigns them to its fields. It also attaches
 * a debouncing click listener to eight views, and each listener passes the clicked view to
 * onViewClicked, which branches on its id. Three of those click views (fl_select and the two
 * agreement links) plus tv_login are looked up only to attach a listener, not stored in a field.
 * Every lookup is required, so the layout must contain each id. unbind clears the fields, detaches
 * every listener and may run only once.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

/**
 * Binds the form of RegisterActivity and routes its eight click targets to onViewClicked.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind uses this to throw.
   */
  private RegisterActivity target;

  /**
   * Each ...ClickView field keeps its view so unbind can remove the listener it set.
   */
  private View imgDeletePhoneClickView;

  private View tvCodeClickView;

  private View imgDeletePasswordClickView;

  private View tvRegisterClickView;

  private View flSelectClickView;

  private View tvUserNegotiationClickView;

  private View tvPrivateNegotiationClickView;

  private View tvLoginClickView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The window's decor view is the search root, so every id below must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are assigned directly; views that also take clicks are found once, cast into
    // the field, and then given a listener.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.target = Utils.findRequiredViewAsType(source, R.id.target, "field 'target'", LinearLayout.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_delete_phone, "field 'imgDeletePhone' and method 'onViewClicked'");
    target.imgDeletePhone = Utils.castView(view, R.id.img_delete_phone, "field 'imgDeletePhone'", ImageView.class);
    imgDeletePhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, because onViewClicked branches on its id.
        target.onViewClicked(p0);
      }
    });
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_delete_password, "field 'imgDeletePassword' and method 'onViewClicked'");
    target.imgDeletePassword = Utils.castView(view, R.id.img_delete_password, "field 'imgDeletePassword'", ImageView.class);
    imgDeletePasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgNegotiationSelector = Utils.findRequiredViewAsType(source, R.id.img_negotiation_selector, "field 'imgNegotiationSelector'", ImageView.class);
    // This view takes clicks but has no field in the activity, so the lookup is not cast.
    view = Utils.findRequiredView(source, R.id.fl_select, "method 'onViewClicked'");
    flSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_negotiation, "method 'onViewClicked'");
    tvUserNegotiationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_negotiation, "method 'onViewClicked'");
    tvPrivateNegotiationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last listener; in RegisterActivity this id simply finishes the screen.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Throws if bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field in the activity.
    target.root = null;
    target.nsv = null;
    target.target = null;
    target.edPhone = null;
    target.imgDeletePhone = null;
    target.edCode = null;
    target.tvCode = null;
    target.edPassword = null;
    target.imgDeletePassword = null;
    target.tvRegister = null;
    target.imgNegotiationSelector = null;

    // Each listener is detached before its reference is cleared, so no view keeps a path back to
    // the activity.
    imgDeletePhoneClickView.setOnClickListener(null);
    imgDeletePhoneClickView = null;
    tvCodeClickView.setOnClickListener(null);
    tvCodeClickView = null;
    imgDeletePasswordClickView.setOnClickListener(null);
    imgDeletePasswordClickView = null;
    tvRegisterClickView.setOnClickListener(null);
    tvRegisterClickView = null;
    flSelectClickView.setOnClickListener(null);
    flSelectClickView = null;
    tvUserNegotiationClickView.setOnClickListener(null);
    tvUserNegotiationClickView = null;
    tvPrivateNegotiationClickView.setOnClickListener(null);
    tvPrivateNegotiationClickView = null;
    tvLoginClickView.setOnClickListener(null);
    tvLoginClickView = null;
  }
}
