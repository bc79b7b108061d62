/*
 * Connects ValidationDetailActivity's layout to its fields. The avatar image, nick and gender text
 * views and the tri-state toggle are looked up by id and assigned. The refuse and pass buttons get
 * click listeners that call onViewClicked, which tells them apart by view id. initViews registers
 * a listener on tstbSwitch, so these fields must be bound before it runs.
 */
package com.dorrerio.kernel.parents.uis.activities.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

import it.beppi.tristatetogglebutton_library.TriStateToggleButton;

public class ValidationDetailActivity_ViewBinding implements Unbinder {
  private ValidationDetailActivity target;

  private View view2131297815;

  private View view2131297905;

  public ValidationDetailActivity_ViewBinding(ValidationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ValidationDetailActivity_ViewBinding(final ValidationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tstbSwitch = Utils.findRequiredViewAsType(source, R.id.tstb_switch, "field 'tstbSwitch'", TriStateToggleButton.class);
    // The refuse and pass buttons are needed only for their clicks. They get no activity field and
    // are kept only in view2131297815 and view2131297905, so that unbind can clear their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_refused, "method 'onViewClicked'");
    view2131297815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_through, "method 'onViewClicked'");
    view2131297905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ValidationDetailActivity target = this.target;
    // The first call clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvNick = null;
    target.tvGender = null;
    target.tstbSwitch = null;

    view2131297815.setOnClickListener(null);
    view2131297815 = null;
    view2131297905.setOnClickListener(null);
    view2131297905 = null;
  }
}
