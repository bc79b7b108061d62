/*
 * Connects MatronAlbumsActivity to its search text and classify image. The constructor finds both
 * views under the given root and sends their clicks to onViewClicked. unbind detaches both
 * listeners and releases the views.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class MatronAlbumsActivity_ViewBinding implements Unbinder {
    private MatronAlbumsActivity target;

    private View viewTvSearch;
    private View viewImgClassify;

    @UiThread
    public MatronAlbumsActivity_ViewBinding(MatronAlbumsActivity target) {
        // Uses the window's decor view as the root, so both ids must be present in the activity's
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MatronAlbumsActivity_ViewBinding(final MatronAlbumsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing, and the quoted text names the binding in
        // that error.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_classify, "method 'onViewClicked'");
        viewImgClassify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Bindings can be released only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewImgClassify.setOnClickListener(null);
        viewImgClassify = null;
    }
}
