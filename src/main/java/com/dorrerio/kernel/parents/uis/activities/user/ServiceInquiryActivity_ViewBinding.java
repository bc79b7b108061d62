/*
 * Links the four service images in ServiceInquiryActivity's layout to its onViewClicked handler,
 * and later removes those links. The one-argument constructor searches the window's decor view.
 * The two-argument constructor looks up each view, keeps it in a field and sets a debouncing
 * listener that forwards the click to the target. The fields exist so that unbind can detach the
 * listeners, and unbind may succeed only once.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class ServiceInquiryActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, and its null value marks the bindings as
     * already released.
     */
    private ServiceInquiryActivity target;

    /**
     * Hold the bound views only so that unbind can detach their listeners.
     */
    private View view7f0900ef;
    private View view7f0900f2;
    private View view7f0900f1;
    private View view7f0900f0;

    public ServiceInquiryActivity_ViewBinding(ServiceInquiryActivity target) {
        // Uses the whole window as the search root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ServiceInquiryActivity_ViewBinding(final ServiceInquiryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no such id, and the text is used in that error
        // message.
        view = Utils.findRequiredView(source, R.id.iv_service1, "method 'onViewClicked'");
        view7f0900ef = view;
        // The debouncing listener ignores a click that follows another too closely, then passes
        // the clicked view on so the target can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_service2, "method 'onViewClicked'");
        view7f0900f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_service3, "method 'onViewClicked'");
        view7f0900f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_service4, "method 'onViewClicked'");
        view7f0900f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing the listeners drops the anonymous classes that hold the activity.
        view7f0900ef.setOnClickListener(null);
        view7f0900ef = null;
        view7f0900f2.setOnClickListener(null);
        view7f0900f2 = null;
        view7f0900f1.setOnClickListener(null);
        view7f0900f1 = null;
        view7f0900f0.setOnClickListener(null);
        view7f0900f0 = null;
    }
}
