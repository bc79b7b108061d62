/*
 * Drives MainActivity as a matron and switches to the third matron tab with R.id.tv_tab_mine.
 * Tests tap its rows and check which screen each one starts and with which value_1 extra. open
 * taps inside tab 2's view, calls idle and returns the intent started from the activity.
 */
package com.dorrerio.kernel.parents.uis.fragments.matronmain;

import android.content.Intent;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.cloceface.FaceVerifyDemoActivity;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.activities.matron.MatronResumeActivity;
import com.dorrerio.kernel.parents.uis.activities.matron.MatronTestBase;
import com.dorrerio.kernel.parents.uis.activities.matron.MyCertificateActivity;
import com.dorrerio.kernel.parents.uis.activities.matron.PictureListActivity;
import com.dorrerio.kernel.parents.uis.activities.matron.abilityvalue.MyAbilityValueActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The Mine tab shows the fresh profile and opens the matron's own screens; the resume needs real-name authentication. */
public class MatronMineFragmentTest extends MatronTestBase {

    /**
     * Does not wait for the tab itself: callers wait for the profile text, which also ensures tab
     * 2 exists before open looks it up.
     */
    private MainActivity mine(String phone) throws Exception {
        loginAs(phone);
        MainActivity main = start(MainActivity.class);
        waitFor("the matron shell", () -> matronTab(main, 0) != null);
        click(main, R.id.tv_tab_mine);
        return main;
    }

    private Intent open(MainActivity main, int id) {
        settle(420);
        tap(matronTab(main, 2).getView().findViewById(id));
        idle();
        return started(main);
    }

    @Test
    public void mineShowsTheProfileAndOpensTheMatronScreens() throws Exception {
        // The nickname is changed on the server before login and then awaited on screen, which
        // shows the tab displays the server's current profile.
        server.store().user(2).addProperty("nick", "王姐");
        MainActivity main = mine("13800000002");
        waitFor("the profile", () -> screenText(main).contains("王姐"));

        assertEquals(MyCertificateActivity.class.getName(), open(main, R.id.ll_certificate).getComponent().getClassName());
        Intent photos = open(main, R.id.ll_photo);
        assertEquals(PictureListActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("PHOTO", photos.getStringExtra("value_1"));
        // The letter row is checked only by its value_1, which tells it apart from the photo row.
        assertEquals("LETTER", open(main, R.id.ll_letter).getStringExtra("value_1"));
        assertEquals(MyAbilityValueActivity.class.getName(), open(main, R.id.ll_modifycenrtificate).getComponent().getClassName());
        assertEquals(MatronResumeActivity.class.getName(), open(main, R.id.ll_resume).getComponent().getClassName());
    }

    @Test
    public void anUnverifiedMatronIsSentToFaceVerificationForTheResume() throws Exception {
        MainActivity main = mine("13800000006");
        waitFor("the profile", () -> screenText(main).contains("赵阿姨"));
        // Matron 13800000006 has no real-name authentication, so the resume row opens face
        // verification with a toast, and the auth row opens the same screen.
        assertEquals(FaceVerifyDemoActivity.class.getName(), open(main, R.id.ll_resume).getComponent().getClassName());
        assertEquals("请先进行实名认证", toast());
        assertEquals(FaceVerifyDemoActivity.class.getName(), open(main, R.id.ll_auth).getComponent().getClassName());
    }
}
