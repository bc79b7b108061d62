/*
 * Drives the order confirmation page end to end against the test server. fromCart logs in,
 * optionally adds an address, fills the cart through the API, taps settle on the cart screen and
 * builds SureOrderActivity from the intent the cart started. Each test then works the delivery way
 * and the pay sheet, and checks the order and payment rows in the server store; order() finds the
 * new order by skipping the seeded order 451. The pay library's test hook decides whether a
 * payment goes through, and it is switched on only inside a try/finally, so other tests keep the
 * default.
 */
package com.dorrerio.kernel.parents.uis.activities.shop;

import android.content.Intent;

import com.dorrerio.kernel.parents.JobTestBase;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.user.AddressManagerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.product.paylibrary.PayTestHook;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import static com.dorrerio.kernel.parents.uis.activities.shop.ShopUi.row;
import static com.dorrerio.kernel.parents.uis.activities.shop.ShopUi.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order confirmation prices the cart goods with freight, creates the order and asks for payment, which stays unpaid. */
public class SureOrderActivityTest extends JobTestBase {
    /**
     * Set by fromCart, then reused by addAddress, so addAddress only works after that login.
     */
    private String token;

    /** Puts the goods in the cart and settles them from the cart screen, as a user does. */
    private SureOrderActivity fromCart(boolean withAddress, String... goodsIds) throws Exception {
        // The store queries in this class filter by user id 2, so they assume this login is user
        // 2.
        token = loginAs("13800000002").getToken();
        if (withAddress) addAddress();
        // Goods go in through the API rather than the UI, so the cart screen opens already filled.
        for (String id : goodsIds) ShopUi.call(server, token, "commodity/addToCart", "commodityId", id);
        CartInfoActivity cart = start(CartInfoActivity.class);
        // Waits until the store holds one cart row per id passed and the cart shows its total
        // line, so settle is not tapped before the prices load.
        waitFor("the cart", () -> server.store().all("cart", "userId", 2L).size() == goodsIds.length && screenText(cart).contains("合计：\n￥"));
        ShopUi.tap(cart.findViewById(R.id.tv_commit_order));
        // The page is built from the intent the cart started, so it gets the same extras the cart
        // passed.
        SureOrderActivity sure = Robolectric.buildActivity(SureOrderActivity.class, nextStarted(cart)).setup().get();
        // The freight line appears only after the page's pricing call has answered, so the tests
        // never read a half-priced page.
        waitFor("the order page", () -> screenText(sure).contains("运费\n+"));
        return sure;
    }

    private void addAddress() throws Exception {
        ShopUi.call(server, token, "user/addressAdd", "consignee", "王阿姨", "mobile", "13800000002", "provinceAD", "330000",
                "cityAD", "330100", "countyAD", "330106", "address", "浙江省杭州市西湖区", "detailAddress", "文三路88号2单元");
    }

    private JsonObject order() {
        // The matron's new order, beside the shipped one of the seed.
        for (JsonObject o : server.store().all("orders", "_userId", 2L)) if (o.get("orderId").getAsLong() != 451) return o;
        return null;
    }

    @Test
    public void orderTheCartWithAWayThenPaymentIsCancelled() throws Exception {
        // Goods 311 and 312 come to 177.00, below the 199.00 at which freight is waived, so 8.00
        // freight applies.
        SureOrderActivity sure = fromCart(true, "311", "312");
        String page = screenText(sure);
        assertTrue(page, page.contains("王阿姨\n13800000002\n浙江省杭州市西湖区文三路88号2单元"));
        // The page shows yuan while the store keeps fen: 177.00 + 8.00 = 185.00 becomes 17700 +
        // 800 = 18500 below.
        assertTrue(page, page.contains("配送方式\n快递配送\n商品金额\n¥177.00\n运费\n+¥8.00\n应付金额\n¥185.00"));
        ShopUi.tap(sure.findViewById(R.id.ll_deliver_way));
        ShopUi.tap(row(ShopUi.dialog().getWindow().getDecorView(), "到园自提"));
        ShopUi.later(1000);
        waitFor("the way chosen", () -> screenText(sure).contains("配送方式\n到园自提"));

        ShopUi.tap(sure.findViewById(R.id.tv_commit));
        // The pay dialog shows the total only once the order exists, so the store is read only
        // after this wait.
        waitFor("the pay dialog", () -> ShopUi.dialog().isShowing() && ShopUi.find(ShopUi.dialog().getWindow().getDecorView(), "185.00") != null);
        JsonObject order = order();
        assertEquals("WAIT_PAY", order.get("orderState").getAsString());
        assertEquals(17700, order.get("commodityPrice").getAsLong());
        // Choosing self pickup leaves the stored freight at 8.00, as priced when the page opened.
        assertEquals(800, order.get("freightPrice").getAsLong());
        assertEquals(18500, order.get("totalMoney").getAsLong());
        assertEquals("SELF", order.get("deliveryCode").getAsString());
        assertEquals("王阿姨", order.getAsJsonObject("addressInfo").get("userName").getAsString());
        // Creating the order empties the user's cart in the store.
        assertTrue(server.store().all("cart", "userId", 2L).isEmpty());

        ShopUi.tap(ShopUi.dialog().findViewById(R.id.ll_wx));
        ShopUi.tap(ShopUi.dialog().findViewById(R.id.tv_pay));
        // With the test hook off, the payment does not go through, so the app reports it as
        // cancelled and both the payment and the order stay waiting.
        waitFor("the payment answer", () -> "支付已取消".equals(toast()));
        JsonObject payment = server.store().lastPayment();
        assertEquals("WECHAT_PAY", payment.get("payment").getAsString());
        assertEquals(18500, payment.get("amount").getAsLong());
        assertEquals("WAIT", payment.get("state").getAsString());
        assertEquals("WAIT_PAY", order().get("orderState").getAsString());
    }

    /**
     * The sheet counts as open only once its pay button exists, not just when a dialog is showing.
     */
    private void commitAndWaitForThePaySheet(SureOrderActivity sure) {
        ShopUi.tap(sure.findViewById(R.id.tv_commit));
        waitFor("the pay sheet", () -> ShopUi.dialog().isShowing() && ShopUi.dialog().findViewById(R.id.tv_pay) != null);
    }

    @Test
    public void closingThePaySheetLeavesTheOrderUnpaid() throws Exception {
        SureOrderActivity sure = fromCart(true, "313");
        assertTrue(screenText(sure).contains("应付金额\n¥99.00"));
        commitAndWaitForThePaySheet(sure);
        // Closing the sheet finishes the page and creates no payment row, since pay was never
        // tapped.
        ShopUi.tap(ShopUi.dialog().findViewById(R.id.img_cancel));
        assertTrue(sure.isFinishing());
        assertEquals("WAIT_PAY", order().get("orderState").getAsString());
        assertTrue(server.store().payments().isEmpty());
    }

    @Test
    public void aPaymentThatGoesThroughOpensTheSuccessScreen() throws Exception {
        SureOrderActivity sure = fromCart(true, "313");
        commitAndWaitForThePaySheet(sure);
        // Makes the pay library report success; the finally block resets it so a failed wait
        // cannot leak into later tests.
        PayTestHook.setPaidForTests(true);
        try {
            // No way is picked here, so the default way is used, which the success intent reports
            // as ALI_PAY.
            ShopUi.tap(ShopUi.dialog().findViewById(R.id.tv_pay));
            waitFor("the success screen", sure::isFinishing);
        } finally {
            PayTestHook.setPaidForTests(false);
        }
        Intent success = nextStarted(sure);
        assertEquals(GoodsPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // value_1 carries the order id, value_2 the amount in fen (99.00 gives 9900) and value_3
        // the payment way.
        assertEquals(order().get("orderId").getAsLong(), success.getLongExtra("value_1", 0));
        assertEquals(9900L, success.getLongExtra("value_2", 0));
        assertEquals("ALI_PAY", success.getStringExtra("value_3"));
        GoodsPaySuccessActivity paid = Robolectric.buildActivity(GoodsPaySuccessActivity.class, success).setup().get();
        assertTrue(screenText(paid).contains("￥99.00") && screenText(paid).contains("支付宝"));
        ShopUi.tap(paid.findViewById(R.id.tv_look_details));
        // The details button opens the order screen with the same order id in value_1.
        assertEquals(order().get("orderId").getAsLong(), nextStarted(paid).getLongExtra("value_1", 0));
        // The order is paid once the payment service reports it.
        server.store().recordPayment(server.store().lastPayment().get("paySn").getAsString());
        // Recording the payment moves the order from WAIT_PAY to WAIT_SEND.
        assertEquals("WAIT_SEND", order().get("orderState").getAsString());
    }

    @Test
    public void anAddressAndADeliveryWayAreNeeded() throws Exception {
        // An empty deliveryWays list leaves the delivery way picker nothing to offer.
        server.store().config().add("deliveryWays", new JsonArray());
        SureOrderActivity sure = fromCart(false, "311", "313");
        // From 199.00 on the freight is waived.
        assertTrue(screenText(sure).contains("运费\n+¥0.00\n应付金额\n¥217.00"));
        assertTrue(screenText(sure).contains("添加收货地址"));
        // With no address the commit is refused locally, before any order call.
        ShopUi.tap(sure.findViewById(R.id.tv_commit));
        assertEquals("请先选择收货地址", toast());
        ShopUi.tap(sure.findViewById(R.id.ll_deliver_way));
        assertEquals("暂无配送方式，请刷新后重试", toast());

        // The address is chosen from the address list opened in choose mode.
        addAddress();
        ShopUi.tap(sure.findViewById(R.id.ll_choose_address));
        ShadowActivity shadow = Shadows.shadowOf(sure);
        // The page starts the list for a result, so it shows up only among the activities started
        // for one.
        Intent choose = shadow.getNextStartedActivityForResult().intent;
        assertEquals(AddressManagerActivity.class.getName(), choose.getComponent().getClassName());
        // value_1 true opens the address list in choose mode, where tapping a row returns it
        // instead of editing it.
        assertTrue(choose.getBooleanExtra("value_1", false));
        AddressManagerActivity manager = Robolectric.buildActivity(AddressManagerActivity.class, choose).setup().get();
        waitFor("the addresses", () -> screenText(manager).contains("王阿姨"));
        ShopUi.tap(row(manager.getWindow().getDecorView(), "王阿姨"));
        assertTrue(manager.isFinishing());
        // Hands the list's result code and intent back to the page as Android would, so the chosen
        // address fills in.
        shadow.receiveResult(choose, Shadows.shadowOf(manager).getResultCode(), Shadows.shadowOf(manager).getResultIntent());
        assertTrue(screenText(sure).contains("王阿姨\n13800000002"));

        ShopUi.tap(sure.findViewById(R.id.tv_commit));
        assertEquals("请先选择配送方式", toast());
        // The missing way stops the commit before the order call, so no order exists.
        assertEquals(null, order());
    }
}
