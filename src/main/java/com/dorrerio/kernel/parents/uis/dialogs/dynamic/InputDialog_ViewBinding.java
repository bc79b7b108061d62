/*
 * Connects an InputDialog to its views. The editable field is found under R.id.tv_content, and
 * taps on the commit view are forwarded to onViewClicked through a debounced listener. unbind
 * reverses both and may run only once.
 */
package com.dorrerio.kernel.parents.uis.dialogs.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  private View tvCommitView;

  @UiThread
  public InputDialog_ViewBinding(InputDialog target) {
    // The one-argument form roots the lookups at the dialog's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputDialog_ViewBinding(final InputDialog target, View source) {
    this.target = target;

    View view;
    // The id is tv_content, but the view there must be an EditText or the typed lookup throws.
    target.edContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'edContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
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
    InputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edContent = null;

    // Clearing the listener removes its hold on the dialog.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
