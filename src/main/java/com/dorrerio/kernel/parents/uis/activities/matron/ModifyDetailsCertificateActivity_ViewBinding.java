/*
 * Butter Knife binding for the certificate details screen: the constructor looks up the five views
 * the activity uses and routes taps on tv_delete to onViewClicked, and unbind undoes both.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class ModifyDetailsCertificateActivity_ViewBinding implements Unbinder {
  private ModifyDetailsCertificateActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View tvDeleteView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public ModifyDetailsCertificateActivity_ViewBinding(ModifyDetailsCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyDetailsCertificateActivity_ViewBinding(final ModifyDetailsCertificateActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
    // naming the field in its message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    tvDeleteView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, in addition to the
    // activity's own beFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyDetailsCertificateActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvStartTime = null;
    target.tvTime = null;
    target.tvType = null;
    target.rvData = null;

    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
