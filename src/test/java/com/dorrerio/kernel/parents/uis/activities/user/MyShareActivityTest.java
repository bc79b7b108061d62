/*
 * Tests the share page, QR style, invitations, rebates and a WeChat withdrawal for user 1. Each
 * test starts with inviteeBuysAnAlbum, which has user 3 buy an album through the API with user 1
 * as inviter and marks the payment paid, so the server books user 1's rebate before the screens
 * open. click waits, taps, idles and returns the intent the screen started; open checks that
 * intent's target and builds the activity from it. The QR test decodes the promotion image with
 * ZXing, the withdrawal test walks the amount checks down to a lower balance, and the rebate test
 * backdates the rebate so the current month shows none.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrerio.kernel.parents.JobTestBase;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The share page (QR card, QR style) and invitations, rebates and a withdrawal to WeChat. */
public class MyShareActivityTest extends JobTestBase {

    /** User 3, invited by user 1, buys a 199.00 album; the recorded payment earns user 1 a rebate of 19.90. */
    private void inviteeBuysAnAlbum() throws Exception {
        // Logs user 3 in through the API only to get a token for the purchase; no screen sees this
        // login.
        String token = post("account/login", null, "login", "13800000003", "code", "123456", "type", "PASSWORD")
                .get("token").getAsString();
        // inviteUserId 1 ties the purchase to user 1 as the inviter.
        post("homepage/payAblum", token, "ablumId", "204", "inviteUserId", "1", "payment", "WECHAT_PAY");
        // Recording the payment is what credits the rebate: 19.90 on a 199.00 album, one tenth.
        server.store().recordPayment(server.store().lastPayment().get("paySn").getAsString());
        // The screens below run as user 1, who receives the rebate.
        loginAs("13800000001");
    }

    private Intent click(Activity a, int id) {
        settle(450);
        tap(a.findViewById(id));
        idle();
        // Returns the intent the tap started, or fails inside nextStarted if the tap started
        // nothing.
        return nextStarted(a);
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static View row(Activity a, int index) {
        // The list needs a measure and layout before it has child rows; without them getChildAt
        // returns null.
        RecyclerView list = a.findViewById(R.id.pre_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(index);
    }

    /** The text of the QR code in the picture at the URL. */
    private static String qrText(String url) throws Exception {
        // Downloads the image with a plain OkHttp call; the try closes the response body even if
        // decoding fails.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            BufferedImage image = ImageIO.read(response.body().byteStream());
            int w = image.getWidth(), h = image.getHeight();
            // getRGB returns the pixels as ARGB ints row by row with scan width w, the layout
            // RGBLuminanceSource expects; the reader throws if it finds no QR code.
            RGBLuminanceSource source = new RGBLuminanceSource(w, h, image.getRGB(0, 0, w, h, null, 0, w));
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        }
    }

    private void withdrawFor(ShareWhitdrawActivity a, String amount, String expectedToast) {
        ((EditText) a.findViewById(R.id.et_balance)).setText(amount);
        // The tap's started intent is ignored; the toast is the only expected answer.
        click(a, R.id.tv_withdrawal);
        waitFor(expectedToast, () -> expectedToast.equals(toast()));
    }

    @Test
    public void sharePageFromMineSavesTheQrCardAndChangesTheStyle() throws Exception {
        inviteeBuysAnAlbum();
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.tv_tab_mine));
        idle();
        MyShareActivity share = open(MyShareActivity.class, click(main, R.id.ll_share));
        waitFor("the balance", () -> screenText(share).contains("19.90"));
        // The page states the 1.00 minimum that the withdrawal checks enforce below.
        assertTrue(screenText(share).contains("满1.00元可提现"));

        click(share, R.id.tv_share_code);
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("乐乐妈妈 的二维码", ((TextView) card.findViewById(R.id.tv_name_qr)).getText().toString());
        // Both QR slots show the picture behind the link share/myShare answers: the QR code of this user's promotion link.
        ImageView qr = card.findViewById(R.id.img_qr), qr1 = card.findViewById(R.id.img_qr1);
        waitFor("the QR code", () -> qr.getDrawable() instanceof BitmapDrawable && qr1.getDrawable() instanceof BitmapDrawable);
        String link = post("share/myShare", DataSharedPreferences.getToken()).get("generalizeLink").getAsString();
        // The decoded link carries user 1's id, so the card promotes the signed-in user.
        assertEquals("https://share.kernel-app.example/generalize?uId=1", qrText(link));
        // Saving the card writes to external storage, so the permission is granted just before the
        // save tap.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(card.findViewById(R.id.share_save));
        assertTrue(toast(), toast().startsWith("已成功保存至"));

        ShareListActivity styles = open(ShareListActivity.class, click(share, R.id.tv_qr_style));
        waitFor("the styles", () -> row(styles, 1) != null);
        // The first style starts marked as chosen; tapping the second moves the mark and stores
        // CARTOON for user 1.
        assertEquals(View.VISIBLE, row(styles, 0).findViewById(R.id.tv_choose).getVisibility());
        assertTrue(View.VISIBLE != row(styles, 1).findViewById(R.id.tv_choose).getVisibility());
        tap(row(styles, 1));
        waitFor("the second style chosen", () -> View.VISIBLE == row(styles, 1).findViewById(R.id.tv_choose).getVisibility());
        assertEquals("CARTOON", server.store().user(1).get("_qrCodeType").getAsString());
    }

    @Test
    public void withdrawThroughWechatWithinTheBalance() throws Exception {
        inviteeBuysAnAlbum();
        MyShareActivity share = start(MyShareActivity.class);
        waitFor("the balance", () -> screenText(share).contains("19.90"));
        Intent toWithdraw = click(share, R.id.tv_withdraw);
        ShareWhitdrawActivity withdraw = open(ShareWhitdrawActivity.class, toWithdraw);
        // The form opens with the whole balance filled in, shown as 19.9 without a trailing zero.
        assertEquals("19.9", ((EditText) withdraw.findViewById(R.id.et_balance)).getText().toString());
        // The checks run empty, then below the 1.00 minimum, then above the 19.90 balance, before
        // 12.5 is accepted.
        withdrawFor(withdraw, "", "请输入提现金额");
        withdrawFor(withdraw, "0.5", "小于最小提现金额:1.00");
        withdrawFor(withdraw, "25", "可提现余额不足");
        withdrawFor(withdraw, "12.5", "提现成功");
        JsonObject stored = server.store().find("withdrawals", "userId", 1L);
        // 12.50 is stored in fen as 1250, waiting as an application.
        assertEquals(1250, stored.get("amount").getAsLong());
        assertEquals("APPLY", stored.get("withdrawState").getAsString());
        assertTrue(stored.get("wxOpenId").getAsString().startsWith("wx-"));

        Shadows.shadowOf(share).receiveResult(toWithdraw, Shadows.shadowOf(withdraw).getResultCode(), null);
        // Handing the form's result back reloads the page: 19.90 − 12.50 = 7.40.
        waitFor("the new balance", () -> screenText(share).contains("7.40"));
        MyWhitdrawActivity records = open(MyWhitdrawActivity.class, click(share, R.id.tv_withdraw_record));
        waitFor("the record", () -> screenText(records).contains("+12.50"));
        assertTrue(screenText(records).contains("（申请）"));
        settle(450);
        tap(row(records, 0));
        WhitdrawDetailActivity detail = open(WhitdrawDetailActivity.class, nextStarted(records));
        // The details show the withdrawal's order number from the stored row.
        waitFor("the details", () -> screenText(detail).contains(stored.get("orderSn").getAsString()));
        assertTrue(screenText(detail).contains("提现申请中，请稍后"));
    }

    @Test
    public void invitationsAndRebatesByMonth() throws Exception {
        inviteeBuysAnAlbum();
        // The rebate was earned 40 days ago.
        server.store().table("rebates").get(0).addProperty("createTime", System.currentTimeMillis() - 40L * 24 * 3600 * 1000);
        MyShareActivity share = start(MyShareActivity.class);
        MyInvitationActivity invitations = open(MyInvitationActivity.class, click(share, R.id.tv_invitation));
        waitFor("the invited", () -> screenText(invitations).contains("豆豆爸爸"));
        assertTrue(screenText(invitations).contains("138****0003"));

        MyRebateActivity rebates = open(MyRebateActivity.class, click(share, R.id.tv_rebate));
        waitFor("the rebates", () -> screenText(rebates).contains("+19.90"));
        assertTrue(screenText(rebates).contains("豆豆爸爸"));
        click(rebates, R.id.img_calender);
        Dialog months = ShadowDialog.getLatestDialog();
        View confirm = null;
        // Keeps the last touchable text view reading the confirm label; the dialog's own buttons
        // are found by text since no id is used.
        for (View v : months.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) confirm = v;
        }
        tap(confirm);
        // Confirming without changing the month filters to the current month, which the backdated
        // rebate is not in.
        waitFor("this month's rebates", () -> screenText(rebates).contains("暂无返利信息"));
    }
}
