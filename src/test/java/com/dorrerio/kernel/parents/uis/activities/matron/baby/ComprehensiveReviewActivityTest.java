/*
 * Robolectric tests for the comprehensive development test, which shows one question per row of
 * rv_view and, after the last answer, starts a report screen that loads a web page. open() starts
 * the test from a birthday in milliseconds and waits for the question rows. choose() taps an
 * option by row and index, and report() waits for the started intent. assertReportPage opens that
 * intent and checks the loaded address and the page text. Past a year several options can be
 * ticked and the next button moves on; younger babies move on with one tap. The stored
 * comprehensiveResults row gives the score, total and month.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.matron.MatronTestBase;
import com.google.gson.JsonObject;
import com.leo.afbaselibrary.widgets.StateLayout;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The comprehensive development test (multiple choice past a year, single choice before) and its report. */
public class ComprehensiveReviewActivityTest extends MatronTestBase {

    private ComprehensiveReviewActivity open(long birthday) throws Exception {
        loginAs("13800000002");
        // A birthday, not a month age, is passed; the month stored later is worked out from it.
        ComprehensiveReviewActivity test = start(ComprehensiveReviewActivity.class, extras("value_1", "B1002", "value_2", birthday, "value_3", "豆豆"));
        waitFor("the questions", () -> ((RecyclerView) test.findViewById(R.id.rv_view)).getChildCount() > 0);
        return test;
    }

    private static void choose(ComprehensiveReviewActivity test, int page, int option) {
        // page is the question row and option the index within its option list; idle lets the tap
        // take effect.
        RecyclerView choices = row((RecyclerView) test.findViewById(R.id.rv_view), page).findViewById(R.id.rv_options);
        tap(row(choices, option));
        idle();
    }

    private Intent report(ComprehensiveReviewActivity test) {
        Intent[] next = new Intent[1];
        waitFor("the report", () -> (next[0] = started(test)) != null);
        return next[0];
    }

    private void assertReportPage(Intent report, long id, String result) throws Exception {
        // Starts the report screen from the captured intent with no parent activity.
        ComprehensiveResultActivity screen = follow(null, ComprehensiveResultActivity.class, report);
        waitFor("the report page", () -> ((ViewGroup) screen.findViewById(R.id.fl_layout)).getChildCount() > 0);
        WebView page = (WebView) ((ViewGroup) screen.findViewById(R.id.fl_layout)).getChildAt(0);
        String url = Shadows.shadowOf(page).getLastLoadedUrl();
        // The address is the server base plus /page/report, the result id and hideTitle=true.
        assertEquals(server.baseUrl() + "/page/report?id=" + id + "&hideTitle=true", url);
        String shown = pageText(url);
        assertTrue(shown, shown.contains(result));
    }

    @Test
    public void pastAYearSeveralAnswersMayBePickedAndTheBestGradeCounts() throws Exception {
        ComprehensiveReviewActivity test = open(server.store().find("babies", "babyCode", "B1002").get("babyBirthday").getAsLong());
        // Next with nothing chosen is refused by a toast.
        click(test, R.id.scv_next);
        assertEquals("请选择", toast());
        // Three questions, with options 1 and 2 ticked on each before moving on.
        for (int page = 0; page < 3; page++) {
            choose(test, page, 1);
            choose(test, page, 2);
            tap(test, R.id.scv_next);
        }
        Intent report = report(test);
        // Options grade 3, 2, 1: the best of the two picked is 2 on each of the three questions.
        JsonObject stored = server.store().table("comprehensiveResults").get(0);
        // 2 on each of three questions gives 6; the top grade 3 times three questions gives the
        // total of 9.
        assertEquals(6, stored.get("score").getAsInt());
        assertEquals(9, stored.get("total").getAsInt());
        assertEquals(14, stored.get("month").getAsInt());
        // Each answer keeps only the chosen option with the best grade.
        assertEquals("[{\"optionId\":20032,\"grade\":2},{\"optionId\":20042,\"grade\":2},{\"optionId\":20052,\"grade\":2}]",
                stored.get("answers").toString());
        assertReportPage(report, stored.get("id").getAsLong(), "综合发展得分6/9，发展正常，部分方面可加强。");
    }

    @Test
    public void beforeAYearOneTapAnswersAndMovesOn() throws Exception {
        // Eight periods of 31 days ago; at this age the bottom bar is hidden and a single tap
        // answers.
        ComprehensiveReviewActivity test = open(System.currentTimeMillis() - 8L * 31 * 24 * 3600 * 1000);
        assertEquals(View.GONE, test.findViewById(R.id.ll_bottom).getVisibility());
        choose(test, 0, 0);
        choose(test, 1, 2);
        report(test);
        JsonObject stored = server.store().table("comprehensiveResults").get(0);
        assertEquals(8, stored.get("month").getAsInt());
        // Two questions with a total of 6 means a top grade of 3 each; option 0 then option 2 give
        // 3 + 1 = 4.
        assertEquals(4, stored.get("score").getAsInt());
        assertEquals(6, stored.get("total").getAsInt());
    }

    @Test
    public void aBabyUnderAMonthIsScoredOnTheFirstMonthsQuestions() throws Exception {
        // A ten-day-old baby is stored with month 1, not 0, and is given the first month's
        // questions.
        ComprehensiveReviewActivity test = open(System.currentTimeMillis() - 10L * 24 * 3600 * 1000);
        choose(test, 0, 0);
        choose(test, 1, 0);
        report(test);
        JsonObject stored = server.store().table("comprehensiveResults").get(0);
        assertEquals(1, stored.get("month").getAsInt());
        assertEquals(6, stored.get("total").getAsInt());
    }

    @Test
    public void withoutQuestionsTheNextButtonKeepsTheScreen() throws Exception {
        // With no questions the screen still reaches its content state, and next must not finish
        // it.
        server.store().table("comprehensiveQuestions").clear();
        loginAs("13800000002");
        ComprehensiveReviewActivity test = start(ComprehensiveReviewActivity.class, extras("value_1", "B1002",
                "value_2", server.store().find("babies", "babyCode", "B1002").get("babyBirthday").getAsLong(), "value_3", "豆豆"));
        StateLayout state = test.findViewById(R.id.pre_state_layout);
        waitFor("the empty test", () -> state.getState() == StateLayout.STATE_CONTENT);
        tap(test, R.id.scv_next);
        idle();
        assertFalse(test.isFinishing());
    }
}
