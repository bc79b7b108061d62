/*
 * Binds TypeSelectorActivity's views from a root view. It puts the right-hand title text view and
 * the content RecyclerView into the activity's fields, and sends clicks on that text view and on
 * the submit button to the activity's onViewClicked. Both clicked views are kept so that unbind
 * can detach their listeners. Call unbind at most once, because a second call throws.
 */
package com.dorrerio.kernel.parents.uis.activities.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class TypeSelectorActivity_ViewBinding implements Unbinder {
  private TypeSelectorActivity target;

  private View view2131297225;

  private View view2131297889;

  public TypeSelectorActivity_ViewBinding(TypeSelectorActivity target) {
    // The one-argument form searches from the activity's window decor view, so the activity's
    // content view must already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public TypeSelectorActivity_ViewBinding(final TypeSelectorActivity target, View source) {
    this.target = target;

    View view;
    // This one lookup serves two purposes: the same view becomes the preVRight field and also gets
    // the click listener.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    view2131297225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcContent = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131297889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TypeSelectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVRight = null;
    target.rcContent = null;

    // The listeners are removed because each anonymous listener holds the activity. Clearing them
    // stops the kept views from reaching the activity after unbind.
    view2131297225.setOnClickListener(null);
    view2131297225 = null;
    view2131297889.setOnClickListener(null);
    view2131297889 = null;
  }
}
