/*
 * Connects GoodsDetailsActivity to its layout views and its click handler. The constructor looks
 * up each required view by id and stores it in the activity's fields. Clicks on the cart button,
 * the cart-info row and the buy-now button are all sent to onViewClicked. unbind clears these
 * references and listeners.
 */
package com.dorrerio.kernel.parents.uis.activities.shop;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.viewpager.AutoScrollViewPager;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind throws.
     */
    private GoodsDetailsActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View cartView;
    private View cartInfoView;
    private View buyNowView;

    public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call fails with an exception naming the field when the id is missing
        // from the layout.
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvSellNum = Utils.findRequiredViewAsType(source, R.id.tv_sell_num, "field 'tvSellNum'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        // tv_cart is looked up once and used both as the tvCart field and as a click source.
        view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
        target.tvCart = Utils.castView(view, R.id.tv_cart, "field 'tvCart'", TextView.class);
        cartView = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive too close together,
        // in addition to the activity's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tvCartNum'", TextView.class);
        target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
        target.asvpBanner = Utils.findRequiredViewAsType(source, R.id.asvp_banner, "field 'asvpBanner'", AutoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.rl_cart_info, "method 'onViewClicked'");
        cartInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy_now, "method 'onViewClicked'");
        buyNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsDetailsActivity target = this.target;
        // Clearing target first makes any repeat call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDesc = null;
        target.tvGoodsName = null;
        target.tvPrice = null;
        target.tvSellNum = null;
        target.webView = null;
        target.tvCart = null;
        target.tvCartNum = null;
        target.llIndicator = null;
        target.asvpBanner = null;

        cartView.setOnClickListener(null);
        cartView = null;
        cartInfoView.setOnClickListener(null);
        cartInfoView = null;
        buyNowView.setOnClickListener(null);
        buyNowView = null;
    }
}
