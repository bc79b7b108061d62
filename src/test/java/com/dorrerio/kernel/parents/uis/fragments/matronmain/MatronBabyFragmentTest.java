/*
 * Drives MainActivity as a logged-in matron and checks the second matron tab, reached with
 * R.id.tv_tab_baby and read through matronTab(main, 1). Each test logs in with a fixture phone and
 * builds the tab with babyTab. It then taps views and checks the intents started from the
 * activity, plus what the server store and DataSharedPreferences hold afterwards. One test edits
 * the server store before logging in, so the app loads the changed data from the start.
 */
package com.dorrerio.kernel.parents.uis.fragments.matronmain;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.cloceface.FaceVerifyDemoActivity;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.MatronHomepageBanner;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.SwitchBabyActivity;
import com.dorrerio.kernel.parents.uis.activities.guest.AddBabyActivity;
import com.dorrerio.kernel.parents.uis.activities.matron.MatronTestBase;
import com.dorrerio.kernel.parents.uis.activities.matron.baby.MatronReviewListActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The baby tab shows the served baby's plan of the day, switches between served babies, and asks for VIP past the trial. */
public class MatronBabyFragmentTest extends MatronTestBase {

    /**
     * Waits for tab 0 before clicking the tab bar, so the matron shell exists. It then waits until
     * the baby tab's own view shows waitText, so later lookups through view find a laid-out tab.
     */
    private MainActivity babyTab(String phone, String waitText) throws Exception {
        loginAs(phone);
        MainActivity main = start(MainActivity.class);
        waitFor("the matron shell", () -> matronTab(main, 0) != null);
        click(main, R.id.tv_tab_baby);
        waitFor(waitText, () -> screenOf(matronTab(main, 1).getView()).contains(waitText));
        return main;
    }

    /**
     * Looks only inside the baby tab's view, so an id also used in another tab resolves to the
     * baby tab's copy.
     */
    private View view(MainActivity main, int id) {
        return matronTab(main, 1).getView().findViewById(id);
    }

    @Test
    public void babyTabShowsThePlanOfTheServedBabyAndSwitchesBabies() throws Exception {
        // Matron 13800000002 serves B1002, and the wait text is a plan entry, so the tab shows
        // that baby's plan before anything is tapped.
        MainActivity main = babyTab("13800000002", "晨间唤醒：抚触操与亲子对话");
        assertTrue(screenText(main).contains("豆豆"));
        settle(420);
        tap(view(main, R.id.tv_baby_evaluation));
        Intent review = started(main);
        assertEquals(MatronReviewListActivity.class.getName(), review.getComponent().getClassName());
        // The banner under value_1 carries B1002, which proves the evaluation opens for the baby
        // the tab is on.
        assertEquals("B1002", ((MatronHomepageBanner) review.getParcelableExtra("value_1")).getBabyCode());

        settle(420);
        tap(view(main, R.id.tv_baby_switch));
        Intent pick = started(main);
        // The switch screen is built from the very intent main started, so it gets the extras the
        // app sent.
        Activity switcher = org.robolectric.Robolectric.buildActivity(SwitchBabyActivity.class, pick).setup().get();
        waitFor("the served babies", () -> screenText(switcher).contains("朵朵"));
        RecyclerView babies = switcher.findViewById(R.id.pre_recycler_view);
        for (int i = 0; i < babies.getAdapter().getItemCount(); i++) {
            if (screenOf(row(babies, i)).contains("朵朵")) tap(row(babies, i));
        }
        // Robolectric does not carry results between activities, so the switcher's result intent
        // is handed to main by hand, matched to the request through pick.
        Shadows.shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(switcher).getResultIntent());
        waitFor("朵朵's page", () -> screenOf(matronTab(main, 1).getView()).contains("1岁8个月"));
        assertEquals("B1003", DataSharedPreferences.getBabyCode());
    }

    @Test
    public void pastTheTrialAnUnverifiedMatronIsSentToFaceVerificationWhichRefuses() throws Exception {
        // 朵朵 joined 40 days ago (trial 7 days) and has never been VIP; her matron is still to be approved.
        server.store().find("babies", "babyCode", "B1003").addProperty("_matronId", 6);
        // Linking B1003 to user 6 before login gives this matron a baby past its trial, so the
        // wait text is the baby's name, not a plan entry.
        MainActivity main = babyTab("13800000006", "朵朵");
        assertFalse(screenText(main).contains("晨间唤醒：抚触操与亲子对话"));
        settle(420);
        tap(view(main, R.id.tv_vip));
        FaceVerifyDemoActivity face = follow(main, FaceVerifyDemoActivity.class);
        click(face, R.id.tv_start);
        waitFor("the verification answer", () -> toast() != null && toast().startsWith("人脸核身未通过"));
        // After the refusal the server still marks user 6 as needing approval, and the face screen
        // starts nothing further.
        assertTrue(server.store().user(6).get("needApprove").getAsBoolean());
        assertEquals(null, started(face));
    }

    @Test
    public void aMatronWithoutBabiesIsOfferedToAddOne() throws Exception {
        // Matron 13800000005 has no babies, so the tab shows a placeholder day count and opens the
        // add-baby tips dialog by itself.
        MainActivity main = babyTab("13800000005", "--天");
        android.app.Dialog tips = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof com.dorrerio.kernel.parents.uis.dialogs.AddBabyTipsDialog);
        tap(tips.findViewById(R.id.tv_next));
        assertEquals(AddBabyActivity.class.getName(), startedClass(main));
        settle(420);
        // With no babies, the switch button also goes to AddBabyActivity instead of the switch
        // screen.
        tap(view(main, R.id.tv_baby_switch));
        assertEquals(AddBabyActivity.class.getName(), startedClass(main));
    }

    /**
     * Gathers the text of a single view tree through collect, which narrows a check to one tab or
     * row, where screenText covers the whole activity.
     */
    private static String screenOf(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }
}
