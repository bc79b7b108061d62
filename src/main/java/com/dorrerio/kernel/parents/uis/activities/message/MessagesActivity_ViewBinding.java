/*
 * A Butter Knife-style binding for MessagesActivity. It looks up pre_v_right once and uses the
 * view both as the preVRight TextView field and as the click source for the no-argument
 * onViewClicked, through a debouncing listener. unbind nulls the field, removes the listener and
 * drops the kept view.
 */
package com.dorrerio.kernel.parents.uis.activities.message;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class MessagesActivity_ViewBinding implements Unbinder {
  private MessagesActivity target;

  private View view2131297225;

  @UiThread
  public MessagesActivity_ViewBinding(MessagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessagesActivity_ViewBinding(final MessagesActivity target, View source) {
    this.target = target;

    View view;
    // One required lookup serves both the field and the click method.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    // The cast throws if the view is not a TextView, so preVRight is never a view of the wrong
    // type.
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    view2131297225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVRight = null;

    // The listener is removed through the kept view reference, because the target's field was
    // already cleared above.
    view2131297225.setOnClickListener(null);
    view2131297225 = null;
  }
}
