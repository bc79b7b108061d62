/*
 * Drives the feed search screen through its filters (keyword, a student name typed into a dialog,
 * a class chosen from a list, a one-day date range, a type and a publisher) and checks which of
 * the three known dynamics each search shows. Each test first calls open, which logs in as the
 * parent and opens the screen from the dynamic tab. The results helper checks the shown set both
 * ways. The pick and confirmPicker helpers act on whatever dialog is newest, so each must come
 * right after the tap that opens its dialog.
 */
package com.dorrerio.kernel.parents.uis.activities.dynamic;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.SocialJobTestBase;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search the class feed by keyword, time range, student, class, type and publisher (opened from the 动态 tab with its babyNo). */
@Config(qualifiers = "w400dp-h3000dp")
public class DynamicSearchActivtyTest extends SocialJobTestBase {
    private static final String OUTING = "小一班今天的户外活动";
    private static final String LUNCH = "乐乐自己吃完了一碗饭！";
    private static final String PARK = "周末去公园看花。";
    private DynamicSearchActivty search;

    private void open() throws Exception {
        loginAs("13800000001");
        search = fromDynamicTab(R.id.tv_dynamic_search, DynamicSearchActivty.class);
        // Stops the test early if the screen was opened without this parent's baby number under
        // "value_1".
        assertEquals("B1001", search.getIntent().getStringExtra("value_1"));
    }

    private void searchFor(String text) {
        EditText box = search.findViewById(R.id.et_search);
        box.setText(text);
        // Sending IME_ACTION_SEARCH through the box's own onEditorAction runs the search the way
        // the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Waits for the results, which must hold exactly the expected dynamics of the three the parent sees. */
    private void results(String... expected) {
        // Only the first expected text is awaited, so at least one must be given: an empty array
        // throws here. That text must also appear once the results have loaded.
        waitFor("the results", () -> screenText(search).contains(expected[0]));
        String shown = screenText(search);
        // Each of the three is checked both ways: a missing expected dynamic fails, and so does an
        // unexpected one. For example, results(PARK) fails if LUNCH is also shown. The message
        // carries the whole screen text.
        for (String dynamic : new String[]{OUTING, LUNCH, PARK}) {
            assertTrue(dynamic + " in\n" + shown, shown.contains(dynamic) == Arrays.asList(expected).contains(dynamic));
        }
    }

    /** Picks the option in the list dialog shown last, which closes itself a moment later. */
    private void pick(String option) {
        // The latest dialog is read only after this pause, so the list the previous tap opened
        // must by then be the newest dialog.
        settle(450);
        tapAfterGuard(row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rc_content), option));
        // Running one second of main-looper time lets the delayed close happen before the caller
        // reads dialogs or the screen again.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void searchByKeyword() throws Exception {
        open();
        // Of the three texts, only PARK contains this keyword, so only it may show.
        searchFor("公园");
        results(PARK);
    }

    @Test
    public void searchByStudentOrClass() throws Exception {
        open();
        tapAfterGuard(search.findViewById(R.id.tv_student));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with the name box still empty must leave the dialog open.
        tapAfterGuard(dialog.findViewById(R.id.tv_sure));
        assertTrue("an empty name is ignored", dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_username)).setText("乐乐");
        tapAfterGuard(dialog.findViewById(R.id.tv_sure));
        // PARK does not contain the name yet is expected, so this filter matches by student rather
        // than by the dynamic's text.
        results(LUNCH, PARK);

        // Leaves the student results so the class filter is tried on its own.
        tapAfterGuard(search.findViewById(R.id.tv_cancel_search));
        tapAfterGuard(search.findViewById(R.id.tv_class));
        // The class dialog is recognised only by its tv_selector view, so the test waits until the
        // newest dialog has one.
        waitFor("the classes", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_selector) != null);
        Dialog classes = ShadowDialog.getLatestDialog();
        tapAfterGuard(classes.findViewById(R.id.tv_selector));
        // The option list opened by tv_selector is then the latest dialog. The classes reference
        // kept above is still used afterwards for its own confirm button.
        pick("小一班");
        tapAfterGuard(classes.findViewById(R.id.tv_sure));
        // All three dynamics belong to the chosen class.
        results(OUTING, LUNCH, PARK);
    }

    /** Confirms the date picker shown last, at the day it opens on (today). */
    private void confirmPicker() {
        ArrayList<View> ok = new ArrayList<>();
        // The button is found by its visible text, and the first match in traversal order is
        // tapped; get(0) throws if the picker has no such view.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        tapAfterGuard(ok.get(0));
    }

    @Test
    public void searchByTimeRangeFromTheStartOfItsFirstDay() throws Exception {
        // The lunch moves to today's first moment, before the clock time the start is picked at.
        server.store().find("dynamics", "objectId", 602).addProperty("createDate", LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        open();
        tapAfterGuard(search.findViewById(R.id.tv_time_solt));
        // Both ends are confirmed at today, so the range covers one day. LUNCH shows only if the
        // start reaches back to the day's first moment, and PARK must stay out.
        confirmPicker();
        tapAfterGuard(search.findViewById(R.id.tv_end_time));
        confirmPicker();
        results(OUTING, LUNCH);
    }

    @Test
    public void searchByTypeOrPublisher() throws Exception {
        open();
        tapAfterGuard(search.findViewById(R.id.tv_dynamic_type));
        // Choosing this type leaves only LUNCH.
        pick("吃饭");
        results(LUNCH);

        tapAfterGuard(search.findViewById(R.id.tv_cancel_search));
        tapAfterGuard(search.findViewById(R.id.tv_publisher));
        // With the publisher option chosen, the typed name selects dynamics by who posted them,
        // leaving only OUTING.
        searchFor("张老师");
        results(OUTING);
        assertFalse(screenText(search).contains(LUNCH));
    }
}
