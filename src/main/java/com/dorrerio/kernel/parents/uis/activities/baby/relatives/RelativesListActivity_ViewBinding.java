/*
 * Connects RelativesListActivity's annotated view fields and click handler to views in its layout.
 * The constructor finds each required view by id and sends debounced clicks from ll_apply,
 * iv_invitation and tv_join_friends to onViewClicked, keeping those three views for unbinding.
 * unbind clears the fields and the listeners and throws if it is called a second time.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.relatives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class RelativesListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, and that null is what the repeat-call
   * check tests.
   */
  private RelativesListActivity target;

  /**
   * The clickable views are held only so that unbind can detach their listeners.
   */
  private View view2131296956;

  private View view2131296878;

  private View view2131297717;

  @UiThread
  public RelativesListActivity_ViewBinding(RelativesListActivity target) {
    // Searches the whole window decor view for the layout's views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelativesListActivity_ViewBinding(final RelativesListActivity target, View source) {
    this.target = target;

    View view;
    // hasApplyfor is declared as a plain View, so it is found without a cast.
    target.hasApplyfor = Utils.findRequiredView(source, R.id.has_applyfor, "field 'hasApplyfor'");
    // ll_apply is both a field and a click target, so one lookup serves the cast and the listener.
    view = Utils.findRequiredView(source, R.id.ll_apply, "field 'llApply' and method 'onViewClicked'");
    target.llApply = Utils.castView(view, R.id.ll_apply, "field 'llApply'", LinearLayout.class);
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInvitationcode = Utils.findRequiredViewAsType(source, R.id.tv_invitationcode, "field 'tvInvitationcode'", TextView.class);
    target.llInvitationcode = Utils.findRequiredViewAsType(source, R.id.ll_invitationcode, "field 'llInvitationcode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_invitation, "field 'ivInvitation' and method 'onViewClicked'");
    target.ivInvitation = Utils.castView(view, R.id.iv_invitation, "field 'ivInvitation'", ImageView.class);
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_join_friends is only a click target, with no activity field.
    view = Utils.findRequiredView(source, R.id.tv_join_friends, "method 'onViewClicked'");
    view2131297717 = view;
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
    RelativesListActivity target = this.target;
    // Guards against a repeat unbind, since the fields and views were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hasApplyfor = null;
    target.llApply = null;
    target.tvInvitationcode = null;
    target.llInvitationcode = null;
    target.ivInvitation = null;

    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131297717.setOnClickListener(null);
    view2131297717 = null;
  }
}
