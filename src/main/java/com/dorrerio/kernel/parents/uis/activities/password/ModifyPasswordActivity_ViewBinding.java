/*
 * Looks up the old, new and repeated password fields and the ensure button, stores them in the
 * activity's package-visible fields, and hooks the button's click up through ButterKnife's
 * debouncing listener. The constructor must run after the activity's content view is set, because
 * every lookup is required and fails on a missing id or wrong type. unbind undoes both steps and
 * may be called only once.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

/**
 * Binds the three password fields and the ensure button of ModifyPasswordActivity; the button
 * calls the no-argument onViewClicked.
 */
public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private ModifyPasswordActivity target;

  /**
   * Kept apart from target.tvEnsure so unbind can still detach the listener after clearing the
   * activity's fields.
   */
  private View tvEnsureClickView;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // The window's decor view is the search root, so every id below must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etOldPass = Utils.findRequiredViewAsType(source, R.id.et_old_pass, "field 'etOldPass'", EditText.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'etNewPass'", EditText.class);
    target.etRePass = Utils.findRequiredViewAsType(source, R.id.et_re_pass, "field 'etRePass'", EditText.class);
    // One lookup serves both the field and the click; the description string names both so a
    // missing id gives a clear error.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    tvEnsureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPass = null;
    target.etNewPass = null;
    target.etRePass = null;
    target.tvEnsure = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    tvEnsureClickView.setOnClickListener(null);
    tvEnsureClickView = null;
  }
}
