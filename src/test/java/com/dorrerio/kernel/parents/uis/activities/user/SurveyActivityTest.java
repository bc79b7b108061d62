/*
 * Tests the questionnaire reached from the Mine tab and the list of outside questionnaires. The
 * first test answers by tapping option texts and checks the stored answer. The second checks that
 * a list row opens the web page screen with that row's link.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrerio.kernel.parents.JobTestBase;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.HtmlActivity;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The questionnaire from the Mine tab, and the list of outside questionnaires. */
public class SurveyActivityTest extends JobTestBase {

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly, or null.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the row showing the text (the text itself or the first clickable view around it). */
    private void tap(Activity a, String text) {
        settle(450);
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        tap(v);
        idle();
    }

    private void commitFor(Activity a, String expectedToast) {
        settle(450);
        tap(a.findViewById(R.id.tv_commit));
        waitFor(expectedToast, () -> expectedToast.equals(toast()));
    }

    @Test
    public void answerTheQuestionnaireFromMine() throws Exception {
        loginAs("13800000002");
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.tv_tab_mine));
        idle();
        settle(450);
        tap(main.findViewById(R.id.ll_question));
        SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, nextStarted(main)).setup().get();
        waitFor("the questions", () -> screenText(survey).contains("1、您每天陪伴宝宝的时间"));
        // Committing with nothing answered must name the first unfinished item.
        commitFor(survey, "第1项未完成");
        tap(survey, "1-3小时");
        tap(survey, "营养指导");
        commitFor(survey, "提交成功");
        assertTrue(survey.isFinishing());
        // Picks this user's stored answers of type QUESTION. The check uses the first one.
        List<JsonObject> answers = server.store().where("answers", a -> a.get("userId").getAsLong() == 2
                && "QUESTION".equals(a.get("type").getAsString()));
        String stored = answers.get(0).get("optionInfo").toString();
        // The stored option info must include the ids of both chosen options and exclude an
        // unchosen one.
        assertTrue(stored, stored.contains("11012") && stored.contains("11022") && !stored.contains("11011"));
    }

    @Test
    public void outsideQuestionnairesOpenTheirLinks() throws Exception {
        loginAs("13800000001");
        SurveyListActivity list = start(SurveyListActivity.class);
        waitFor("the questionnaires", () -> screenText(list).contains("育儿需求调研"));
        RecyclerView rows = list.findViewById(R.id.pre_recycler_view);
        // The second row (index 1) must open HtmlActivity with that questionnaire's url extra.
        tap(rows.getChildAt(1));
        Intent page = nextStarted(list);
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://survey.kernel-app.example/s/2", page.getStringExtra("url"));
    }
}
