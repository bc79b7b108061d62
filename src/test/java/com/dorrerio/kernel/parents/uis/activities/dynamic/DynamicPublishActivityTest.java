/*
 * Tests publishing a dynamic. open() resets the app's cached upload client, writes a small JPEG
 * into the public Pictures folder for the gallery, grants storage and camera permissions, logs in,
 * and starts the publish screen either from the 动态 tab or with a baby code. Submitting early shows
 * the prompt for the first missing item, in the order content, type, visibility and picture.
 * Selector and input screens are built from pending intents, and back() hands their answers up the
 * chain. publishWithAPicture checks that the screen finishes, shows its toast, and opens the
 * detail of the stored dynamic.
 */
package com.dorrerio.kernel.parents.uis.activities.dynamic;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.SocialJobTestBase;
import com.dorrerio.kernel.parents.nets.AliUpload;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.InputActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

/** Publish a dynamic with a picture for the current baby (the 动态 tab's bar or the feed passes its code). */
@Config(qualifiers = "w400dp-h2000dp")
public class DynamicPublishActivityTest extends SocialJobTestBase {
    /**
     * Set by open before any other helper uses it.
     */
    private DynamicPublishActivity publish;

    private void open(String phone, String babyCode) throws Exception {
        // The app keeps the OSS client (and so the upload host) of its first upload; each test has its own server.
        Field aliUpload = NetService.class.getDeclaredField("aliUpload");
        aliUpload.setAccessible(true);
        Field client = AliUpload.class.getDeclaredField("ossClient");
        client.setAccessible(true);
        // Clearing ossClient on the AliUpload held by the NetService singleton makes the next
        // upload build a fresh client.
        client.set(aliUpload.get(NetService.getInstance()), null);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "lunch.jpg"))) {
            // A 64×48 bitmap compressed at quality 90 gives the gallery a real image file to pick.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        loginAs(phone);
        // A null baby code selects the tab path; otherwise the code goes in as value_1.
        if (babyCode == null) {
            // The parent starts from the 动态 tab's bar, over a feed with posts.
            publish = fromDynamicTab(R.id.tv_dynamic_publish, DynamicPublishActivity.class);
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("value_1", babyCode);
        publish = start(DynamicPublishActivity.class, extras);
    }

    private void submit(String expectedToast) {
        tapAfterGuard(publish.findViewById(R.id.tv_submit));
        // Passing null skips the toast check, for a submit that is expected to publish.
        if (expectedToast != null) assertEquals(expectedToast, toast());
    }

    /** Opens the selector behind the row. */
    private TypeSelectorActivity selector(int row) {
        tapAfterGuard(publish.findViewById(row));
        // peek keeps the for-result request pending, so back() can later take it and deliver the
        // selector's answer.
        return Robolectric.buildActivity(TypeSelectorActivity.class, Shadows.shadowOf(publish).peekNextStartedActivityForResult().intent).setup().get();
    }

    /** Hands the answer of from back to the screen that started it. */
    private void back(Activity from, Activity to) {
        // Takes the request that to is still waiting on and delivers from's result intent with
        // RESULT_OK.
        Shadows.shadowOf(to).receiveResult(Shadows.shadowOf(to).getNextStartedActivityForResult().intent, Activity.RESULT_OK, Shadows.shadowOf(from).getResultIntent());
    }

    /** Picks the option in the selector behind the row. */
    private void choose(int row, String option) {
        TypeSelectorActivity selector = selector(row);
        tapAfterGuard(row((RecyclerView) selector.findViewById(R.id.rc_content), option));
        // The selector's submit sets its result, and only then can back() hand that result over.
        tapAfterGuard(selector.findViewById(R.id.tv_submit));
        back(selector, publish);
    }

    private void pickPhoto() {
        RecyclerView images = publish.findViewById(R.id.rv_images);
        // The last child of the image grid is the add tile, since pictures come before it.
        tapAfterGuard(images.getChildAt(images.getChildCount() - 1));
        AlertDialog gallery = (AlertDialog) ShadowDialog.getLatestDialog();
        gallery.getListView().performItemClick(gallery.getListView().getChildAt(0), 0, 0);
        tapAfterGuard(gallery.getButton(AlertDialog.BUTTON_POSITIVE));
        idle();
        // After one picture, the counter reads 1 out of a maximum of 6.
        assertEquals("1/6", ((TextView) publish.findViewById(R.id.tv_pic_number)).getText().toString());
    }

    /** Adds the picture, submits and checks the publish went through and opened the new dynamic. */
    private JsonObject publishWithAPicture(String content) {
        pickPhoto();
        submit(null);
        waitFor("the publish", publish::isFinishing);
        assertEquals("发布成功", toast());
        JsonObject dynamic = server.store().find("dynamics", "content", content);
        Intent detail = nextStarted(publish);
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The started detail carries the new dynamic's objectId under value_1.
        assertEquals(dynamic.get("objectId").getAsLong(), detail.getLongExtra("value_1", 0));
        return dynamic;
    }

    @Test
    public void publishWithAPicture() throws Exception {
        open("13800000001", null);
        // Each submit made with an item still missing shows that item's prompt, so the order of
        // these checks follows the screen's validation order.
        submit("请输入发布内容");
        ((EditText) publish.findViewById(R.id.ed_content)).setText("乐乐今天自己穿鞋了");
        submit("请选择动态类型");
        choose(R.id.ll_type, "上学");
        submit("请选择谁可以看");
        choose(R.id.ll_view_type, "亲友");
        submit("请选择图片");
        JsonObject dynamic = publishWithAPicture("乐乐今天自己穿鞋了");
        // The chosen labels are stored as the codes STUDY and RELATIVES.
        assertEquals("STUDY", dynamic.get("type").getAsString());
        assertEquals("RELATIVES", dynamic.get("lookType").getAsString());
        // No code was passed on the tab path, yet the dynamic is stored for B1001, the current
        // baby.
        assertEquals("B1001", dynamic.get("babyCode").getAsString());
        String url = dynamic.getAsJsonArray("resource").get(0).getAsString();
        // The last segment of the resource URL names the uploaded file, and its bytes must be
        // non-empty.
        assertTrue(url, server.store().upload(url.substring(url.lastIndexOf('/') + 1)).length > 0);
    }

    @Test
    public void aCustomTypeOfAtMostSixCharacters() throws Exception {
        open("13800000001", "B1001");
        ((EditText) publish.findViewById(R.id.ed_content)).setText("去公园散步");
        TypeSelectorActivity selector = selector(R.id.ll_type);
        // pre_v_right on the selector opens the input screen for a custom type.
        tapAfterGuard(selector.findViewById(R.id.pre_v_right));
        InputActivity input = Robolectric.buildActivity(InputActivity.class, Shadows.shadowOf(selector).peekNextStartedActivityForResult().intent).setup().get();
        ((EditText) input.findViewById(R.id.et_content)).setText("周末户外散步活动");
        tapAfterGuard(input.findViewById(R.id.tv_next));
        // Two hand-backs are needed: input to selector, then selector to the publish screen.
        back(input, selector);
        back(selector, publish);
        choose(R.id.ll_view_type, "所有人");
        // The eight-character input is stored as its first six characters.
        assertEquals("周末户外散步", publishWithAPicture("去公园散步").get("customClassify").getAsString());
    }

    @Test
    public void aMatronPublishesForEveryoneWithoutChoosing() throws Exception {
        open("13800000002", "B1002");
        // For this account the visibility row is hidden, so no visibility choice is needed before
        // publishing.
        assertEquals(View.GONE, publish.findViewById(R.id.ll_view_type).getVisibility());
        ((EditText) publish.findViewById(R.id.ed_content)).setText("豆豆今天会叫阿姨了");
        choose(R.id.ll_type, "早教");
        JsonObject dynamic = publishWithAPicture("豆豆今天会叫阿姨了");
        // Without a choice, the visibility is stored as ALL, and _userId 2 records the publishing
        // account.
        assertEquals("ALL", dynamic.get("lookType").getAsString());
        assertEquals("B1002", dynamic.get("babyCode").getAsString());
        assertEquals(2, dynamic.get("_userId").getAsLong());
    }
}
