/*
 * Wires PictureListActivity's view fields to views in its layout and sends clicks on upload,
 * delete and the edit toggle to onViewClicked. unbind reverses all of it.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class PictureListActivity_ViewBinding implements Unbinder {
  private PictureListActivity target;

  private View tvUploadView;
  private View tvDeleteView;
  private View preVRightView;

  public PictureListActivity_ViewBinding(PictureListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PictureListActivity_ViewBinding(PictureListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes ButterKnife throw, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onViewClicked'");
    target.tvUpload = Utils.castView(view, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    // The view is kept so unbind can detach its listener. The DebouncingOnClickListener drops
    // repeated clicks that arrive together.
    tvUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    preVRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llOperate only needs a field and gets no click handler, so no view is kept for it.
    target.llOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'llOperate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PictureListActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpload = null;
    target.tvDelete = null;
    target.preVRight = null;
    target.llOperate = null;

    // Detaching the listeners stops the views from holding the activity through their click
    // handlers.
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    preVRightView.setOnClickListener(null);
    preVRightView = null;
  }
}
