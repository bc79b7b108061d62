/*
 * Walks the complaint and suggestion screens that start from settings: the records list, a
 * record's details and the suggestion form reached through the type chooser. Each hop goes through
 * follow, which clicks, takes the intent the screen started, checks its target and builds the next
 * activity from it. The suggestion case writes a PNG into the public pictures folder and grants
 * storage and camera permissions, so the form's picker can list and attach it; the stored image
 * must end with the first upload key. The complaint case opens the form with value_1 false, and it
 * needs a campus picked on BabyCampusListActivity, whose result is handed back with receiveResult.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dorrerio.kernel.parents.JobTestBase;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.nets.NetService;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Complaints and suggestions from the settings: the records, a suggestion with a picture, a complaint about a campus. */
public class FeedBackListActivityTest extends JobTestBase {


    /**
     * Fails at once if the click started a different screen than cls, so a wrong hop cannot pass
     * silently.
     */
    private <T extends Activity> T follow(Activity from, Class<T> cls, Runnable click) {
        settle(450);
        click.run();
        Intent next = nextStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, next).setup().get();
        idle();
        return activity;
    }

    private static void clickRow(Activity a, int listId, int row) {
        RecyclerView list = a.findViewById(listId);
        // A RecyclerView has no child rows until it is measured and laid out; a 1080 by 1920
        // layout creates the visible rows so getChildAt finds one.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        tap(list.getChildAt(row));
    }

    private void submitFor(Activity a, String expectedToast) {
        settle(450);
        tap(a.findViewById(R.id.tv_submit));
        waitFor(expectedToast, () -> expectedToast.equals(toast()));
    }

    /** Where the picker lists the picture (the pictures folder may hold others from earlier tests). */
    private static int pictureIndex(String name) {
        // Matches by file name rather than position, so pictures left by earlier runs cannot shift
        // the choice; throws AssertionError when the name is not offered.
        CharSequence[] items = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        for (int i = 0; i < items.length; i++) {
            if (name.contentEquals(items[i])) return i;
        }
        throw new AssertionError(name + " not offered");
    }

    @Test
    public void suggestionWithAPictureFromTheSettings() throws Exception {
        loginAs("13800000001");
        SettingActivity settings = start(SettingActivity.class);
        FeedBackListActivity list = follow(settings, FeedBackListActivity.class, () -> tap(settings.findViewById(R.id.tv_feed_back)));
        waitFor("the records", () -> screenText(list).contains("希望增加更多绘本类课程。"));
        // The seeded record shows as completed, and its details carry the reply.
        assertTrue(screenText(list).contains("已完成"));
        FeedDetailActivity detail = follow(list, FeedDetailActivity.class, () -> clickRow(list, R.id.pre_recycler_view, 0));
        waitFor("the reply", () -> screenText(detail).contains("感谢您的建议，我们会陆续上线更多绘本课程。"));
        assertTrue(screenText(detail).contains("意见反馈详情"));

        // The title bar's right button opens the chooser between suggestion and complaint.
        AddAdviceTypeActivity type = follow(list, AddAdviceTypeActivity.class, () -> tap(list.findViewById(R.id.pre_v_right)));
        FeedBackActivity form = follow(type, FeedBackActivity.class, () -> tap(type.findViewById(R.id.tv_advice)));
        // An empty description is refused first, before anything is sent.
        submitFor(form, "请输入问题描述");
        ((EditText) form.findViewById(R.id.ed_content)).setText("希望开放周末课程");

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "class.png"))) {
            // A real 30 by 30 PNG is written so the picker has a decodable file to offer.
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        settle(450);
        // Tapping the first cell of the image grid opens the picture picker, which needs the
        // permissions granted above.
        clickRow(form, R.id.rv_images, 0);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getListView().performItemClick(null, pictureIndex("class.png"), 0);
        // The picked item counts only once the positive button confirms it.
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        // The counter shows one picture out of a limit of three.
        assertTrue(screenText(form).contains("上传图片(1/3)"));
        submitFor(form, "提交成功");

        List<JsonObject> mine = server.store().all("complaints", "content", "希望开放周末课程");
        assertEquals("FEEDBACK", mine.get(0).get("type").getAsString());
        String image = mine.get(0).getAsJsonArray("images").get(0).getAsString();
        // The image is uploaded first and the complaint stores its URL, which ends with the key
        // the store recorded for that upload.
        assertTrue(image.endsWith(server.store().uploadKeys().get(0)));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(form).getResultCode());
    }

    @Test
    public void complaintNeedsACampus() throws Exception {
        loginAs("13800000003");
        // value_1 false opens the form for a complaint, stored with type COMPLAINT instead of
        // FEEDBACK.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class).putExtra("value_1", false);
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        // The campus button is enabled only once the user's campuses have loaded.
        waitFor("the campuses", () -> form.findViewById(R.id.tv_choose_shool).isEnabled());
        ((EditText) form.findViewById(R.id.ed_content)).setText("接送时间太短");
        // A complaint without a campus is refused.
        submitFor(form, "请选择校区");
        settle(450);
        tap(form.findViewById(R.id.tv_choose_shool));
        Intent toCampuses = nextStarted(form);
        BabyCampusListActivity campuses = Robolectric.buildActivity(BabyCampusListActivity.class, toCampuses).setup().get();
        waitFor("the campus list", () -> screenText(campuses).contains("阳光幼儿园(西湖园区)"));
        // Row 1 is the second campus, which the store records as school id 2.
        clickRow(campuses, R.id.pre_recycler_view, 1);
        settle(450);
        tap(campuses.findViewById(R.id.tv_ensure));
        // Hands the campus list's result intent back to the form, as Android would, so the chosen
        // campus shows on it.
        Shadows.shadowOf(form).receiveResult(toCampuses, Activity.RESULT_OK, Shadows.shadowOf(campuses).getResultIntent());
        assertTrue(screenText(form).contains("阳光幼儿园(西湖园区)"));
        submitFor(form, "提交成功");
        JsonObject stored = server.store().find("complaints", "content", "接送时间太短");
        assertEquals("COMPLAINT", stored.get("type").getAsString());
        assertEquals(2, stored.get("_schoolId").getAsLong());
    }
}
