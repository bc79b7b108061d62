/*
 * Connects a MatronResumeActivity to its layout with ButterKnife. It fills the activity's three
 * TextView fields and attaches debouncing click listeners to six views, each forwarding the
 * clicked view to the activity's onViewClicked(View). The six clickable views are held only in
 * this object, and unbind() uses them to remove their listeners. The constructor must run after
 * the layout is inflated. unbind() can succeed only once, because it clears target and throws if
 * called again.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class MatronResumeActivity_ViewBinding implements Unbinder {

    /**
     * Bound activity; null after unbind().
     */
    private MatronResumeActivity target;
    /**
     * Clickable views held only here. Their ids are the ones onViewClicked switches on, so a view
     * added here without a matching case there does nothing when tapped.
     */
    private View llInfoView;
    private View llPhotoView;
    private View llLettersView;
    private View tvPreviewView;
    private View llEvaluationView;
    private View llWorkView;

    public MatronResumeActivity_ViewBinding(MatronResumeActivity target) {
        // Using the decor view as root lets the lookups search the entire window.
        this(target, target.getWindow().getDecorView());
    }

    public MatronResumeActivity_ViewBinding(final MatronResumeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not a TextView, so a layout
        // mismatch shows up at bind time rather than as a null field later.
        target.tvFill = Utils.findRequiredViewAsType(source, R.id.tv_fill, "field 'tvFill'", TextView.class);
        target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
        target.tvLetters = Utils.findRequiredViewAsType(source, R.id.tv_letters, "field 'tvLetters'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_info, "method 'onViewClicked'");
        llInfoView = view;
        // The anonymous listener captures target, which is why unbind() must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_photo, "method 'onViewClicked'");
        llPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_letters, "method 'onViewClicked'");
        llLettersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_preview, "method 'onViewClicked'");
        tvPreviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_evaluation, "method 'onViewClicked'");
        llEvaluationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_work, "method 'onViewClicked'");
        llWorkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MatronResumeActivity target = this.target;
        // Guards against unbinding twice; the second call throws instead of dereferencing views
        // that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's label fields are null, so a late network callback that
        // touches them would fail.
        target.tvFill = null;
        target.tvPhoto = null;
        target.tvLetters = null;

        // Listeners are removed before the references are dropped; afterwards, taps on these views
        // reach no handler.
        llInfoView.setOnClickListener(null);
        llInfoView = null;
        llPhotoView.setOnClickListener(null);
        llPhotoView = null;
        llLettersView.setOnClickListener(null);
        llLettersView = null;
        tvPreviewView.setOnClickListener(null);
        tvPreviewView = null;
        llEvaluationView.setOnClickListener(null);
        llEvaluationView = null;
        llWorkView.setOnClickListener(null);
        llWorkView = null;
    }
}
