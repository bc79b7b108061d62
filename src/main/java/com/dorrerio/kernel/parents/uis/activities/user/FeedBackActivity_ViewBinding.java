/*
 * Connects FeedBackActivity's fields to the views in its layout by id, failing when a required
 * view is missing. Taps on the submit button, the clear icon and the campus row all go to the same
 * onViewClicked(View), which tells them apart by id. Each of those three views is also kept in its
 * own field so unbind can later remove its listener. unbind clears every bound field and listener,
 * and it may run only once per binding.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    private View view2131297889;
    private View view2131296769;
    private View view2131297606;

    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // Without an explicit root view, every lookup starts from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
        target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
        target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
        target.tvPicNumber = Utils.findRequiredViewAsType(source, R.id.tv_pic_number, "field 'tvPicNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        // The view is stored before the shared local variable is reused for the next clickable
        // view, so unbind can still reach it.
        view2131297889 = view;
        // DebouncingOnClickListener filters rapid repeat taps before calling doClick; the
        // activity's beFastClick adds a further check of its own.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v lets onViewClicked switch on the id of the tapped view.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
        target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        view2131296769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_choose_shool, "field 'tvChooseShool' and method 'onViewClicked'");
        target.tvChooseShool = Utils.castView(view, R.id.tv_choose_shool, "field 'tvChooseShool'", LinearLayout.class);
        view2131297606 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The campus name and the arrow have no click handler and are only assigned.
        target.tvShoolName = Utils.findRequiredViewAsType(source, R.id.tv_shool_name, "field 'tvShoolName'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        // target is nulled just below, so a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.rvImages = null;
        target.edContent = null;
        target.tvLength = null;
        target.tvPicNumber = null;
        target.tvSubmit = null;
        target.imgDelete = null;
        target.tvChooseShool = null;
        target.tvShoolName = null;
        target.ivMore = null;

        // Removing each listener drops the view's reference back to the activity held by the
        // anonymous listener.
        view2131297889.setOnClickListener(null);
        view2131297889 = null;
        view2131296769.setOnClickListener(null);
        view2131296769 = null;
        view2131297606.setOnClickListener(null);
        view2131297606 = null;
    }
}
