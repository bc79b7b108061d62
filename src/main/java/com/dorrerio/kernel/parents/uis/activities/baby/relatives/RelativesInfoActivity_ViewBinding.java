/*
 * Connects RelativesInfoActivity's annotated view fields and click handler to views in its layout,
 * and later undoes that wiring. The constructor looks up each required view by id and casts it to
 * the field's type. For the three clickable views it stores the view and sends its clicks to
 * onViewClicked. unbind nulls the fields and detaches those listeners, and may run only once per
 * binding.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.relatives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class RelativesInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null in unbind, which is how a second unbind call is
   * detected.
   */
  private RelativesInfoActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131297642;

  private View view2131296632;

  private View view2131296648;

  @UiThread
  public RelativesInfoActivity_ViewBinding(RelativesInfoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelativesInfoActivity_ViewBinding(final RelativesInfoActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field description if the id is missing from the layout or the view has
    // another type.
    target.ivBabyHeader = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'ivBabyHeader'", ImageView.class);
    target.tvBabyName = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'tvBabyName'", TextView.class);
    target.tvBabyGender = Utils.findRequiredViewAsType(source, R.id.tv_baby_gender, "field 'tvBabyGender'", TextView.class);
    target.tvBabyBirthday = Utils.findRequiredViewAsType(source, R.id.tv_baby_birthday, "field 'tvBabyBirthday'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    target.tvBabyTrouserssize = Utils.findRequiredViewAsType(source, R.id.tv_baby_trouserssize, "field 'tvBabyTrouserssize'", TextView.class);
    target.tvBabyShoessize = Utils.findRequiredViewAsType(source, R.id.tv_baby_shoessize, "field 'tvBabyShoessize'", TextView.class);
    target.ivSize1 = Utils.findRequiredViewAsType(source, R.id.iv_size1, "field 'ivSize1'", ImageView.class);
    target.ivSize2 = Utils.findRequiredViewAsType(source, R.id.iv_size2, "field 'ivSize2'", ImageView.class);
    // tv_delete is both a field and a click target, so it is looked up once, cast for the field
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131297642 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // double tap cannot, for example, send two remove requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fl_between and fl_intimacy are only click targets, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.fl_between, "method 'onViewClicked'");
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_intimacy, "method 'onViewClicked'");
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelativesInfoActivity target = this.target;
    // A second unbind throws here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBabyHeader = null;
    target.tvBabyName = null;
    target.tvBabyGender = null;
    target.tvBabyBirthday = null;
    target.tvAddTime = null;
    target.tvBabyTrouserssize = null;
    target.tvBabyShoessize = null;
    target.ivSize1 = null;
    target.ivSize2 = null;
    target.tvDelete = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view2131297642.setOnClickListener(null);
    view2131297642 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
  }
}
