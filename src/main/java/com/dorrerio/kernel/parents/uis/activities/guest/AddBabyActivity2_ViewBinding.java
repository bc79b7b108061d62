/*
 * Binds AddBabyActivity2's three size inputs and its confirm button from a root view, and sends
 * confirm clicks to onViewClicked. The confirm view is assigned to tvEnsure and also kept in
 * view2131297667, so that unbind can remove its listener. unbind clears every bound field and
 * throws if called a second time.
 */
package com.dorrerio.kernel.parents.uis.activities.guest;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class AddBabyActivity2_ViewBinding implements Unbinder {
  private AddBabyActivity2 target;

  private View view2131297667;

  public AddBabyActivity2_ViewBinding(AddBabyActivity2 target) {
    // Searches from the window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddBabyActivity2_ViewBinding(final AddBabyActivity2 target, View source) {
    this.target = target;

    View view;
    target.tvDressSize = Utils.findRequiredViewAsType(source, R.id.tv_dress_size, "field 'tvDressSize'", EditText.class);
    target.tvTrousersSize = Utils.findRequiredViewAsType(source, R.id.tv_trousers_size, "field 'tvTrousersSize'", EditText.class);
    target.tvShoesSize = Utils.findRequiredViewAsType(source, R.id.tv_shoes_size, "field 'tvShoesSize'", EditText.class);
    // One lookup covers both bindings: the view is cast into tvEnsure and also given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    view2131297667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBabyActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDressSize = null;
    target.tvTrousersSize = null;
    target.tvShoesSize = null;
    target.tvEnsure = null;

    // Removing the listener drops its hold on the activity, so the kept view no longer reaches it.
    view2131297667.setOnClickListener(null);
    view2131297667 = null;
  }
}
