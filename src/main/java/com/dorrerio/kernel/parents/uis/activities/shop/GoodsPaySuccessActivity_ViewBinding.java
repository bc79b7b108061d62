/*
 * Connects GoodsPaySuccessActivity to its layout. It looks up the two text fields and routes
 * clicks on the look-details and go-home views to onViewClicked. unbind clears the fields and
 * removes both listeners.
 */
package com.dorrerio.kernel.parents.uis.activities.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class GoodsPaySuccessActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind throws.
     */
    private GoodsPaySuccessActivity target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View lookDetailsView;
    private View goHomeView;

    public GoodsPaySuccessActivity_ViewBinding(GoodsPaySuccessActivity target) {
        // Binds against the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsPaySuccessActivity_ViewBinding(final GoodsPaySuccessActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field if the id is missing from the layout.
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_look_details, "method 'onViewClicked'");
        lookDetailsView = view;
        // Debounced so quick repeated taps are not all sent through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onViewClicked'");
        goHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsPaySuccessActivity target = this.target;
        // Clearing target first makes a repeat call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPayType = null;
        target.tvPayMoney = null;

        lookDetailsView.setOnClickListener(null);
        lookDetailsView = null;
        goHomeView.setOnClickListener(null);
        goHomeView = null;
    }
}
