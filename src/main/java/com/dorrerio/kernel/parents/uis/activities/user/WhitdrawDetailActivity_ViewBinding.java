/*
 * Connects the fields of a WhitdrawDetailActivity to the views of its layout and later releases
 * them. The one-argument constructor uses the window's decor view as the root and passes it to the
 * two-argument constructor. That constructor looks up each view by id and stores it in the
 * activity's fields. unbind then nulls those same fields and this binding's own reference, so each
 * binding can be released once.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class WhitdrawDetailActivity_ViewBinding implements Unbinder {
    private WhitdrawDetailActivity target;

    @UiThread
    public WhitdrawDetailActivity_ViewBinding(WhitdrawDetailActivity target) {
        // The activity's content view must already be set, because the lookups below search only
        // the decor view's tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WhitdrawDetailActivity_ViewBinding(WhitdrawDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or holds another view type, and the
        // quoted text names the field in that error. A layout that drops any of these ids
        // therefore makes construction fail instead of leaving a field unset.
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvWithdrawId = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_id, "field 'tvWithdrawId'", TextView.class);
        target.tvWithdrawBalance = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_balance, "field 'tvWithdrawBalance'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tvCompleteTime'", TextView.class);
        target.tvWithdrawCount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_count, "field 'tvWithdrawCount'", TextView.class);
        target.recyclerExpress = Utils.findRequiredViewAsType(source, R.id.recycler_express, "field 'recyclerExpress'", RecyclerView.class);
        target.headRoot = Utils.findRequiredViewAsType(source, R.id.head_root, "field 'headRoot'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WhitdrawDetailActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCover = null;
        target.tvBalance = null;
        target.tvTips = null;
        target.tvWithdrawId = null;
        target.tvWithdrawBalance = null;
        target.tvCreateTime = null;
        target.tvCompleteTime = null;
        target.tvWithdrawCount = null;
        target.recyclerExpress = null;
        target.headRoot = null;
    }
}
