/*
 * Checks the family questionnaire, both right after a user's first login and later from the
 * profile. `find` searches the window for an exact text, and `choose` scrolls to and taps the row
 * that holds it. chosenOptions flattens the stored answer's chosen option ids. Submitting names
 * the first unfinished item and sends nothing. A full submit stores one answer whose fourth entry
 * is the region picked in a three-level picker.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.activities.user.ProfileActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The family education questionnaire, filled at login and again from the profile. */
public class FamilyInfoSurveyActivityTest extends AccountJobTest {

    /**
     * This is a depth-first search in child order. It returns the first TextView whose text
     * matches exactly, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the option row showing the title, scrolling the questions down to it when needed. */
    private static View choose(Activity activity, String title) {
        View row = find(activity.getWindow().getDecorView(), title);
        if (row == null) {
            RecyclerView questions = activity.findViewById(R.id.pre_recycler_view);
            // Scrolls once to the last question, so a row beyond the first screen gets bound.
            questions.scrollToPosition(questions.getAdapter().getItemCount() - 1);
            idle();
            row = find(activity.getWindow().getDecorView(), title);
        }
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        tap(row);
        idle();
        // Looks the row up again after the tap, since the list may rebind. The caller can then
        // check isSelected on the current view.
        return find(activity.getWindow().getDecorView(), title);
    }

    /**
     * Gives the ids in question order, then option order. Example: two languages in question 2
     * give two ids in a row.
     */
    private static List<Long> chosenOptions(JsonObject answer) {
        List<Long> ids = new ArrayList<>();
        answer.getAsJsonArray("optionInfo").forEach(q -> q.getAsJsonObject().getAsJsonArray("option")
                .forEach(o -> ids.add(o.getAsJsonObject().get("optionId").getAsLong())));
        return ids;
    }

    private FamilyInfoSurveyActivity surveyAtLogin() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.ed_phone, "13800000004");
        type(login, R.id.ed_password, "123456");
        tap(login, R.id.tv_login);
        Intent next = awaitNext(login);
        // User 4 has no stored answer, so password login leads to the questionnaire rather than
        // the main screen.
        assertEquals(FamilyInfoSurveyActivity.class.getName(), next.getComponent().getClassName());
        FamilyInfoSurveyActivity survey = Robolectric.buildActivity(FamilyInfoSurveyActivity.class, next).setup().get();
        waitFor("the questions", () -> screenText(survey).contains("1、宝宝的主要照顾者是？"));
        return survey;
    }

    @Test
    public void aParentFillsItAtLoginAndLandsOnTheMainScreen() {
        FamilyInfoSurveyActivity survey = surveyAtLogin();
        assertEquals(View.GONE, survey.findViewById(R.id.pre_v_back).getVisibility());
        assertTrue(choose(survey, "祖辈").isSelected());
        choose(survey, "普通话");
        choose(survey, "英语");
        choose(survey, "2小时以上");
        tap(survey, R.id.tv_sure);
        // Questions 1 to 3 are answered here, with 普通话 and 英语 both in question 2. So the first
        // unfinished item is 4, the region.
        assertEquals("第4项未完成", toast());
        // The region question's row opens the picker: province, city, then district.
        choose(survey, "4、家庭所在地区");
        // Each level shows its prompt and is confirmed with its first entry. That gives Beijing,
        // its city area and 东城区.
        for (String level : new String[]{"请选择省份", "请选择城市", "请选择区县"}) {
            waitFor(level, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), level) != null);
            tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            idle();
        }
        assertTrue(screenText(survey).contains("北京市北京城区东城区"));
        tap(survey, R.id.tv_sure);
        assertEquals(MainActivity.class.getName(), awaitNext(survey).getComponent().getClassName());
        JsonObject answer = server.store().find("answers", "userId", 4);
        assertEquals(java.util.Arrays.asList(10012L, 10021L, 10023L, 10033L), chosenOptions(answer));
        // The region is stored as the fourth entry, with its codes joined by commas and its names
        // joined without spaces.
        JsonObject region = answer.getAsJsonArray("optionInfo").get(3).getAsJsonObject();
        assertEquals("110000,110100,110101", region.get("code").getAsString());
        assertEquals("北京市北京城区东城区", region.get("codeText").getAsString());
    }

    @Test
    public void theFirstUnansweredItemIsNamed() {
        FamilyInfoSurveyActivity survey = surveyAtLogin();
        choose(survey, "父母");
        tap(survey, R.id.tv_sure);
        assertEquals("第2项未完成", toast());
        choose(survey, "普通话");
        choose(survey, "其他");
        tap(survey, R.id.tv_sure);
        // After these choices the message names item 1: the check reports the lowest unfinished
        // item, not the last one changed.
        assertEquals("第1项未完成", toast());
        settle(300);
        // Refused submissions reach the server with nothing, even after a wait.
        assertTrue(server.store().all("answers", "userId", 4).isEmpty());
    }

    @Test
    public void fromTheProfileTheLastAnswersShowAndCanBeSentAgain() throws Exception {
        loginAs("13800000001");
        ProfileActivity profile = start(ProfileActivity.class);
        tap(profile, R.id.ll_family_info);
        Intent next = awaitNext(profile);
        FamilyInfoSurveyActivity survey = Robolectric.buildActivity(FamilyInfoSurveyActivity.class, next).setup().get();
        waitFor("the questions", () -> screenText(survey).contains("1、宝宝的主要照顾者是？"));
        // User 1's earlier answers come back, with 父母 already selected.
        assertTrue(find(survey.getWindow().getDecorView(), "父母").isSelected());
        choose(survey, "育婴师/保姆");
        tap(survey, R.id.tv_sure);
        waitFor("the answers to be sent", () -> "提交成功".equals(toast()));
        assertTrue(survey.isFinishing());
        List<JsonObject> answers = server.store().all("answers", "userId", 1);
        // User 1 can have several stored answers, so the last one is the one just sent.
        assertEquals(java.util.Arrays.asList(10013L, 10021L, 10032L), chosenOptions(answers.get(answers.size() - 1)));
        // The region answered before comes back with the questions and is sent again.
        assertEquals("广东省广州市天河区", answers.get(answers.size() - 1).getAsJsonArray("optionInfo").get(3).getAsJsonObject()
                .get("codeText").getAsString());
    }
}
