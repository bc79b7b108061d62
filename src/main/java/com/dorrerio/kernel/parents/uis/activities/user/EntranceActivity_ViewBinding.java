/*
 * Binds EntranceActivity's list and commit button by id and routes taps on the button to
 * onViewClicked through a debouncing listener; unbind undoes both.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class EntranceActivity_ViewBinding implements Unbinder {
    private EntranceActivity target;

    private View view2131297620;

    public EntranceActivity_ViewBinding(EntranceActivity target) {
        // With only the activity given, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public EntranceActivity_ViewBinding(final EntranceActivity target, View source) {
        this.target = target;

        View view;
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        // The commit view is kept so unbind can detach its listener after the activity's fields
        // are cleared.
        view2131297620 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EntranceActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlContent = null;
        target.tvCommit = null;

        view2131297620.setOnClickListener(null);
        view2131297620 = null;
    }
}
