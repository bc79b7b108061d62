/*
 * Checks a matron's evaluation history and the start of a new evaluation for one baby. The first
 * test uploads one record of each kind through the server API, opens the history screen and taps
 * the first row of each list. It then starts a new core test and checks the month age that the
 * test starts at. The second test moves a baby's birthday past 36 months so that only the child
 * health check can go ahead. All results are read from started intents or toasts, so no report or
 * test screen is ever built.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.matron.MatronTestBase;
import com.dorrerio.kernel.parents.uis.fragments.matron.ComprehensiveListFragment;
import com.dorrerio.kernel.parents.uis.fragments.matron.ReviewListFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The evaluation history of the served baby per test type, and starting a new evaluation. */
public class MatronReviewListActivityTest extends MatronTestBase {

    private static RecyclerView list(MatronReviewListActivity screen, Class<?> type, String reviewType) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // DIMENSION and CORE both use ReviewListFragment, so the "value_1" argument is what
            // tells them apart. The isInstance check runs first, so getArguments is only called on
            // fragments of the requested type.
            if (type.isInstance(f) && reviewType.equals(f.getArguments().getString("value_1"))) {
                return f.getView().findViewById(R.id.pre_recycler_view);
            }
        }
        // Failing with the review type named gives a clearer message than a null view would.
        throw new AssertionError("no list " + reviewType);
    }

    private Intent openFirst(MatronReviewListActivity screen, RecyclerView list) {
        // openFirst runs three times in a row on the same screen. The wait spaces those taps
        // apart, as AccountJobTest does against the screens' fast-click guard.
        settle(420);
        tap(row(list, 0));
        return started(screen);
    }

    @Test
    public void historyOpensEachReportAndANewTestStartsAtTheBabysMonthAge() throws Exception {
        String token = loginAs("13800000002").getToken();
        // The three uploads use month ages 13, 12 and 11, so each list shows its own "月龄：N个月" line
        // and the wait below can see that all three have loaded.
        long ability = post("evaluation/matron/abilityUpload", token, "targetBabyCode", "B1002", "monthAge", "13",
                "result", "[{\"questionId\":1903,\"optionId\":19031,\"partCode\":\"GROSS_MOTOR\"}]").get("abilityId").getAsLong();
        long kernel = post("evaluation/matron/kernelUpload", token, "targetBabyCode", "B1002", "monthAge", "12",
                "result", "[{\"type\":\"MOTION\",\"monthAge\":13}]").get("kernelId").getAsLong();
        long comprehensive = post("evaluation/matron/uploadComprehensive", token, "targetBabyCode", "B1002", "monthAge", "11",
                "result", "[{\"optionId\":20031,\"grade\":3}]").get("id").getAsLong();

        MatronReviewListActivity screen = start(MatronReviewListActivity.class, extras("value_1", banner("B1002")));
        // Each history is its own list with its own request.
        waitFor("the histories", () -> screenText(screen).contains("综合发展测评报告")
                && screenText(screen).contains("月龄：13个月") && screenText(screen).contains("月龄：12个月")
                && screenText(screen).contains("月龄：11个月"));

        Intent report = openFirst(screen, list(screen, ReviewListFragment.class, "DIMENSION"));
        assertEquals(DimensionResultActivity.class.getName(), report.getComponent().getClassName());
        // The report opens with the uploaded record's id. A missing extra reads as 0, which never
        // matches a stored id.
        assertEquals(ability, report.getLongExtra("value_1", 0));
        report = openFirst(screen, list(screen, ReviewListFragment.class, "CORE"));
        assertEquals(CoreResultActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(kernel, report.getLongExtra("value_1", 0));
        report = openFirst(screen, list(screen, ComprehensiveListFragment.class, "COMPREHENSIVE"));
        assertEquals(ComprehensiveResultActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(comprehensive, report.getLongExtra("value_1", 0));

        tap(screen, R.id.add_review);
        AddReviewActivity add = follow(screen, AddReviewActivity.class);
        click(add, R.id.tv_core);
        click(add, R.id.tv_next);
        AddExplainActivity explain = follow(add, AddExplainActivity.class);
        assertTrue(screenText(explain).contains("宝宝：豆豆"));
        // The explain screen shows month age 14, which is none of the uploaded ages. The new test
        // therefore starts from the baby's own age, not from its last evaluation.
        assertTrue(screenText(explain).contains("月龄：14"));
        click(explain, R.id.tv_start);
        Intent test = started(explain);
        assertEquals(CoreReviewActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("B1002", test.getStringExtra("value_1"));
        // The month age shown on the explain screen is passed on to the test as the int extra
        // "value_2".
        assertEquals(14, test.getIntExtra("value_2", 0));
    }

    @Test
    public void pastThirtySixMonthsOnlyTheChildHealthCheckIsOffered() throws Exception {
        loginAs("13800000002");
        // This is 40 × 31 × 24 × 3600 × 1000 = 107,136,000,000 ms, past the int range, hence the
        // long literal. The baby's age comes out at 40 months, over the 36-month limit.
        server.store().find("babies", "babyCode", "B1003").addProperty("babyBirthday",
                System.currentTimeMillis() - 40L * 31 * 24 * 3600 * 1000);
        AddReviewActivity add = start(AddReviewActivity.class, extras("value_1", banner("B1003")));
        // Tapping next with the screen's first choice gives the 1–36 months refusal.
        click(add, R.id.tv_next);
        assertEquals("该测评只针对1-36个月以内的宝宝", toast());
        click(add, R.id.tv_comprehensive);
        click(add, R.id.tv_next);
        // The comprehensive test is refused too: no screen is started.
        assertEquals(null, started(add));

        click(add, R.id.tv_child);
        click(add, R.id.tv_next);
        AddExplainActivity explain = follow(add, AddExplainActivity.class);
        click(explain, R.id.tv_start);
        Intent check = started(explain);
        assertEquals(BabyHealthRecordNewActivity.class.getName(), check.getComponent().getClassName());
        // The health check still receives the baby's month age of 40.
        assertEquals(40, check.getIntExtra("value_2", 0));
    }
}
