/*
 * Puts MailListActivity's side bar and badge view into its fields and sends clicks on the
 * new-contacts row to onViewClicked. unbind clears the fields, detaches that listener and throws
 * if it is called twice. Each lookup is required, so a layout without one of these ids fails when
 * the binding is built.
 */
package com.dorrerio.kernel.parents.uis.activities.dynamic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.dorrerio.kernel.parents.R;

public class MailListActivity_ViewBinding implements Unbinder {
  private MailListActivity target;

  private View llNewContactsView;

  public MailListActivity_ViewBinding(MailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MailListActivity_ViewBinding(MailListActivity target, View source) {
    this.target = target;

    View view;
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
    // The badge is kept as a plain View because the activity only changes its visibility.
    target.bookMessage = Utils.findRequiredView(source, R.id.book_message, "field 'bookMessage'");
    // The new-contacts row has no activity field, so llNewContactsView is kept here only so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_new_contacts, "method 'onViewClicked'");
    llNewContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MailListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sideBar = null;
    target.bookMessage = null;

    llNewContactsView.setOnClickListener(null);
    llNewContactsView = null;
  }
}
