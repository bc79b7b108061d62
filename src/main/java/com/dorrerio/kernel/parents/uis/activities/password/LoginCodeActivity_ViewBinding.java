/*
 * Binds LoginCodeActivity's views and click handling in the ButterKnife style. The constructor
 * looks up each required view in source and stores it in the activity's field. For eight of those
 * views it also installs a debouncing click listener that forwards to onViewClicked, and keeps a
 * reference to each view so unbind can detach it. unbind reverses all of this and may run only
 * once.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

/**
 * Holds the bound activity and the eight clickable views it wired, all set in the constructor and
 * cleared in unbind.
 */
public class LoginCodeActivity_ViewBinding implements Unbinder {
  private LoginCodeActivity target;

  private View tvCodeView;
  private View tvLoginView;
  private View tvMoreLoginView;
  private View imgNegotiationSelectorView;
  private View imgDeletePhoneView;
  private View tvRegisterView;
  private View tvUserNegotiationView;
  private View tvPrivateNegotiationView;

  /**
   * Binds against the activity window's decor view, so the content view must already be set when
   * this runs.
   */
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws, naming the description string, if an id is absent from source, and
   * castView or findRequiredViewAsType throw if the view has a different type. A layout that drops
   * or retypes any of these ids therefore fails at bind time rather than later.
   */
  public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // DebouncingOnClickListener drops a click that follows another too closely and otherwise hands
    // the tapped view to doClick; every clickable view below uses the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_login, "field 'tvMoreLogin' and method 'onViewClicked'");
    target.tvMoreLogin = Utils.castView(view, R.id.tv_more_login, "field 'tvMoreLogin'", TextView.class);
    tvMoreLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_negotiation_selector, "field 'imgNegotiationSelector' and method 'onViewClicked'");
    target.imgNegotiationSelector = Utils.castView(view, R.id.img_negotiation_selector, "field 'imgNegotiationSelector'", ImageView.class);
    imgNegotiationSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete_phone, "field 'imgDeletePhone' and method 'onViewClicked'");
    target.imgDeletePhone = Utils.castView(view, R.id.img_delete_phone, "field 'imgDeletePhone'", ImageView.class);
    imgDeletePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.target = Utils.findRequiredViewAsType(source, R.id.target, "field 'target'", LinearLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    // The two agreement links have no activity field; only their click listener is bound and the
    // view kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_user_negotiation, "method 'onViewClicked'");
    tvUserNegotiationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_negotiation, "method 'onViewClicked'");
    tvPrivateNegotiationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginCodeActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no view references after unbinding.
    target.root = null;
    target.edPhone = null;
    target.edCode = null;
    target.tvCode = null;
    target.tvLogin = null;
    target.tvMoreLogin = null;
    target.imgNegotiationSelector = null;
    target.imgDeletePhone = null;
    target.imgTitle = null;
    target.tvTitle = null;
    target.tvRegister = null;
    target.target = null;
    target.nsv = null;
    target.imgLogo = null;

    // Listeners are detached through the views kept by this binder, because the matching activity
    // fields were already cleared above and the two agreement links never had fields.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvMoreLoginView.setOnClickListener(null);
    tvMoreLoginView = null;
    imgNegotiationSelectorView.setOnClickListener(null);
    imgNegotiationSelectorView = null;
    imgDeletePhoneView.setOnClickListener(null);
    imgDeletePhoneView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvUserNegotiationView.setOnClickListener(null);
    tvUserNegotiationView = null;
    tvPrivateNegotiationView.setOnClickListener(null);
    tvPrivateNegotiationView = null;
  }
}
