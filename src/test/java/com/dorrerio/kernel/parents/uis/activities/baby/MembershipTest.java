/*
 * Tests the membership screen for an outside baby and a school baby, using the shared base's
 * login, start and wait helpers, with server state read back from the stub store. The pay helper
 * taps the commit button and the dialog's pay option, then polls the store until an order appears;
 * when asked, it records that order as paid, as the payment notice would. PayTestHook's static
 * flag decides whether the channel reports success. Only the paid test sets it true, and the
 * @After hook puts it back so later tests see the cancelled answer. Tests check the order's kind
 * and amount, the expiry the server writes, and that a school baby is refused before any order
 * exists.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.os.Bundle;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.uis.activities.baby.growth.BabyNewGrowthActivity;
import com.google.gson.JsonObject;
import com.product.paylibrary.PayTestHook;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** VIP for a baby outside school; the payment channel answers cancelled, and only a test makes a payment go through. */
@Config(qualifiers = "h2000dp")
public class MembershipTest extends BabyJobTest {

    @After
    public void unpaid() {
        // The flag is held by the class, not the test instance, so without this reset a paid test
        // would leave the channel answering success for the next one.
        PayTestHook.setPaidForTests(false);
    }

    /** The growth plan's VIP entry for the outside baby B1003 (the current baby, its name and photo as extras). */
    private MembershipActivity open(String babyCode) throws Exception {
        loginAs("13800000001");
        // The saved baby code decides which baby the screen loads: B1003 is treated as outside
        // school, while B1001 is refused in the school-baby test.
        DataSharedPreferences.saveBabyCode(babyCode);
        Bundle extras = new Bundle();
        extras.putString("value_2", "朵朵");
        MembershipActivity vip = start(MembershipActivity.class, extras);
        // Waiting for the price button's text ensures the baby's data has arrived before any tap
        // is made.
        waitFor("the meals", () -> screenText(vip).contains("立即以99元开通会员"));
        return vip;
    }

    /** Pays with Alipay; once the server has the order, the payment notice reaches it (paid) or not. */
    private JsonObject pay(MembershipActivity vip, boolean paid) {
        click(vip, R.id.tv_commit);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay));
        // The order is created by a network call off the test thread, so the loop polls every 20
        // ms and stops as soon as the store has a payment, or after 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (server.store().lastPayment() == null && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        JsonObject payment = server.store().lastPayment();
        // Recording the order's paySn marks it paid in the store; with paid false the order stays
        // open and the channel's answer alone decides the outcome.
        if (paid) server.store().recordPayment(payment.get("paySn").getAsString());
        return payment;
    }

    @Test
    public void aPaidMembershipOpensTheGrowthPlan() throws Exception {
        MembershipActivity vip = open("B1003");
        assertTrue(screenText(vip).contains("开通会员后可查看宝宝每日完整成长方案"));
        PayTestHook.setPaidForTests(true);
        JsonObject payment = pay(vip, true);
        assertEquals("VIP", payment.get("kind").getAsString());
        // The amount is kept in cents, so 9900 matches the 99 yuan shown on the button.
        assertEquals(9900L, payment.get("amount").getAsLong());
        waitFor("the renewal", () -> screenText(vip).contains("续费会员"));
        assertEquals("支付成功", toast());
        assertTrue(screenText(vip).contains("会员到期时间："));
        // Once paid, the stored expiry must lie after now; in the cancelled test it stays 0.
        assertTrue(server.store().find("babies", "babyCode", "B1003").get("vipExpireTime").getAsLong() > System.currentTimeMillis());

        Bundle today = new Bundle();
        today.putLong("value_1", System.currentTimeMillis());
        // value_1 carries the day to show, in epoch milliseconds.
        BabyNewGrowthActivity plans = start(BabyNewGrowthActivity.class, today);
        waitFor("the plans", () -> screenText(plans).contains("晨间唤醒：抚触操与亲子对话"));
    }

    @Test
    public void theChannelAnswersCancelledAndNothingOpens() throws Exception {
        MembershipActivity vip = open("B1003");
        pay(vip, false);
        waitFor("the answer", () -> "支付已取消".equals(toast()));
        // The pause lets any late callback change the screen before the test checks that it did
        // not.
        settle(500);
        assertTrue(screenText(vip).contains("立即以99元开通会员"));
        assertEquals(0L, server.store().find("babies", "babyCode", "B1003").get("vipExpireTime").getAsLong());
    }

    @Test
    public void aSchoolBabyNeedsNoMembership() throws Exception {
        MembershipActivity vip = open("B1001");
        click(vip, R.id.tv_commit);
        // This goes through pressInDialog instead of pay(), because no order is created here and
        // pay's polling loop would spend its full 10 seconds.
        pressInDialog(R.id.tv_pay);
        waitFor("the refusal", () -> "在园宝宝无需开通会员".equals(toast()));
        assertNull(server.store().lastPayment());
    }
}
