/*
 * Binds AgreementDialogFragment's title and WebView fields to views found under a given root. It
 * routes both the cancel and ensure buttons to the single onViewClicked(View), which tells them
 * apart by id. Both button views are kept so unbind can clear their listeners along with the
 * fragment's fields.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class AgreementDialogFragment_ViewBinding implements Unbinder {
    private AgreementDialogFragment target;

    @UiThread
    public AgreementDialogFragment_ViewBinding(AgreementDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type.
        target.preTvTitle = Utils.findRequiredViewAsType(source, R.id.pre_tv_title, "field 'preTvTitle'", TextView.class);
        target.preWebView = Utils.findRequiredViewAsType(source, R.id.pre_web_view, "field 'preWebView'", WebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        tvCancelView = view;
        // Passing p0, the clicked view, is what lets onViewClicked compare ids. Debouncing stops a
        // quick double tap from running it twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
        tvEnsureView = view;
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
        AgreementDialogFragment target = this.target;
        // Unbinding twice is an error, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preTvTitle = null;
        target.preWebView = null;

        // Both listeners capture target, so they are removed before the view references are
        // dropped.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvEnsureView.setOnClickListener(null);
        tvEnsureView = null;
    }

    private View tvCancelView;
    private View tvEnsureView;
}
