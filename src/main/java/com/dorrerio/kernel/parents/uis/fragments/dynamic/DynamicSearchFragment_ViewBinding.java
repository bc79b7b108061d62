/*
 * Routes clicks on six views inside the source view to the target fragment's onViewClicked, all
 * through one shared handler. The constructor finds each view, keeps it in a field and attaches a
 * click listener. unbind later detaches those listeners and drops every reference. Call unbind
 * only once after construction, because a second call throws.
 */
package com.dorrerio.kernel.parents.uis.fragments.dynamic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class DynamicSearchFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; unbind sets it to null, and that null is how it detects that
   * the bindings were already cleared.
   */
  private DynamicSearchFragment target;

  private View view7f090676;

  private View view7f090547;

  private View view7f09057d;

  private View view7f090674;

  private View view7f09065d;

  private View view7f09060a;

  public DynamicSearchFragment_ViewBinding(final DynamicSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain all six
    // views. The string names the method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_time_solt, "method 'onViewClicked'");
    view7f090676 = view;
    // The debouncing listener drops rapid repeat clicks. All six views call the same method, so
    // onViewClicked must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class, "method 'onViewClicked'");
    view7f090547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic_type, "method 'onViewClicked'");
    view7f09057d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_point, "method 'onViewClicked'");
    view7f090674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_student, "method 'onViewClicked'");
    view7f09065d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publisher, "method 'onViewClicked'");
    view7f09060a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind; clearing target first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener stops the views from keeping the fragment reachable through the
    // anonymous listeners.
    view7f090676.setOnClickListener(null);
    view7f090676 = null;
    view7f090547.setOnClickListener(null);
    view7f090547 = null;
    view7f09057d.setOnClickListener(null);
    view7f09057d = null;
    view7f090674.setOnClickListener(null);
    view7f090674 = null;
    view7f09065d.setOnClickListener(null);
    view7f09065d = null;
    view7f09060a.setOnClickListener(null);
    view7f09060a = null;
  }
}
