package com.dorrerio.kernel.parents.uis.activities.user;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;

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

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/** G1: the profile from the Mine tab: a new nickname through the input screen, a new avatar through the upload host. */
public class ProfileActivityTest extends JobTestBase {

    /** The app builds its upload (OSS) client once, for the upload host of its first server; this test has its own server. */
    @Before
    public void freshUploadClient() throws Exception {
        Field instance = NetService.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void editNicknameAndAvatarFromMine() throws Exception {
        loginAs("13800000002");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tv_tab_mine).performClick();
        idle();
        settle(450);
        main.findViewById(R.id.rl_user_avator).performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, nextStarted(main)).setup().get();
        waitFor("the profile", () -> screenText(profile).contains("王阿姨"));

        settle(450);
        profile.findViewById(R.id.ll_nick).performClick();
        Intent toInput = nextStarted(profile);
        InputActivity input = Robolectric.buildActivity(InputActivity.class, toInput).setup().get();
        ((EditText) input.findViewById(R.id.et_content)).setText("王小姨");
        settle(450);
        input.findViewById(R.id.tv_next).performClick();
        Shadows.shadowOf(profile).receiveResult(toInput, Activity.RESULT_OK, Shadows.shadowOf(input).getResultIntent());
        JsonObject user = server.store().userByMobile("13800000002");
        waitFor("the new nickname", () -> screenText(profile).contains("王小姨"));
        assertEquals("王小姨", user.get("nick").getAsString());
        assertEquals("王小姨", DataSharedPreferences.getUserBean().getNick());

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        settle(450);
        profile.findViewById(R.id.ll_choose_img).performClick();
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor("the uploaded avatar", () -> !server.store().uploadKeys().isEmpty()
                && user.get("avatar").getAsString().endsWith(server.store().uploadKeys().get(0)));
        assertEquals(user.get("avatar").getAsString(), DataSharedPreferences.getUserBean().getAvatar());
    }
}
