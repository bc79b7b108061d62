/*
 * Robolectric tests of the core-ability test, where each question gets yes or no under an ability
 * title; the answers end in a kernelResults row and a report screen. run() logs in and starts the
 * test via start(int), then hands it to answer(). answer() says yes to the first questions under
 * each title, as many as asked, and no after that. It stops when an intent starts, a toast appears
 * or 80 answers have gone by. types() renders the stored month age of each ability as one string
 * for comparison. Other tests cover a failed upload with its retry and a report address the result
 * screen refuses.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.matron.MatronTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The core-ability month-age test steps through each ability with yes/no and opens the report. */
public class CoreReviewActivityTest extends MatronTestBase {

    /** Runs the test for 豆豆 at the given month age: yes to each ability's first questions (as many as given), then no; returns the report. */
    private Intent run(int monthAge, int yeses) throws Exception {
        loginAs("13800000002");
        Intent report = answer(start(monthAge), yeses);
        // Only the core report screen counts as a finished run.
        assertEquals(CoreResultActivity.class.getName(), report.getComponent().getClassName());
        return report;
    }

    private CoreReviewActivity start(int monthAge) {
        // Overloads the base start with a month age; the first gross-motor title marks the screen
        // as ready.
        CoreReviewActivity test = start(CoreReviewActivity.class, extras("value_1", "B1002", "value_2", monthAge, "value_3", "豆豆"));
        waitFor("the first question", () -> screenText(test).contains("测评类型-大运动"));
        return test;
    }

    /** Answers as run does until the report opens (returned) or a toast tells of a failure (null). */
    private Intent answer(CoreReviewActivity test, int yeses) {
        // Title of the previous question; together with said, it counts the answers given under
        // the same title in a row.
        String type = "";
        Intent report = null;
        // The loop stops at 80 answers, or once an intent has started or any toast shows. report
        // keeps the last started() value, which is null when a toast ended the loop.
        for (int i = 0, said = 0; i < 80 && (report = started(test)) == null && toast() == null; i++) {
            String now = ((TextView) test.findViewById(R.id.tv_title)).getText().toString();
            // said goes back to 0 when the title changes, so yeses counts per ability. With yeses
            // = 1, the first question of an ability gets yes (said 0) and later ones get no (said
            // 1, 2, ...).
            said = now.equals(type) ? said + 1 : 0;
            click(test, said < yeses ? R.id.tv_yes : R.id.tv_no);
            type = now;
            // Waits until the loading text is gone or the screen finishes; settle then lets the
            // next question show.
            waitFor("the next question", () -> test.isFinishing() || !screenText(test).contains(test.getString(R.string.loading)));
            settle(450);
        }
        return report;
    }

    private static String types(JsonObject result) {
        // Joins the type=monthAge pairs in stored order, separated by spaces.
        StringBuilder out = new StringBuilder();
        for (com.google.gson.JsonElement t : result.getAsJsonArray("types")) {
            out.append(t.getAsJsonObject().get("type").getAsString()).append('=').append(t.getAsJsonObject().get("monthAge").getAsInt()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void eachAbilityEndsAfterTwoFailuresAndTheReportOpens() throws Exception {
        Intent report = run(14, 1);
        JsonObject stored = server.store().table("kernelResults").get(0);
        assertEquals("B1002", stored.get("babyCode").getAsString());
        assertEquals(14, stored.get("monthAge").getAsInt());
        // Passed the question at or below 14 months, failed the next two above it.
        assertEquals("MOTION=24 ACTION=29 LANGUAGE=32 SOCIOLOGY=24 ADAPT=26 COGNITION=29 SELF_HELP=29", types(stored));
        long kernelId = stored.get("kernelId").getAsLong();
        // The report intent carries the stored kernelId as value_1.
        assertEquals(kernelId, report.getLongExtra("value_1", 0));

        CoreResultActivity result = follow(null, CoreResultActivity.class, report);
        waitFor("the report page", () -> ((ViewGroup) result.findViewById(R.id.fl_layout)).getChildCount() > 0);
        WebView page = (WebView) ((ViewGroup) result.findViewById(R.id.fl_layout)).getChildAt(0);
        String url = Shadows.shadowOf(page).getLastLoadedUrl();
        // The address is the server base plus /page/report, the kernelId and hideTitle=true.
        assertEquals(server.baseUrl() + "/page/report?kernelId=" + kernelId + "&hideTitle=true", url);
        String shown = pageText(url);
        assertTrue(shown, shown.contains("大运动：24个月") && shown.contains("自我帮助：29个月"));
        assertTrue(shown, shown.contains("宝宝实际月龄14个月，综合发育商197，评价：优秀。"));
    }

    @Test
    public void yesThroughoutRecordsEveryAbilityAtTheTop() throws Exception {
        // 80 yeses are more than any ability has questions here, so every answer is yes and each
        // ability reaches 36.
        run(33, 80);
        assertEquals("MOTION=36 ACTION=36 LANGUAGE=36 SOCIOLOGY=36 ADAPT=36 COGNITION=36 SELF_HELP=36", types(server.store().table("kernelResults").get(0)));
    }

    @Test
    public void aBabyOfSixMonthsOrLessIsTestedOnSixAbilities() throws Exception {
        // Month age 3 with no yeses, so every answer is no.
        run(3, 0);
        // Failing throughout: one below each ability's lowest question; no self-help at this age.
        assertEquals("MOTION=2 ACTION=3 LANGUAGE=5 SOCIOLOGY=4 ADAPT=5 COGNITION=8", types(server.store().table("kernelResults").get(0)));
    }

    @Test
    public void resultsTheServerTurnsDownAreSentAgainFromTheErrorView() throws Exception {
        loginAs("13800000002");
        JsonObject doudou = server.store().find("babies", "babyCode", "B1002");
        // Giving the baby another matron id makes the upload fail with a toast, so answer returns
        // null.
        doudou.addProperty("_matronId", 5);
        CoreReviewActivity test = start(33);
        assertNull(answer(test, 80));
        assertEquals("没有查询到宝宝", toast());
        ArrayList<View> retry = new ArrayList<>();
        test.getWindow().getDecorView().findViewsWithText(retry, "加载失败，点击重试", View.FIND_VIEWS_WITH_TEXT);
        // The error view with the retry text is shown.
        assertTrue(retry.get(0).isShown());

        // Handing the baby back to matron 2 lets the retry, tapped on the text's parent, go
        // through.
        doudou.addProperty("_matronId", 2);
        tap((View) retry.get(0).getParent());
        waitFor("the report", () -> started(test) != null);
        assertEquals("MOTION=36 ACTION=36 LANGUAGE=36 SOCIOLOGY=36 ADAPT=36 COGNITION=36 SELF_HELP=36", types(server.store().table("kernelResults").get(0)));
    }

    @Test
    public void aReportWithoutAWebAddressSaysSo() throws Exception {
        String token = loginAs("13800000002").getToken();
        // The result is posted directly with the login token, skipping the question screens, to
        // get a kernelId.
        long id = post("evaluation/matron/kernelUpload", token, "targetBabyCode", "B1002", "monthAge", "12",
                "result", "[{\"type\":\"MOTION\",\"monthAge\":13}]").get("kernelId").getAsLong();
        // With a relative share link, the result screen has no usable address and refuses with a
        // toast.
        server.store().config().addProperty("reportShareLink", "/report");
        start(CoreResultActivity.class, extras("value_1", id));
        waitFor("the refusal", () -> "未获取到正确的加载地址".equals(toast()));
    }
}
