/*
 * Connects DynamicDetailActivity's five view fields and three click targets to views under a root
 * view, and detaches them in unbind. The pre_v_right, et_comment and tv_send views are each looked
 * up once, cast to their field type, and kept in a view field. Each of the three then gets a
 * DebouncingOnClickListener that forwards to onViewClicked, where the view id picks the action.
 * rc_contents and rl_root are bound as fields only and get no click handling.
 */
package com.dorrerio.kernel.parents.uis.activities.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
    private DynamicDetailActivity target;

    private View view2131297225;
    private View view2131296559;
    private View view2131297849;

    /**
     * Uses the activity window's decor view as the root for every lookup.
     */
    public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
        this.target = target;

        View view;
        // The required lookup fails at bind time if the view is missing, and castView fails if the
        // view is not the declared type.
        view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
        target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
        view2131297225 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rcContents = Utils.findRequiredViewAsType(source, R.id.rc_contents, "field 'rcContents'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'onViewClicked'");
        target.etComment = Utils.castView(view, R.id.et_comment, "field 'etComment'", EditText.class);
        view2131296559 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        view2131297849 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlRoot is the root view whose bottom padding the activity changes when the keyboard
        // shows or hides.
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DynamicDetailActivity target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preVRight = null;
        target.rcContents = null;
        target.etComment = null;
        target.tvSend = null;
        target.rlRoot = null;

        // Each stored click view has its listener removed and its reference dropped, so none of
        // them can call into the activity after unbind.
        view2131297225.setOnClickListener(null);
        view2131297225 = null;
        view2131296559.setOnClickListener(null);
        view2131296559 = null;
        view2131297849.setOnClickListener(null);
        view2131297849 = null;
    }
}
