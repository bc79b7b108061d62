/*
 * Checks the order list tabs and the order detail screen against the test server. Before each test
 * the matron gets an address and a fresh unpaid order; a shipped order 451 already exists. Each
 * action goes list or detail → confirm dialog or pay sheet → server. Each test waits for the
 * stored order state and then for the screen to refresh. `state` reads the server store, so checks
 * never depend on the UI alone.
 */
package com.dorrerio.kernel.parents.uis.activities.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrerio.kernel.parents.JobTestBase;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.shop.ShopUi;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static com.dorrerio.kernel.parents.uis.activities.shop.ShopUi.find;
import static com.dorrerio.kernel.parents.uis.activities.shop.ShopUi.row;
import static com.dorrerio.kernel.parents.uis.activities.shop.ShopUi.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My orders by state, with cancel, pay and confirm receipt from the list and from the detail (express info). */
public class MyOrderActivityTest extends JobTestBase {
    /**
     * This is set again before each test, so every test has its own unpaid order.
     */
    private long unpaid;

    /** The matron has the seed's shipped order 451 and an unpaid one made here. */
    @Before
    public void orders() throws Exception {
        String token = loginAs("13800000002").getToken();
        ShopUi.call(server, token, "user/addressAdd", "consignee", "王阿姨", "mobile", "13800000002", "provinceAD", "330000",
                "cityAD", "330100", "countyAD", "330106", "address", "浙江省杭州市西湖区", "detailAddress", "文三路88号2单元");
        // Looks up the id of the matron's first stored address (user 2) to use it in the order.
        long addressId = server.store().all("addresses", "_userId", 2L).get(0).get("addressId").getAsLong();
        // Orders two of commodity 312, not from the cart, with express delivery. The new order's
        // id is taken from the reply's content.
        unpaid = ShopUi.call(server, token, "commodity/createOrder", "commodityIds", "312", "addressId", String.valueOf(addressId),
                "commodityNumber", "2", "fromCart", "false", "code", "EXPRESS").getAsJsonObject("content").get("orderId").getAsLong();
    }

    /**
     * "value_1" selects the starting tab: here 0 shows all orders, 1 unpaid and 3 awaiting
     * receipt. Waiting for the text ensures the tab has loaded.
     */
    private MyOrderActivity open(int tab, String shows) {
        Bundle extras = new Bundle();
        extras.putInt("value_1", tab);
        MyOrderActivity orders = start(MyOrderActivity.class, extras);
        waitFor(shows, () -> screenText(orders).contains(shows));
        return orders;
    }

    private String state(long orderId) {
        return server.store().find("orders", "orderId", orderId).get("orderState").getAsString();
    }

    @Test
    public void ordersByStateAndConfirmReceipt() {
        MyOrderActivity orders = open(3, "订单编号：451\n待收货");
        // The awaiting-receipt tab holds order 451 only, not the unpaid order.
        assertFalse(screenText(orders).contains("订单编号：" + unpaid));
        ShopUi.tap(find(orders.getWindow().getDecorView(), "确定收货"));
        assertTrue(ShopUi.find(ShopUi.dialog().getWindow().getDecorView(), "是否确认收货？") != null);
        tapInDialog("确认收货");
        // The store changes first and the row text after, so the two are waited for one after the
        // other.
        waitFor("the receipt stored", () -> "COMPLETED".equals(state(451)));
        waitFor("the row marked", () -> screenText(orders).contains("订单编号：451\n已完成"));

        ShopUi.tap(find(orders.getWindow().getDecorView(), "待支付"));
        waitFor("the unpaid tab", () -> screenText(orders).contains("订单编号：" + unpaid + "\n待支付"));
        assertTrue(screenText(orders).contains("洞洞翻翻书"));
    }

    @Test
    public void payThenCancelFromTheList() {
        MyOrderActivity orders = open(1, "订单编号：" + unpaid);
        ShopUi.tap(find(orders.getWindow().getDecorView(), "去支付"));
        waitFor("the pay sheet", () -> ShopUi.dialog().isShowing() && ShopUi.dialog().findViewById(R.id.tv_pay) != null);
        // The sheet shows 104.00, and the stored payment amount is 10400: the server keeps it in
        // hundredths.
        assertTrue(ShopUi.find(ShopUi.dialog().getWindow().getDecorView(), "104.00") != null);
        ShopUi.tap(ShopUi.dialog().findViewById(R.id.tv_pay));
        // The test payment ends as cancelled, so the order stays WAIT_PAY.
        waitFor("the payment answer", () -> "支付已取消".equals(toast()));
        JsonObject payment = server.store().lastPayment();
        assertEquals(10400, payment.get("amount").getAsLong());
        // No method was picked, so the sheet's default payment is sent.
        assertEquals("ALI_PAY", payment.get("payment").getAsString());
        assertEquals("WAIT_PAY", state(unpaid));

        ShopUi.tap(find(orders.getWindow().getDecorView(), "取消订单"));
        tapInDialog("确认取消");
        waitFor("the cancel stored", () -> "CLOSED".equals(state(unpaid)));
        // Once closed, the order leaves the unpaid tab.
        waitFor("the row gone", () -> !screenText(orders).contains("订单编号：" + unpaid));
    }

    @Test
    public void detailShowsTheExpressAndConfirmsReceipt() {
        MyOrderActivity orders = open(0, "订单编号：451");
        ShopUi.tap(row(orders.getWindow().getDecorView(), "儿童磁力片(60片)"));
        Intent next = nextStarted(orders);
        // Tapping a goods row opens the detail screen with that order's id.
        assertEquals(451L, next.getLongExtra("value_1", 0));
        GoodsOrderDetailsActivity detail = Robolectric.buildActivity(GoodsOrderDetailsActivity.class, next).setup().get();
        waitFor("the detail", () -> screenText(detail).contains("G451"));
        String page = screenText(detail);
        assertTrue(page, page.contains("待收货"));
        assertTrue(page, page.contains("王阿姨") && page.contains("浙江省杭州市西湖区文三路88号2单元"));
        assertTrue(page, page.contains("【杭州市】快件已到达西湖营业部，正在派送") && page.contains("商家已发货"));
        // The goods total ￥159 plus ￥10 freight gives the ￥169 total.
        assertTrue(page, page.contains("￥159") && page.contains("+￥10") && page.contains("￥169"));
        assertTrue(page, page.contains("微信") && page.contains("P451"));

        tapText(detail, "确认收货");
        tapInDialog("确认收货");
        waitFor("the receipt stored", () -> "COMPLETED".equals(state(451)));
        // After receipt the state text shows "完成" and the confirm button is gone.
        waitFor("the detail refreshed", () -> screenText(detail).contains("完成") && !screenText(detail).contains("确认收货"));
    }

    @Test
    public void detailOfAnUnpaidOrderPaysAndCancels() {
        Bundle extras = new Bundle();
        extras.putLong("value_1", unpaid);
        GoodsOrderDetailsActivity detail = start(GoodsOrderDetailsActivity.class, extras);
        waitFor("the detail", () -> screenText(detail).contains("去支付"));
        assertTrue(screenText(detail).contains("待支付"));
        ShopUi.tap(detail.findViewById(R.id.tv_go_pay));
        waitFor("the pay sheet", () -> ShopUi.dialog().isShowing() && ShopUi.dialog().findViewById(R.id.tv_pay) != null);
        // Choosing WeChat before paying changes the payment method sent to WECHAT_PAY.
        ShopUi.tap(ShopUi.dialog().findViewById(R.id.ll_wx));
        ShopUi.tap(ShopUi.dialog().findViewById(R.id.tv_pay));
        waitFor("the payment answer", () -> "支付已取消".equals(toast()));
        assertEquals("WECHAT_PAY", server.store().lastPayment().get("payment").getAsString());

        ShopUi.tap(detail.findViewById(R.id.tv_cancel));
        tapInDialog("确认取消");
        waitFor("the cancel", () -> "操作成功".equals(toast()));
        // The state is read right after the success toast, with no waiting.
        assertEquals("CLOSED", state(unpaid));
        waitFor("no more pay button", () -> !screenText(detail).contains("去支付"));
    }

    private static void tapText(Activity activity, String text) {
        ShopUi.tapText(activity.getWindow().getDecorView(), text);
    }
}
