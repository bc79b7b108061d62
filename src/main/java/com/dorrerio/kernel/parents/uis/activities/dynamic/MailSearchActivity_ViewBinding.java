/*
 * Sets MailSearchActivity's search EditText from the layout. Building the binding fails at once if
 * et_search is missing or is not an EditText. No click listeners are attached. unbind nulls the
 * field, and a second call throws because target is cleared first.
 */
package com.dorrerio.kernel.parents.uis.activities.dynamic;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class MailSearchActivity_ViewBinding implements Unbinder {
  private MailSearchActivity target;

  public MailSearchActivity_ViewBinding(MailSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MailSearchActivity_ViewBinding(MailSearchActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    MailSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
  }
}
