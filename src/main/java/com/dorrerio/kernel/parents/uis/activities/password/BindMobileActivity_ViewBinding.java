/*
 * Connects BindMobileActivity's fields to the views in a root view and sends clicks from six views
 * to its onViewClicked. Two of those six, the agreement links, only get a listener and are not
 * stored in a field. The one-argument constructor searches the window's decor view, so the content
 * view must already be set. unbind clears the fields, removes all six listeners, and throws if it
 * is called twice.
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

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  /**
   * Each clickable view is kept in this class so unbind can remove its listener even after the
   * activity's fields have been set to null.
   */
  private View tvCodeView;

  private View tvLoginView;

  private View imgNegotiationSelectorView;

  private View imgDeletePhoneView;

  private View userNegotiationView;

  private View privateNegotiationView;

  /**
   * Uses the whole window as the search root.
   */
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    // root is a plain View with no type check; the activity passes it to SoftKeyboardUtils.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    // Fetched as a View so the same object can be cast into the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_negotiation_selector, "field 'imgNegotiationSelector' and method 'onViewClicked'");
    target.imgNegotiationSelector = Utils.castView(view, R.id.img_negotiation_selector, "field 'imgNegotiationSelector'", ImageView.class);
    imgNegotiationSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete_phone, "field 'imgDeletePhone' and method 'onViewClicked'");
    target.imgDeletePhone = Utils.castView(view, R.id.img_delete_phone, "field 'imgDeletePhone'", ImageView.class);
    imgDeletePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // target.target is the activity's LinearLayout field named target, the container whose bottom
    // padding is changed while the keyboard is open.
    target.target = Utils.findRequiredViewAsType(source, R.id.target, "field 'target'", LinearLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    // Click only: the activity has no field for this link, so nothing is cast.
    view = Utils.findRequiredView(source, R.id.tv_user_negotiation, "method 'onViewClicked'");
    userNegotiationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like the link above, it is only stored here for unbind, and onViewClicked chooses its page
    // by id.
    view = Utils.findRequiredView(source, R.id.tv_private_negotiation, "method 'onViewClicked'");
    privateNegotiationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindMobileActivity target = this.target;
    // Nulling the stored target first means a repeat call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.edPhone = null;
    target.edCode = null;
    target.tvCode = null;
    target.tvLogin = null;
    target.imgNegotiationSelector = null;
    target.imgDeletePhone = null;
    target.target = null;
    target.nsv = null;
    target.imgLogo = null;

    // Removing each listener breaks the link from the views back to the activity through the
    // anonymous classes.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    imgNegotiationSelectorView.setOnClickListener(null);
    imgNegotiationSelectorView = null;
    imgDeletePhoneView.setOnClickListener(null);
    imgDeletePhoneView = null;
    userNegotiationView.setOnClickListener(null);
    userNegotiationView = null;
    privateNegotiationView.setOnClickListener(null);
    privateNegotiationView = null;
  }
}
