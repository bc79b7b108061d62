/*
 * Opens the detail of goods 312 as a seeded user and checks its text. It adds the goods to the
 * cart twice: the badge shows 1, and the single stored row then counts 2. It buys the goods now
 * with the count raised to 2 in the dialog, and opens the cart from the cart entry.
 */
package com.dorrerio.kernel.parents.uis.activities.shop;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dorrerio.kernel.parents.JobTestBase;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.CartItemEntity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import static com.dorrerio.kernel.parents.uis.activities.shop.ShopUi.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The goods detail shows the goods, adds it to the cart (badge and stored row) and buys it now with a chosen count. */
public class GoodsDetailsActivityTest extends JobTestBase {

    @Test
    public void addToCartThenBuyNow() throws Exception {
        loginAs("13800000002");
        Bundle extras = new Bundle();
        // value_1 carries the goods id as a long.
        extras.putLong("value_1", 312);
        GoodsDetailsActivity detail = start(GoodsDetailsActivity.class, extras);
        waitFor("the goods", () -> screenText(detail).contains("洞洞翻翻书"));
        // The price shows with two decimals here, while the shop list shows whole yuan.
        assertTrue(screenText(detail).contains("适合1-3岁\n洞洞翻翻书\n￥49.00\n已售：120件"));

        TextView badge = detail.findViewById(R.id.tv_cart_num);
        ShopUi.tap(detail.findViewById(R.id.tv_cart));
        // After the first add, the badge is shown and reads 1.
        waitFor("the badge", () -> badge.isShown() && "1".contentEquals(badge.getText()));
        ShopUi.tap(detail.findViewById(R.id.tv_cart));
        List<JsonObject> cart = server.store().all("cart", "userId", 2L);
        // A second add of the same goods raises the count of its one row to 2 rather than adding a
        // row.
        waitFor("the second add", () -> cart.get(0).get("boughtNum").getAsLong() == 2);
        assertEquals(1, server.store().all("cart", "userId", 2L).size());
        assertEquals(312L, cart.get(0).get("commodityId").getAsLong());

        // Buy now: the count starts at 1, "+" makes it 2, and the order screen gets the goods alone.
        ShopUi.tap(detail.findViewById(R.id.tv_buy_now));
        tapInDialog("+");
        tapInDialog("下一步");
        Intent next = nextStarted(detail);
        assertEquals(SureOrderActivity.class.getName(), next.getComponent().getClassName());
        // value_2 is false for buy now and true for an order from the cart.
        assertFalse(next.getBooleanExtra("value_2", false));
        List<CartItemEntity> items = next.getParcelableArrayListExtra("value_1");
        assertEquals(1, items.size());
        assertEquals(312L, items.get(0).getCommodityId());
        assertEquals(2, items.get(0).getBoughtNum());
        // The price is passed in cents: 49.00 is 4900.
        assertEquals(4900L, items.get(0).getCommodityPrice());

        // rl_cart_info opens the cart screen.
        ShopUi.tap(detail.findViewById(R.id.rl_cart_info));
        assertEquals(CartInfoActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }
}
