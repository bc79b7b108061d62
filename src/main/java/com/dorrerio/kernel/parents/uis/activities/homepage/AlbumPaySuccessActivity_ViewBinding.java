/*
 * Connects an AlbumPaySuccessActivity to its layout. The constructor looks up four required
 * TextViews into the activity's fields. It also sends clicks on the look-details and go-home views
 * to onViewClicked, passing the clicked view so that one handler can tell the two apart. unbind
 * undoes all of this and may run only once per binding.
 */
package com.dorrerio.kernel.parents.uis.activities.homepage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class AlbumPaySuccessActivity_ViewBinding implements Unbinder {
    private AlbumPaySuccessActivity target;

    /**
     * The clickable views are kept here so that unbind can detach their listeners.
     */
    private View view7f090596;
    private View view7f0905b1;

    public AlbumPaySuccessActivity_ViewBinding(AlbumPaySuccessActivity target) {
        // Views are looked up under the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AlbumPaySuccessActivity_ViewBinding(final AlbumPaySuccessActivity target, View source) {
        this.target = target;

        View view;
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tvPlayTime'", TextView.class);
        target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_look_details, "method 'onViewClicked'");
        view7f090596 = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onViewClicked'");
        view7f0905b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AlbumPaySuccessActivity target = this.target;
        // A second unbind throws instead of doing nothing, because target is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPayType = null;
        target.tvPayMoney = null;
        target.tvPlayTime = null;
        target.tvOrderSn = null;

        view7f090596.setOnClickListener(null);
        view7f090596 = null;
        view7f0905b1.setOnClickListener(null);
        view7f0905b1 = null;
    }
}
