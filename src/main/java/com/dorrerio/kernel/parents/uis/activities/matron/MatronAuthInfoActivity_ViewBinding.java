/*
 * Fills MatronAuthInfoActivity's two text views and two image views from the given root, and sends
 * taps on both images to onViewClicked. It also keeps the two clickable views so their listeners
 * can be removed later. unbind clears the activity's view fields and those listeners, and it can
 * run only once.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class MatronAuthInfoActivity_ViewBinding implements Unbinder {
    private MatronAuthInfoActivity target;

    private View viewImgFront;
    private View viewImgBack;

    @UiThread
    public MatronAuthInfoActivity_ViewBinding(MatronAuthInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MatronAuthInfoActivity_ViewBinding(final MatronAuthInfoActivity target, View source) {
        this.target = target;

        View view;
        // A view whose type differs from TextView makes the lookup fail instead of being assigned.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
        // Each image is looked up once and used three ways: cast to ImageView for the field, kept
        // as a View for unbinding and given the click listener.
        view = Utils.findRequiredView(source, R.id.img_front, "field 'imgFront' and method 'onViewClicked'");
        target.imgFront = Utils.castView(view, R.id.img_front, "field 'imgFront'", ImageView.class);
        viewImgFront = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the activity's fields be cleared after this.target has been set to
        // null; a second call finds null and throws.
        MatronAuthInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to the views before the listeners
        // are removed.
        target.tvName = null;
        target.tvIdCard = null;
        target.imgFront = null;
        target.imgBack = null;

        viewImgFront.setOnClickListener(null);
        viewImgFront = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
