/*
 * Binds ModifyCertificateActivity's views by id and sends clicks on the start date, date obtained,
 * type row and confirm button to onViewClicked through debouncing listeners. The constructor fills
 * the activity's fields and keeps each clickable view, so that unbind can detach its listener
 * later. unbind clears the fields and listeners, and it throws if it is called a second time.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class ModifyCertificateActivity_ViewBinding implements Unbinder {
  private ModifyCertificateActivity target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewTime;

  private View viewEnsure;

  private View viewCertificateType;

  private View viewStartTime;

  public ModifyCertificateActivity_ViewBinding(ModifyCertificateActivity target) {
    // The one-argument form binds against the window's decor view, so it must run after the
    // content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyCertificateActivity_ViewBinding(final ModifyCertificateActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when the id is missing from the layout; the description string
    // names the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    viewEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // The type row is bound only for its clicks; no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.ll_certificate_type, "method 'onViewClicked'");
    viewCertificateType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyCertificateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at once with the exception above.
    this.target = null;

    target.etName = null;
    target.tvStartTime = null;
    target.tvTime = null;
    target.rvData = null;
    target.tvEnsure = null;
    target.tvType = null;

    // Removing the listeners stops these views from calling onViewClicked on the activity after
    // unbinding.
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewEnsure.setOnClickListener(null);
    viewEnsure = null;
    viewCertificateType.setOnClickListener(null);
    viewCertificateType = null;
  }
}
