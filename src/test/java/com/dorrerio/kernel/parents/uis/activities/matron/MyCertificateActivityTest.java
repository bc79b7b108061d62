/*
 * Robolectric tests that drive the certificate list, its add form and its detail screen, then
 * check the toasts and the certificates rows in the test server's store. Each of the first two
 * tests gets a loaded list from list() and moves on with follow. The add test walks the form's
 * refusals in order, filling one field after each. The detail test seeds two picture addresses
 * before the list loads. The last test strips the certificate types before opening the form, so
 * each store edit comes before the screen that reads it starts.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.utils.PictureViewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The matron's certificates: add one with pictures, remove a picture, delete one. */
public class MyCertificateActivityTest extends MatronTestBase {

    /**
     * Shared entry for the first two tests; the list counts as loaded only once the seeded
     * certificate's name appears on screen.
     */
    private MyCertificateActivity list() throws Exception {
        loginAs("13800000002");
        MyCertificateActivity list = start(MyCertificateActivity.class);
        waitFor("the certificates", () -> screenText(list).contains("高级育婴师证"));
        return list;
    }

    @Test
    public void aCertificateIsAddedWithItsPictures() throws Exception {
        MyCertificateActivity list = list();
        tap(list, R.id.tv_ensure);
        ModifyCertificateActivity add = follow(list, ModifyCertificateActivity.class);
        // The form refuses a save in this order, one message per missing field. Each pass taps
        // save, checks the message for that step, then fills exactly that field. Step 0 fills the
        // name, steps 1 and 2 the two dates, step 3 the type. Step 4 leaves only the picture
        // refusal, and the pictures are added after the loop.
        String[] refusals = {"请输入证书名称", "请选择开始学习日期日期", "请选择获证日期", "请选择证书类型", "请选择证书图片"};
        for (int step = 0; step < refusals.length; step++) {
            tap(add, R.id.tv_ensure);
            assertEquals(refusals[step], toast());
            if (step == 0) type(add, R.id.et_name, "早教指导师证");
            if (step == 1) { tap(add, R.id.tv_start_time); confirmPicker(); }
            if (step == 2) { tap(add, R.id.tv_time); confirmPicker(); }
            if (step == 3) {
                tap(add, R.id.ll_certificate_type);
                // The type picker needs its types loaded. The wait ends when the type text already
                // shows the expected type or when a dialog with a confirm button is up, and only
                // then is the picker confirmed.
                waitFor("the types", () -> "育婴师证".equals(((TextView) add.findViewById(R.id.tv_type)).getText().toString()) || pickerShown());
                confirmPicker();
            }
        }
        // Two images are staged before the add tile is tapped, so pickFromGallery(2) can choose
        // both.
        galleryHas("c1.jpg", "c2.jpg");
        RecyclerView pictures = add.findViewById(R.id.rv_data);
        // The add tile is the last row of the picture grid; settle gives the grid time to lay out
        // before that row is looked up.
        settle(420);
        tap(row(pictures, pictures.getAdapter().getItemCount() - 1));
        pickFromGallery(2);
        tap(add, R.id.tv_ensure);
        waitFor("the save", () -> add.isFinishing());
        assertEquals("确认添加成功", toast());
        JsonObject saved = server.store().find("certificates", "name", "早教指导师证");
        assertEquals("育婴师证", saved.get("classifyName").getAsString());
        // The award date is checked to be no earlier than the study start date.
        assertTrue(saved.get("time").getAsLong() >= saved.get("studyTime").getAsLong());
        // The images are stored as one comma-joined string, so two picked files give two parts.
        assertEquals(2, saved.get("images").getAsString().split(",").length);
        assertUploaded(saved.get("images").getAsString());

        // Passing RESULT_OK back to the list stands for the add screen returning; the wait below
        // expects the list to show the new certificate after it.
        Shadows.shadowOf(list).receiveResult(new Intent(list, ModifyCertificateActivity.class), Activity.RESULT_OK, null);
        waitFor("the new certificate listed", () -> screenText(list).contains("早教指导师证"));
    }

    @Test
    public void theDetailRemovesOnePictureThenTheWholeCertificate() throws Exception {
        // The seeded certificate gets two picture addresses before the list loads, so the detail
        // shows two pictures and the preview can be checked at index 1.
        server.store().find("certificates", "certificateId", 1301)
                .addProperty("images", "https://img.kernel-app.example/cert/1301.jpg,https://img.kernel-app.example/cert/1301-b.jpg");
        MyCertificateActivity list = list();
        RecyclerView rows = list.findViewById(R.id.pre_recycler_view);
        // Only the row whose name matches is tapped, so the order of rows does not matter.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = row(rows, i);
            if ("高级育婴师证".contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) tap(row);
        }
        ModifyDetailsCertificateActivity detail = follow(list, ModifyDetailsCertificateActivity.class);
        assertTrue(screenText(detail).contains("育婴师证"));
        // A picture opens the full-screen preview at it.
        Shadows.shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The storage permissions are granted before the picture is tapped; settle lets the
        // picture grid lay out before row 1 is read.
        settle(450);
        tap(row((RecyclerView) detail.findViewById(R.id.rv_data), 1));
        ViewPager pages = follow(detail, PictureViewActivity.class).findViewById(R.id.viewPager);
        assertEquals(2, pages.getAdapter().getCount());
        // The preview opens at the tapped picture, index 1 of 2.
        assertEquals(1, pages.getCurrentItem());
        settle(450);
        // Deleting row 0 must leave only the second address in the store.
        tap(row((RecyclerView) detail.findViewById(R.id.rv_data), 0).findViewById(R.id.img_delete));
        waitFor("the picture removed", () -> "已删除".equals(toast()));
        assertEquals("https://img.kernel-app.example/cert/1301-b.jpg",
                server.store().find("certificates", "certificateId", 1301).get("images").getAsString());
        // The picture left opens the preview alone.
        settle(450);
        tap(row((RecyclerView) detail.findViewById(R.id.rv_data), 0));
        // With one picture left, the preview has a single page.
        assertEquals(1, follow(detail, PictureViewActivity.class).<ViewPager>findViewById(R.id.viewPager).getAdapter().getCount());

        // Deleting the whole certificate closes the detail, and find then returns null for its id.
        tap(detail, R.id.tv_delete);
        waitFor("the certificate deleted", () -> detail.isFinishing());
        assertEquals("删除成功", toast());
        assertNull(server.store().find("certificates", "certificateId", 1301));
    }

    @Test
    public void withoutCertificateTypesTheFormSaysSo() throws Exception {
        // Removing every classify row of type CERTIFICATE leaves the type selector nothing to
        // load, which the form reports with a failure toast.
        server.store().table("classifies").removeIf(c -> "CERTIFICATE".equals(c.get("classifyType").getAsString()));
        loginAs("13800000002");
        ModifyCertificateActivity add = start(ModifyCertificateActivity.class);
        click(add, R.id.ll_certificate_type);
        waitFor("the refusal", () -> "证书类型获取失败".equals(toast()));
    }

    /** The types picker is up: the newest dialog shows a confirm button (the loading dialog before it has none). */
    private static boolean pickerShown() {
        android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A dialog counts only when it is showing and its decor view holds the confirm label; find
        // returns null when the label is absent.
        return latest != null && latest.isShowing() && find(latest.getWindow().getDecorView(), "确定") != null;
    }
}
