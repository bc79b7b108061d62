/*
 * Tests the cart screen against the test server. Before each test the seeded user 13800000002 adds
 * goods 311 and 312 through raw calls, and the cart is opened once its total reads 177.00. The
 * tests change a count and a choice and see both stored and repriced, settle the chosen goods into
 * the order screen, see a count the server refuses put back, and delete chosen goods in edit mode,
 * where a delete with nothing chosen is refused.
 */
package com.dorrerio.kernel.parents.uis.activities.shop;

import android.content.Intent;
import android.view.View;

import com.dorrerio.kernel.parents.JobTestBase;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.CartItemEntity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static com.dorrerio.kernel.parents.uis.activities.shop.ShopUi.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The cart changes counts and choices on the server, settles the chosen goods and deletes goods by their goods ids. */
public class CartInfoActivityTest extends JobTestBase {
    private CartInfoActivity cart;
    private String token;

    @Before
    public void fillCart() throws Exception {
        token = loginAs("13800000002").getToken();
        ShopUi.call(server, token, "commodity/addToCart", "commodityId", "311");
        ShopUi.call(server, token, "commodity/addToCart", "commodityId", "312");
        cart = start(CartInfoActivity.class);
        // 177.00 is 128.00 for goods 311 plus 49.00 for goods 312, one of each.
        waitFor("the cart", () -> screenText(cart).contains("合计：\n￥177.00"));
    }

    private View row(String name) {
        return ShopUi.row(cart.getWindow().getDecorView(), name);
    }

    /**
     * The stored cart row for a goods id; the delete test expects null once the row is gone.
     */
    private JsonObject stored(long commodityId) {
        return server.store().find("cart", "commodityId", commodityId);
    }

    @Test
    public void changeCountAndChoiceThenSettle() {
        ShopUi.tap(find(row("经典绘本套装(10册)"), "+"));
        // Two of goods 311 at 128.00 plus one of 312 at 49.00 give 305.00.
        waitFor("the count stored and shown", () -> stored(311).get("boughtNum").getAsLong() == 2
                && screenText(cart).contains("￥305.00"));

        ShopUi.tap(row("洞洞翻翻书").findViewById(R.id.img_selected));
        // Deselecting 312 removes its 49.00 from the total: 305.00 - 49.00 = 256.00.
        waitFor("the choice stored and shown", () -> !stored(312).get("selected").getAsBoolean()
                && screenText(cart).contains("￥256.00"));

        ShopUi.tap(cart.findViewById(R.id.tv_commit_order));
        Intent next = nextStarted(cart);
        assertEquals(SureOrderActivity.class.getName(), next.getComponent().getClassName());
        // value_2 is true for an order from the cart, and false for buy now in the goods detail
        // test.
        assertTrue(next.getBooleanExtra("value_2", false));
        List<CartItemEntity> items = next.getParcelableArrayListExtra("value_1");
        // Only the goods still chosen, 311, are passed, with the count of 2.
        assertEquals(1, items.size());
        assertEquals(311L, items.get(0).getCommodityId());
        assertEquals(2, items.get(0).getBoughtNum());
    }

    @Test
    public void aCountTheServerRefusesIsSetBack() throws Exception {
        // The goods left the cart elsewhere (another phone) while this screen was open.
        ShopUi.call(server, token, "commodity/commodityRemove", "commodityCarIds", "311");
        // The plus tap asks the server for a count of 2, which it refuses because the row is gone.
        ShopUi.tap(find(row("经典绘本套装(10册)"), "+"));
        waitFor("the refusal", () -> "购物车商品不存在".equals(toast()));
        // Lets posted work run so that the count is set back before the checks.
        ShopUi.later(100);
        assertTrue(screenText(cart).contains("￥177.00"));
        // The row shows 1 again, not 2, and the total stays at 177.00.
        assertNull(find(row("经典绘本套装(10册)"), "2"));
        assertNotNull(find(row("经典绘本套装(10册)"), "1"));
    }

    @Test
    public void editModeDeletesTheChosenGoodsAndNeedsAChoice() {
        // pre_v_right switches to edit mode, and its label then reads 完成.
        ShopUi.tap(cart.findViewById(R.id.pre_v_right));
        assertTrue(screenText(cart).contains("完成"));
        // In edit mode the tap changes only the delete choice: 311's stored selected flag stays
        // true, and the delete that follows removes 312 while 311 remains.
        ShopUi.tap(row("经典绘本套装(10册)").findViewById(R.id.img_selected));
        assertTrue(stored(311).get("selected").getAsBoolean());
        ShopUi.tap(find(cart.getWindow().getDecorView(), "删除"));
        waitFor("the deleted row gone", () -> !screenText(cart).contains("洞洞翻翻书"));
        assertNull(stored(312));
        // One cart row is left for user 2.
        assertEquals(1, server.store().all("cart", "userId", 2L).size());

        // After this tap nothing is chosen, so the delete is refused and the remaining row stays
        // on the server.
        ShopUi.tap(cart.findViewById(R.id.tv_select_all));
        ShopUi.tap(find(cart.getWindow().getDecorView(), "删除"));
        assertEquals("没有选中商品", toast());
        assertFalse(server.store().all("cart", "userId", 2L).isEmpty());
    }
}
