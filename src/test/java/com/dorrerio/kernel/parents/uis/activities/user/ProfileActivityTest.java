/*
 * Drives the profile screen from the Mine tab through three edits, checking each one on screen, in
 * the server store and in the locally saved user. The nickname goes through a separate input
 * screen whose result is handed back by hand. The gender is set in a dialog. The avatar is set by
 * writing a real PNG into the pictures folder, granting permissions and picking that file.
 * Robolectric does not launch started activities, so each next screen is built from the intent the
 * previous one fired.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrerio.kernel.parents.JobTestBase;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.uis.activities.InputActivity;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/** The profile from the Mine tab: a new nickname through the input screen, the gender picker, a new avatar through the upload host. */
public class ProfileActivityTest extends JobTestBase {


    /** Where the picker lists the picture (the pictures folder may hold others from earlier tests). */
    private static int pictureIndex(String name) {
        // Reads the items of the latest alert dialog and returns the index of the first one whose
        // text equals the name exactly.
        CharSequence[] items = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        for (int i = 0; i < items.length; i++) {
            if (name.contentEquals(items[i])) return i;
        }
        // Throwing AssertionError makes a missing picture fail the test with the name in the
        // message.
        throw new AssertionError(name + " not offered");
    }

    @Test
    public void editNicknameAndAvatarFromMine() throws Exception {
        loginAs("13800000002");
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.tv_tab_mine));
        idle();
        settle(450);
        tap(main.findViewById(R.id.rl_user_avator));
        // nextStarted(main) gives the intent fired by the avatar row, and the profile is built
        // from it with a full lifecycle.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, nextStarted(main)).setup().get();
        waitFor("the profile", () -> screenText(profile).contains("王阿姨"));

        settle(450);
        tap(profile.findViewById(R.id.ll_nick));
        // The request intent is kept because receiveResult must be given the same intent that
        // started the input screen.
        Intent toInput = nextStarted(profile);
        InputActivity input = Robolectric.buildActivity(InputActivity.class, toInput).setup().get();
        ((EditText) input.findViewById(R.id.et_content)).setText("王小姨");
        settle(450);
        tap(input.findViewById(R.id.tv_next));
        // Hands the input screen's result intent back to the profile as an activity result with
        // RESULT_OK. Without this the profile never sees the new nickname.
        Shadows.shadowOf(profile).receiveResult(toInput, Activity.RESULT_OK, Shadows.shadowOf(input).getResultIntent());
        // The user is read once and checked again after the gender and avatar edits, so those
        // assertions rely on the store updating this same object.
        JsonObject user = server.store().userByMobile("13800000002");
        waitFor("the new nickname", () -> screenText(profile).contains("王小姨"));
        assertEquals("王小姨", user.get("nick").getAsString());
        assertEquals("王小姨", DataSharedPreferences.getUserBean().getNick());

        settle(450);
        tap(profile.findViewById(R.id.ll_sex));
        // Taps each touchable TextView labelled 确定 in the gender dialog without turning anything,
        // so the expected 男 on screen and "M" on the server come from the dialog's default choice.
        for (View v : ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) tap(v);
        }
        TextView sex = profile.findViewById(R.id.tv_sex);
        waitFor("the new gender", () -> "男".contentEquals(sex.getText()));
        assertEquals("M", user.get("sex").getAsString());

        // mkdirs is called because the folder may not exist yet, and a 40×30 PNG named me.png is
        // written so the picker has a known file to offer.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Grants storage and camera permissions on the shadow application so the chooser's
        // permission checks pass instead of asking.
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        settle(450);
        tap(profile.findViewById(R.id.ll_choose_img));
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(pictureIndex("me.png"));
        // The wait ends once the store holds an upload key and the server avatar ends with the
        // first key. The next wait then checks that the locally saved user has the same avatar.
        waitFor("the uploaded avatar", () -> !server.store().uploadKeys().isEmpty()
                && user.get("avatar").getAsString().endsWith(server.store().uploadKeys().get(0)));
        waitFor("the saved avatar", () -> user.get("avatar").getAsString().equals(DataSharedPreferences.getUserBean().getAvatar()));
    }
}
