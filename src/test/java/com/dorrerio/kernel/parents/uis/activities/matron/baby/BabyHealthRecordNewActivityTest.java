/*
 * Robolectric tests for the three-page child health check. They work on each page's fragment view
 * directly and check the toasts and the healthAppraisals rows in the test server's store. open()
 * must run first because page() reads the screen field it sets. fill() types into the first page,
 * moves on with that page's next button, fills the second page, then taps the first classify chip
 * on the last. The header's right button saves: a valid check opens the appraisal screen with the
 * baby code, while implausible measurements are refused one field at a time.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.baby.health.BabyHealthAppraisalActivity;
import com.dorrerio.kernel.parents.uis.activities.matron.MatronTestBase;
import com.dorrerio.kernel.parents.uis.fragments.matron.BabyHealthRecordFirstFragment;
import com.dorrerio.kernel.parents.uis.fragments.matron.BabyHealthRecordLastFragment;
import com.dorrerio.kernel.parents.uis.fragments.matron.BabyHealthRecordSecondFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The child-health check, filled in over three pages and saved for the served baby. */
public class BabyHealthRecordNewActivityTest extends MatronTestBase {

    /**
     * Set by open(); page() and the tests read it, so every test calls open() first.
     */
    private BabyHealthRecordNewActivity screen;

    private View page(Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of the given class; a page that is not
        // attached fails the test and names the class.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("page not shown: " + type.getSimpleName());
    }

    /**
     * Looks the field up inside the given page view rather than the activity, so an id is resolved
     * within that page only.
     */
    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Opens a selector and picks its first entry. */
    private static void pick(View page, int id) {
        tap(page.findViewById(id));
        idle();
        // The selector appears as a dialog; its list is read from the latest dialog after idle
        // lets it show.
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rc_content);
        tap(row(items, 0));
        // later(200) gives the picked value time to reach the page before the next step.
        later(200);
    }

    private void fill(String head, String weight, String height) {
        View first = page(BabyHealthRecordFirstFragment.class);
        type(first, R.id.et_head_girth, head);
        type(first, R.id.et_weight, weight);
        type(first, R.id.et_height, height);
        pick(first, R.id.tv_development_comment);
        // Every page change is followed by idle, so the next fragment is attached before page()
        // looks for it.
        tap(first.findViewById(R.id.scv_next));
        idle();
        View second = page(BabyHealthRecordSecondFragment.class);
        type(second, R.id.et_eye_left, "4.9");
        type(second, R.id.et_eye_right, "5.0");
        type(second, R.id.et_tooth, "8");
        type(second, R.id.et_dental_caries, "0");
        pick(second, R.id.tv_heart);
        pick(second, R.id.tv_abdomen);
        tap(second.findViewById(R.id.scv_next));
        idle();
        // The classify chips are the children of cfl_classify, and the first one is chosen.
        tap(((ViewGroup) page(BabyHealthRecordLastFragment.class).findViewById(R.id.cfl_classify)).getChildAt(0));
    }

    private void open() throws Exception {
        loginAs("13800000002");
        // The extras carry the baby code, month age 14 and a name; the saved monthAge below is
        // this 14.
        screen = start(BabyHealthRecordNewActivity.class, extras("value_1", "B1002", "value_2", 14, "value_3", "豆豆"));
    }

    @Test
    public void theCheckIsSavedForTheBabyAndItsAppraisalsOpen() throws Exception {
        open();
        fill("45.5", "9.8", "76");
        tap(screen, R.id.pre_v_right);
        // A one-slot array lets the lambda record the started intent for the checks after the
        // wait.
        Intent[] next = new Intent[1];
        waitFor("the appraisals", () -> (next[0] = started(screen)) != null);
        assertEquals("操作成功", toast());
        assertEquals(BabyHealthAppraisalActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("B1002", next[0].getStringExtra("value_2"));
        List<JsonObject> saved = server.store().all("healthAppraisals", "babyCode", "B1002");
        // Exactly one row for this baby means the check was saved once.
        assertEquals(1, saved.size());
        JsonObject check = saved.get(0);
        assertEquals(45.5, check.get("headGirth").getAsDouble(), 0);
        assertEquals(9.8, check.get("weight").getAsDouble(), 0);
        assertEquals(14, check.get("monthAge").getAsInt());
        assertEquals("4.9", check.get("eyeLeft").getAsString());
        assertEquals("8", check.get("toothNum").getAsString());
        // The teacher name is not entered on any page; it is checked against the logged-in matron.
        assertEquals("王阿姨", check.get("teacherName").getAsString());
    }

    @Test
    public void anIncompleteOrImplausibleCheckIsNotSaved() throws Exception {
        open();
        // With nothing filled in, the save is refused for missing required fields before any range
        // check.
        click(screen, R.id.pre_v_right);
        assertEquals("请完成必选项", toast());
        // Head 27, weight 1.5 and height 39 are each too small. The checks run head, weight,
        // height, so each tap reports only the first value that fails.
        fill("27", "1.5", "39");
        tap(screen, R.id.pre_v_right);
        assertEquals("头围输入值过小", toast());
        // Back to the first page to correct it.
        tap(page(BabyHealthRecordLastFragment.class).findViewById(R.id.scv_last));
        // Going back through the last and second pages reaches the first page, where the head
        // girth is corrected.
        idle();
        tap(page(BabyHealthRecordSecondFragment.class).findViewById(R.id.scv_last));
        idle();
        type(page(BabyHealthRecordFirstFragment.class), R.id.et_head_girth, "45");
        tap(screen, R.id.pre_v_right);
        assertEquals("体重输入值过小", toast());
        type(page(BabyHealthRecordFirstFragment.class), R.id.et_weight, "9");
        tap(screen, R.id.pre_v_right);
        assertEquals("身高输入值过小", toast());
        settle(300);
        // After every refusal there is no row for this baby; settle first gives any late request
        // time to land.
        assertEquals(0, server.store().all("healthAppraisals", "babyCode", "B1002").size());
    }
}
