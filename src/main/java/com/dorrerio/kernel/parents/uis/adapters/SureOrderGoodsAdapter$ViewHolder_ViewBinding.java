/*
 * Connects the four views of an order goods row to the fields of SureOrderGoodsAdapter.ViewHolder
 * by looking each one up by id in the row view. The constructor fills the fields, and unbind
 * clears them once.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class SureOrderGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SureOrderGoodsAdapter.ViewHolder target;

    public SureOrderGoodsAdapter$ViewHolder_ViewBinding(SureOrderGoodsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has the wrong type.
        // The quoted field name appears in that error.
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvBoughtNum = Utils.findRequiredViewAsType(source, R.id.tv_bought_num, "field 'tvBoughtNum'", TextView.class);
    }

    @Override
    public void unbind() {
        SureOrderGoodsAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws, so unbind may run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCover = null;
        target.tvGoodsName = null;
        target.tvPrice = null;
        target.tvBoughtNum = null;
    }
}
