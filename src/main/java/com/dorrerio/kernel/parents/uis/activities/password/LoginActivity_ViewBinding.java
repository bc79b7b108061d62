/*
 * Binds LoginActivity's views from its layout. The constructor looks up each required view by id,
 * assigns it to the activity's package-private fields, and gives the clickable ones a
 * DebouncingOnClickListener that forwards to onViewClicked. Those clickable views are also kept in
 * this object's own fields so unbind can remove their listeners. unbind nulls all of them and
 * works once; a second call throws IllegalStateException.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these holds a view that received a click listener. They are set in the constructor and
   * cleared in unbind.
   */
  private View view7f090170;

  private View view7f0902bf;

  private View view7f090110;

  private View view7f0900e3;

  private View view7f090198;

  private View view7f0901a9;

  private View view7f0901e6;

  private View view7f0902e3;

  private View view7f0902e2;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root to search for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field in that error.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    // tvLogin is both a field and a click source, so the view is found once, cast to TextView,
    // stored here and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view7f090170 = view;
    // The debouncing listener filters rapid repeat clicks before onViewClicked, which applies its
    // own beFastClick check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_login, "field 'tvMoreLogin' and method 'onViewClicked'");
    target.tvMoreLogin = Utils.castView(view, R.id.tv_more_login, "field 'tvMoreLogin'", TextView.class);
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The selector image gets no listener of its own; its taps are handled through fl_select.
    target.imgNegotiationSelector = Utils.findRequiredViewAsType(source, R.id.img_negotiation_selector, "field 'imgNegotiationSelector'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_delete_phone, "field 'imgDeletePhone' and method 'onViewClicked'");
    target.imgDeletePhone = Utils.castView(view, R.id.img_delete_phone, "field 'imgDeletePhone'", ImageView.class);
    view7f090110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete_password, "field 'imgDeletePassword' and method 'onViewClicked'");
    target.imgDeletePassword = Utils.castView(view, R.id.img_delete_password, "field 'imgDeletePassword'", ImageView.class);
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.target = Utils.findRequiredViewAsType(source, R.id.target, "field 'target'", LinearLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    // These ids are bound only for clicks and have no matching activity field.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    view7f0901a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_select, "method 'onViewClicked'");
    view7f0901e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_negotiation, "method 'onViewClicked'");
    view7f0902e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_negotiation, "method 'onViewClicked'");
    view7f0902e2 = view;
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
    // Reading and clearing target first makes a second unbind fail at once instead of nulling
    // everything again.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.edPhone = null;
    target.edPassword = null;
    target.tvLogin = null;
    target.tvMoreLogin = null;
    target.imgNegotiationSelector = null;
    target.imgDeletePhone = null;
    target.imgDeletePassword = null;
    target.target = null;
    target.nsv = null;
    target.imgLogo = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    view7f090170.setOnClickListener(null);
    view7f090170 = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
    view7f0901a9.setOnClickListener(null);
    view7f0901a9 = null;
    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
    view7f0902e3.setOnClickListener(null);
    view7f0902e3 = null;
    view7f0902e2.setOnClickListener(null);
    view7f0902e2 = null;
  }
}
