/*
 * Walks a parent's enrolment from the sign-up records through the form's required fields. Each
 * commit is expected to stop at the next missing field's toast. Child and school come from their
 * own list screens, whose result intents are handed back to the form by hand. Region and product
 * come from wheel pickers. The test then checks the stored sign-up, the refreshed records list and
 * the details page.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.dorrerio.kernel.parents.JobTestBase;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Enrolment from the sign-up records of the parent's Mine tab: child, school by region, contact, product; then the details. */
public class SignUpApplyActivityTest extends JobTestBase {

    /**
     * Depth-first search returning the first view of the given type whose text matches, or any
     * view of that type when text is null. A non-null text needs a TextView type because of the
     * cast.
     */
    private static <V extends View> V find(View v, Class<V> type, String text) {
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Turns the open picker's wheel to the label and confirms. */
    private void pick(String label) {
        // Uses the first WheelView in the latest dialog, so each pick works on whichever picker is
        // showing now.
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = find(dialog.getWindow().getDecorView(), WheelView.class, null);
        int index = -1;
        // Compares String.valueOf of each adapter item. If labels repeat, the last match wins, and
        // a missing label fails with the label as message.
        for (int i = 0; i < wheel.getItemsCount(); i++) {
            if (label.equals(String.valueOf(wheel.getAdapter().getItem(i)))) index = i;
        }
        assertTrue(label, index >= 0);
        wheel.setCurrentItem(index);
        tap(find(dialog.getWindow().getDecorView(), TextView.class, "确定"));
        idle();
    }

    /**
     * Returns the intent started by the tap, or null if nothing has been started yet.
     */
    private Intent click(Activity a, int id) {
        settle(450);
        tap(a.findViewById(id));
        idle();
        return nextStarted(a);
    }

    private void commitFor(Activity a, String expectedToast) {
        click(a, R.id.tv_commit);
        waitFor(expectedToast, () -> expectedToast.equals(toast()));
    }

    /**
     * row indexes the RecyclerView's attached children, not adapter positions, so it only reaches
     * rows currently laid out.
     */
    private void clickRow(Activity a, int row) {
        RecyclerView list = a.findViewById(R.id.pre_recycler_view);
        tap(list.getChildAt(row));
        idle();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void signUpFromTheRecordsAndSeeTheDetails() throws Exception {
        loginAs("13800000001");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_tab_mine);
        waitFor("the profile", () -> screenText(main).contains("乐乐妈妈"));
        // Rows that belong to a matron's profile must not be shown to a parent.
        for (int own : new int[]{R.id.ll_auth, R.id.ll_resume, R.id.ll_certificate, R.id.ll_photo, R.id.ll_letter, R.id.ll_modifycenrtificate}) {
            assertFalse("a matron's row shown to a parent", main.findViewById(own).isShown());
        }
        MySingUpActivity records = open(MySingUpActivity.class, click(main, R.id.tv_sign_up));
        Intent toForm = click(records, R.id.pre_v_right);
        SignUpApplyActivity form = open(SignUpApplyActivity.class, toForm);
        commitFor(form, "请输入学员姓名");

        Intent toBabies = click(form, R.id.ll_baby_name);
        LeadSignBabyActivity babies = open(LeadSignBabyActivity.class, toBabies);
        waitFor("the children", () -> screenText(babies).contains("乐乐(在校)"));
        // Confirming with no child chosen is refused with a toast before a row is picked.
        click(babies, R.id.tv_ensure);
        assertEquals("请选择或者新增宝宝", toast());
        clickRow(babies, 0);
        click(babies, R.id.tv_ensure);
        Shadows.shadowOf(form).receiveResult(toBabies, Activity.RESULT_OK, Shadows.shadowOf(babies).getResultIntent());
        commitFor(form, "请选择报名学校");

        Intent toSchools = click(form, R.id.tv_baby_school);
        SchoolListActivity schools = open(SchoolListActivity.class, toSchools);
        waitFor("the schools", () -> screenText(schools).contains("阳光幼儿园(滨江园区)"));
        click(schools, R.id.tv_ensure);
        assertEquals("请选择学校", toast());
        click(schools, R.id.tv_search);
        // Advancing the main looper clock by 150 ms lets a delayed picker show before the wait
        // checks for it.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        waitFor("the region picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Province, city and district are picked one after another, each on the dialog then
        // showing.
        pick("浙江省");
        pick("杭州市");
        pick("西湖区");
        // The list counts as reloaded once a school outside the chosen district is gone.
        waitFor("the schools of 西湖区", () -> !screenText(schools).contains("阳光幼儿园(滨江园区)"));
        assertTrue(screenText(schools).contains("阳光幼儿园(西湖园区)"));
        clickRow(schools, 0);
        click(schools, R.id.tv_ensure);
        Shadows.shadowOf(form).receiveResult(toSchools, Activity.RESULT_OK, Shadows.shadowOf(schools).getResultIntent());

        ((EditText) form.findViewById(R.id.et_parent_phone)).setText("1380000");
        commitFor(form, "联系电话不足11位");
        ((EditText) form.findViewById(R.id.et_parent_phone)).setText("13800000001");
        commitFor(form, "请输入小区");
        ((TextView) form.findViewById(R.id.et_parent_address)).setText("滨江花园");
        commitFor(form, "请选择产品");
        click(form, R.id.tv_parent_product);
        pick("兴趣班");
        ((EditText) form.findViewById(R.id.et_parent_need)).setText("希望多户外活动");
        // The success page may start only after the server answers, so if the click returns null
        // the wait keeps polling nextStarted until an intent arrives.
        Intent[] done = {click(form, R.id.tv_commit)};
        waitFor("the success page", () -> done[0] != null || (done[0] = nextStarted(form)) != null);
        ApplySuccessActivity success = open(ApplySuccessActivity.class, done[0]);

        // The stored sign-up is found by the applyId the success page got in value_1, which is 0
        // if the extra is missing.
        JsonObject stored = server.store().find("signUps", "applyId", done[0].getLongExtra("value_1", 0));
        assertEquals("B1001", stored.get("babyCode").getAsString());
        // The stored values must match the child, the school picked from the district list, the
        // product and the need typed on the form.
        assertEquals(2, stored.get("schoolId").getAsLong());
        assertEquals("INTEREST", stored.get("product").getAsString());
        assertEquals("希望多户外活动", stored.get("keyNeeds").getAsString());

        // Forwards the form's result code to the records screen with no data, which must then list
        // the new record.
        Shadows.shadowOf(records).receiveResult(toForm, Shadows.shadowOf(form).getResultCode(), null);
        waitFor("the new record", () -> screenText(records).contains("乐乐妈妈 13800000001"));

        SignUpDetailsActivity details = open(SignUpDetailsActivity.class, click(success, R.id.tv_look_details));
        waitFor("the details", () -> screenText(details).contains("阳光幼儿园(西湖园区)"));
        String shown = screenText(details);
        assertTrue(shown, shown.contains("乐乐") && shown.contains("滨江花园") && shown.contains("兴趣班"));
        // No "1970" may show, which is what a date built from a zero timestamp would print.
        assertFalse(shown, shown.contains("1970"));
    }
}
