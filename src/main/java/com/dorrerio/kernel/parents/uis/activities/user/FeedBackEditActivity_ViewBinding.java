/*
 * Connects FeedBackEditActivity's @BindView fields to views found by id under a root view. Taps on
 * tv_create go to onViewClicked through ButterKnife's DebouncingOnClickListener. The one-argument
 * constructor uses the activity window's decor view as that root. unbind releases every field and
 * the click listener, and may be called only once.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

/**
 * Description : 意见反馈编辑
 */
public class FeedBackEditActivity_ViewBinding implements Unbinder {
  private FeedBackEditActivity target;

  private View view7f110563;

  @UiThread
  public FeedBackEditActivity_ViewBinding(FeedBackEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackEditActivity_ViewBinding(final FeedBackEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing one of these ids fails here rather than later
    // with a null field.
    target.preVback = Utils.findRequiredViewAsType(source, R.id.pre_v_back, "field 'preVback'", ImageView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
    target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
    // Kept so unbind can remove the click listener from this same view.
    view7f110563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvPicNumber = Utils.findRequiredViewAsType(source, R.id.tv_pic_number, "field 'tvPicNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above and throws instead of clearing twice.
    this.target = null;

    target.preVback = null;
    target.etTitle = null;
    target.tvLength = null;
    target.rvImages = null;
    target.tvCreate = null;
    target.tvPicNumber = null;

    view7f110563.setOnClickListener(null);
    view7f110563 = null;
  }
}
