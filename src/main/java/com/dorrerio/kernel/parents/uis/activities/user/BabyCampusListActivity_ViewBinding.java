/*
 * Generated ButterKnife binding for BabyCampusListActivity. It fills the activity's preVRight
 * field with R.id.pre_v_right and sends debounced clicks on R.id.tv_ensure to onViewClicked(View).
 * unbind() clears the field and the listener, and throws if already unbound.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class BabyCampusListActivity_ViewBinding implements Unbinder {
  private BabyCampusListActivity target;

  private View viewTvEnsure;

  public BabyCampusListActivity_ViewBinding(BabyCampusListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BabyCampusListActivity_ViewBinding(final BabyCampusListActivity target, View source) {
    this.target = target;

    View view;
    // The view must exist and be a TextView; a missing view or a wrong type fails here during
    // binding.
    target.preVRight = Utils.findRequiredViewAsType(source, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    viewTvEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BabyCampusListActivity target = this.target;
    // A cleared target marks that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVRight = null;

    // The listener is removed from the stored view because the activity has no field for the
    // ensure button.
    viewTvEnsure.setOnClickListener(null);
    viewTvEnsure = null;
  }
}
