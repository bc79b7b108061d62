/*
 * Drives the matron authentication screen end to end against the test server. The tests sign in as
 * a seeded mobile, grant storage and camera permissions, write JPEGs into the public pictures
 * directory, and pick them through the dialog that each photo frame opens. The first test fills
 * every field and confirms, then checks the stored _auth record, the uploaded bytes, the cleared
 * needApprove flag on the server and in the local user bean, and the images on the info screen.
 * The second taps confirm after each field in turn and expects a toast for the next missing one,
 * with nothing written to the server. The third follows the mine tab's auth entry for an approved
 * account and for a pending one.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.cloceface.FaceVerifyDemoActivity;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.activities.matron.MatronAuthInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The matron's real-name authentication: ID photos go to the server's upload host, then name and number to the server. */
public class MatronAuthActivityTest extends AccountJobTest {

    /** Puts a picture of the given size in the gallery. */
    private static void photo(String name, int width, int height) throws Exception {
        // mkdirs is needed on a fresh emulated storage where the directory may not exist yet; its
        // result is ignored because it is false when the directory is already there.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // A blank ARGB bitmap of the given size, compressed as JPEG at quality 90;
            // try-with-resources closes the stream so the file is complete before a test picks it.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Taps the photo frame and picks the named picture from the gallery. */
    private void pick(Activity activity, int frame, String name) {
        tap(activity, frame);
        // The frame tap must have shown a list dialog whose items are the file names; indexOf
        // finds the item by name and gives -1 if the name is not listed.
        AlertDialog gallery = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(gallery).clickOnItem(Arrays.asList(shadowOf(gallery).getItems()).indexOf(name));
        idle();
    }

    /**
     * Reads the stored photo URL for the side, "front" or "back", and fetches the upload by the
     * part after the last slash: for a URL ending in /abc.jpg the key is abc.jpg. A URL with no
     * slash is used whole, since lastIndexOf gives -1 and substring(0) returns it all.
     */
    private byte[] uploaded(JsonObject auth, String side) {
        String url = auth.get(side).getAsString();
        return server.store().upload(url.substring(url.lastIndexOf('/') + 1));
    }

    @Test
    public void namesAndPhotosAreStoredAndTheMatronIsApproved() throws Exception {
        loginAs("13800000006");
        // Granted before the screen starts, so picking a photo does not stop at a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        photo("front.jpg", 320, 200);
        // The front is landscape and the back portrait, so the two uploads differ in content as
        // well as in name.
        photo("back.jpg", 200, 320);
        MatronAuthActivity screen = start(MatronAuthActivity.class);
        type(screen, R.id.et_name, "赵丽");
        type(screen, R.id.et_id_card, "11010119900307123X");
        pick(screen, R.id.fl_front, "front.jpg");
        pick(screen, R.id.fl_back, "back.jpg");
        tap(screen, R.id.tv_ensure);
        // The confirm flow is asynchronous, so the test waits for the screen to finish before it
        // reads the result code and the server's store.
        waitFor("the authentication", () -> screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject user = server.store().userByMobile("13800000006");
        JsonObject auth = user.getAsJsonObject("_auth");
        assertEquals("赵丽", auth.get("name").getAsString());
        assertEquals("11010119900307123X", auth.get("idCard").getAsString());
        // The photos are compressed before the upload, so the host holds a JPEG of each.
        assertEquals((byte) 0xFF, uploaded(auth, "front")[0]);
        assertEquals((byte) 0xFF, uploaded(auth, "back")[0]);
        // The two sides must be stored under different URLs, so that one upload has not replaced
        // the other's entry.
        assertFalse(auth.get("front").getAsString().equals(auth.get("back").getAsString()));
        // Approval is checked both on the server record and in the user bean kept locally, so the
        // app's cached copy must follow the server.
        assertFalse(user.get("needApprove").getAsBoolean());
        assertFalse(DataSharedPreferences.getUserBean().isNeedApprove());

        // The auth info shows both photos.
        MatronAuthInfoActivity info = start(MatronAuthInfoActivity.class);
        waitFor("the auth info", () -> screenText(info).contains("赵丽"));
        ImageView front = info.findViewById(R.id.img_front);
        ImageView back = info.findViewById(R.id.img_back);
        // The images arrive asynchronously, so the test waits until both image views hold bitmap
        // drawables.
        waitFor("the ID card pictures", () -> front.getDrawable() instanceof BitmapDrawable && back.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void everyFieldIsAskedForInTurn() throws Exception {
        loginAs("13800000006");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        photo("front.jpg", 320, 200);
        MatronAuthActivity screen = start(MatronAuthActivity.class);
        // Each confirm with a field still missing must toast the first missing one, in the order
        // name, ID number, front photo, back photo.
        tap(screen, R.id.tv_ensure);
        assertEquals("请输入姓名", toast());
        type(screen, R.id.et_name, "赵丽");
        tap(screen, R.id.tv_ensure);
        assertEquals("请输入身份证号码", toast());
        type(screen, R.id.et_id_card, "11010119900307123X");
        tap(screen, R.id.tv_ensure);
        assertEquals("请选择身份证正面照", toast());
        pick(screen, R.id.fl_front, "front.jpg");
        tap(screen, R.id.tv_ensure);
        assertEquals("请选择身份证背面照", toast());
        // Gives any stray request time to arrive before checking that no _auth record was written.
        settle(300);
        assertFalse(server.store().userByMobile("13800000006").has("_auth"));
    }

    @Test
    public void theMineTabShowsAnApprovedMatronHerAuthInfoAndSendsOthersToTheFaceCheck() throws Exception {
        // 13800000002 is an approved matron, as the assertions that follow show, so the auth entry
        // opens the info screen rather than the face check.
        loginAs("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tv_tab_mine);
        tap(main, R.id.ll_auth);
        Intent next = awaitNext(main);
        assertEquals(MatronAuthInfoActivity.class.getName(), next.getComponent().getClassName());
        MatronAuthInfoActivity info = Robolectric.buildActivity(MatronAuthInfoActivity.class, next).setup().get();
        waitFor("the auth info", () -> screenText(info).contains("王秀英"));
        // The full ID number must not appear anywhere on the info screen.
        assertFalse(screenText(info).contains("340104197901012345"));

        // 13800000006 is still pending here (needApprove is true, as checked at the end), so the
        // same entry leads to the face check and does not approve the account.
        loginAs("13800000006");
        MainActivity pending = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(pending, R.id.tv_tab_mine);
        tap(pending, R.id.ll_auth);
        assertEquals(FaceVerifyDemoActivity.class.getName(), awaitNext(pending).getComponent().getClassName());
        assertTrue(server.store().userByMobile("13800000006").get("needApprove").getAsBoolean());
    }
}
