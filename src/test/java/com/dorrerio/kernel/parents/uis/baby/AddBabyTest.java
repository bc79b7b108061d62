/*
 * Tests the two-step baby creation screens for a guest, the parent account and a matron. Each test
 * fills the first screen; when that screen accepts, the test builds the second screen from the
 * intent the first one started. The saved baby and its relative row are then read back from the
 * server store. aPictureOnThePhone grants storage and camera access and writes an image to the
 * public pictures folder, so the avatar chooser has something to pick.
 */
package com.dorrerio.kernel.parents.uis.baby;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.activities.guest.AddBabyActivity;
import com.dorrerio.kernel.parents.uis.activities.guest.AddBabyActivity2;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Adding a baby in two steps, from the empty baby tab. */
public class AddBabyTest extends BabyJobTest {

    @Before
    public void aPictureOnThePhone() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, "baby.jpg"));
    }

    @Test
    public void aGuestWithoutBabyAddsOne() throws Exception {
        // Removing user 3's relative rows leaves the guest without a baby, so the baby tab shows
        // its add button.
        server.store().table("relatives").removeIf(r -> r.get("userId").getAsLong() == 3);
        MainActivity main = babyTab("13800000003", "");
        waitFor("the empty baby tab", () -> main.findViewById(R.id.img_add) != null);
        click(main, R.id.img_add);
        AddBabyActivity one = Robolectric.buildActivity(AddBabyActivity.class, opened(main, AddBabyActivity.class)).setup().get();
        pickAvatar(one);
        type(one, R.id.tv_name, "小米");
        click(one, R.id.tv_female);
        LocalDate birthday = pickBirthday(one);
        type(one, R.id.tv_relationship, "爸爸");
        click(one, R.id.tv_ensure);
        AddBabyActivity2 two = Robolectric.buildActivity(AddBabyActivity2.class, opened(one, AddBabyActivity2.class)).setup().get();
        type(two, R.id.tv_dress_size, "90");
        type(two, R.id.tv_shoes_size, "13");
        click(two, R.id.tv_ensure);
        waitFor("the save", () -> "保存成功".equals(toast()));
        assertTrue(two.isFinishing());
        JsonObject baby = server.store().find("babies", "babyName", "小米");
        assertEquals("F", baby.get("babySex").getAsString());
        // The birthday is stored as epoch milliseconds at the start of that day in the device's
        // zone.
        assertEquals(birthday.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), baby.get("babyBirthday").getAsLong());
        assertEquals(90, baby.get("dressSize").getAsInt());
        assertEquals(13, baby.get("shoesSize").getAsInt());
        // Trousers size was never typed, so it is stored as 0.
        assertEquals(0, baby.get("trousersSize").getAsInt());
        String photo = baby.get("babyPhoto").getAsString();
        // The last path segment of the photo URL names the uploaded file, which the store must
        // hold.
        assertNotNull("the avatar reached the upload host", server.store().upload(photo.substring(photo.lastIndexOf('/') + 1)));
        JsonObject relative = server.store().find("relatives", "babyCode", baby.get("babyCode").getAsString());
        assertEquals("爸爸", relative.get("relationship").getAsString());
        // The relative row ties the baby to user 3, the guest account that is logged in.
        assertEquals(3, relative.get("userId").getAsLong());
    }

    @Test
    public void eachMissingFieldIsNamedAndSizesBelowTheirMinimumAreRefused() throws Exception {
        loginAs("13800000001");
        int babies = server.store().table("babies").size();
        AddBabyActivity one = start(AddBabyActivity.class);
        String[] missing = {"请上传宝宝头像", "请输入宝宝昵称", "请选择宝宝出生日期", "请输入与宝宝的关系"};
        // Each press of tv_ensure reports the first field still missing, and the loop then fills
        // just that field. At i 0 it picks the avatar, at 1 it types the name and at 2 it picks
        // the birthday. At i 3 the relationship is left empty, so the fourth message shows.
        for (int i = 0; i < missing.length; i++) {
            click(one, R.id.tv_ensure);
            assertEquals(missing[i], toast());
            if (i == 0) pickAvatar(one);
            if (i == 1) type(one, R.id.tv_name, "小米");
            if (i == 2) pickBirthday(one);
        }
        type(one, R.id.tv_relationship, "妈妈");
        click(one, R.id.tv_ensure);
        AddBabyActivity2 two = Robolectric.buildActivity(AddBabyActivity2.class, opened(one, AddBabyActivity2.class)).setup().get();
        String[][] sizes = {{"tv_dress_size", "39", "衣服尺码应该大于40"}, {"tv_trousers_size", "39", "裤子尺码应该大于40"}, {"tv_shoes_size", "7", "鞋子尺码应该大于8"}};
        // For each size field, a value under its minimum is refused with its own message; the
        // field is then set to 100 so the next press reaches the next check.
        for (String[] size : sizes) {
            type(two, two.getResources().getIdentifier(size[0], "id", two.getPackageName()), size[1]);
            click(two, R.id.tv_ensure);
            assertEquals(size[2], toast());
            type(two, two.getResources().getIdentifier(size[0], "id", two.getPackageName()), "100");
        }
        settle(300);
        // No press follows the last refusal, so the count of babies is unchanged.
        assertEquals(babies, server.store().table("babies").size());
    }

    @Test
    public void aMatronsRelationshipIsFixedAndHerBabyIsServedByHer() throws Exception {
        loginAs("13800000002");
        AddBabyActivity one = start(AddBabyActivity.class);
        // For a matron the relationship is filled in and cannot be edited, and the add-baby
        // section is hidden.
        assertEquals("育婴师", ((EditText) one.findViewById(R.id.tv_relationship)).getText().toString());
        assertFalse(one.findViewById(R.id.tv_relationship).isEnabled());
        assertFalse(one.findViewById(R.id.ll_add_baby).isShown());
        pickAvatar(one);
        type(one, R.id.tv_name, "小豆");
        pickBirthday(one);
        click(one, R.id.tv_ensure);
        AddBabyActivity2 two = Robolectric.buildActivity(AddBabyActivity2.class, opened(one, AddBabyActivity2.class)).setup().get();
        click(two, R.id.tv_ensure);
        waitFor("the save", () -> "保存成功".equals(toast()));
        JsonObject baby = server.store().find("babies", "babyName", "小豆");
        // The baby is linked to the logged-in matron through _matronId 2, and no relative row is
        // made for it.
        assertEquals(2, baby.get("_matronId").getAsLong());
        assertNull(server.store().find("relatives", "babyCode", baby.get("babyCode").getAsString()));
    }

    private void pickAvatar(AddBabyActivity one) {
        click(one, R.id.ll_avatar);
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
    }

    /** Pages to last month and taps its 15th. */
    private LocalDate pickBirthday(AddBabyActivity one) {
        click(one, R.id.tv_birthday);
        click(dialog().findViewById(R.id.img_last));
        // The date is today minus one month with the day set to 15, a day every month has; any day
        // in March, for example, gives February 15.
        LocalDate day = LocalDate.now().minusMonths(1).withDayOfMonth(15);
        tapDay(dialog().getWindow().getDecorView(), day);
        return day;
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
