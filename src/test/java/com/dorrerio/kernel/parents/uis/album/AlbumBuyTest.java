/*
 * Exercises buying the paid album 203 from its first locked work. A shared helper opens the album,
 * taps the locked work, checks the price in the pay dialog, picks a channel, pays, and waits until
 * the server holds a payment request. PayTestHook decides whether the payment ends paid, and an
 * @After resets it so later tests start unpaid. The paid case records the payment on the server by
 * hand, then reloads the album to see it unlocked.
 */
package com.dorrerio.kernel.parents.uis.album;

import android.app.Dialog;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.homepage.AlbumDetailsActivity;
import com.dorrerio.kernel.parents.uis.activities.homepage.AlbumPaySuccessActivity;
import com.dorrerio.kernel.parents.uis.activities.user.MyPurchasedActivity;
import com.google.gson.JsonObject;
import com.product.paylibrary.PayTestHook;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Buying an album from its locked work. */
public class AlbumBuyTest extends AlbumTestBase {

    @After
    public void paymentsUnpaidAgain() {
        // Without this reset a paid flag set in one test would carry into the next.
        PayTestHook.setPaidForTests(false);
    }

    /** Opens the paid album at its first locked work and pays with the given channel. */
    private ActivityController<AlbumDetailsActivity> buy(int channel) throws Exception {
        loginAs("13800000001");
        ActivityController<AlbumDetailsActivity> controller = openAlbum(203, "英语启蒙30讲");
        AlbumDetailsActivity detail = controller.get();
        tap(detail, "Colors");
        click(detail.findViewById(R.id.tv_bought));
        Dialog pay = dialog();
        // The dialog must ask for 99.00 before any channel is chosen.
        assertEquals("99.00", ((TextView) pay.findViewById(R.id.tv_should_pay)).getText().toString());
        click(pay.findViewById(channel));
        click(pay.findViewById(R.id.tv_pay));
        waitFor("the payment request", () -> server.store().lastPayment() != null);
        return controller;
    }

    @Test
    public void paymentEndsUnpaidSoTheAlbumStaysLocked() throws Exception {
        AlbumDetailsActivity detail = buy(R.id.ll_wx).get();
        waitFor("the pay outcome", () -> "支付已取消".equals(toast()));
        JsonObject payment = server.store().lastPayment();
        assertEquals("WECHAT_PAY", payment.get("payment").getAsString());
        // The amount is stored in hundredths: 99.00 × 100 = 9900. The request stays in WAIT and no
        // purchase row exists.
        assertEquals(9900, payment.get("amount").getAsLong());
        assertEquals("WAIT", payment.get("state").getAsString());
        assertTrue(server.store().table("purchases").isEmpty());
        // An unpaid outcome must start no activity and leave the work locked.
        assertNull(nextStarted(detail));
        assertTrue(locked(detail));
    }

    @Test
    public void aPaymentLetThroughAndRecordedUnlocksTheAlbum() throws Exception {
        // Set before buying so this payment ends paid.
        PayTestHook.setPaidForTests(true);
        ActivityController<AlbumDetailsActivity> controller = buy(R.id.ll_ali);
        AlbumDetailsActivity detail = controller.get();
        waitFor("the pay outcome", () -> "支付成功".equals(toast()));
        AlbumPaySuccessActivity success = follow(detail, AlbumPaySuccessActivity.class).get();
        assertTrue(screenText(success).contains("￥99.00") && screenText(success).contains("支付宝"));
        // The payment service tells the server; back on the album it is bought.
        server.store().recordPayment(server.store().lastPayment().get("paySn").getAsString());
        assertEquals(203, server.store().table("purchases").get(0).get("albumId").getAsLong());
        // Pausing and resuming the activity makes it load the album again, now bought.
        controller.pause().resume();
        // The reload picks the work the user was on again.
        waitFor("the album reloaded", () -> playing(detail, "Hello!"));
        tap(detail, "Colors");
        waitFor("the bought work to play", () -> playing(detail, "Colors"));
        assertFalse(locked(detail));
        click(success.findViewById(R.id.tv_look_details));
        follow(success, MyPurchasedActivity.class);
    }
}
