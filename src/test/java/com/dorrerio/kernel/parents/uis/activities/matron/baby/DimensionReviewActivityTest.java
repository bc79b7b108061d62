/*
 * Robolectric tests of the multi-dimension test, its result screen with a remark and a cover, and
 * the cover chooser. answer() logs in, starts the test for month age 14 and waits for the 1/4
 * counter. It taps the given option on each question row and follows the result screen that
 * starts. The server scores each ability part and stores the scores in abilityResults, and the
 * tests compare that row with the screen's text. The last test clears the covers to show that the
 * chooser's next button then leaves the screen open.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.matron.MatronTestBase;
import com.google.gson.JsonObject;
import com.leo.afbaselibrary.widgets.StateLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The multi-dimension test, one question per page, scored by the server from the options picked. */
public class DimensionReviewActivityTest extends MatronTestBase {

    /** Answers the questions of 豆豆 (14 months) with the given option per page and opens the result. */
    private DimensionResultActivity answer(int... options) throws Exception {
        loginAs("13800000002");
        // Month age 14 is passed directly and stored as given.
        DimensionReviewActivity test = start(DimensionReviewActivity.class, extras("value_1", "B1002", "value_2", 14, "value_3", "豆豆"));
        waitFor("the questions", () -> screenText(test).contains("1/4"));
        RecyclerView pages = test.findViewById(R.id.rv_view);
        // options[i] is the option index for question i, so four entries answer all four
        // questions.
        for (int i = 0; i < options.length; i++) {
            RecyclerView choices = row(pages, i).findViewById(R.id.rv_options);
            tap(row(choices, options[i]));
            idle();
        }
        Intent[] result = new Intent[1];
        waitFor("the result", () -> (result[0] = started(test)) != null);
        return follow(test, DimensionResultActivity.class, result[0]);
    }

    @Test
    public void answersAreScoredPerAbilityAndTheResultShowsThem() throws Exception {
        // Option scores are 2, 1, 0 for every question.
        DimensionResultActivity result = answer(0, 1, 2, 0);
        JsonObject stored = server.store().table("abilityResults").get(0);
        assertEquals("B1002", stored.get("babyCode").getAsString());
        assertEquals(14, stored.get("monthAge").getAsInt());
        assertEquals("[{\"partCode\":\"GROSS_MOTOR\",\"partName\":\"大运动\",\"score\":2,\"total\":2},"
                + "{\"partCode\":\"FINE_MOTOR\",\"partName\":\"精细动作\",\"score\":1,\"total\":2},"
                + "{\"partCode\":\"LANGUAGE\",\"partName\":\"语言\",\"score\":0,\"total\":2},"
                + "{\"partCode\":\"COGNITION\",\"partName\":\"认知\",\"score\":2,\"total\":2}]", stored.get("parts").toString());
        waitFor("the report", () -> screenText(result).contains("本次测评总得分5/8。表现较好的能区：大运动、认知。"));
        assertTrue(screenText(result).contains("测评月龄：14个月"));
    }

    @Test
    public void theMatronAddsARemarkAndChoosesACover() throws Exception {
        DimensionResultActivity result = answer(0, 0, 0, 0);
        waitFor("the report", () -> screenText(result).contains("8/8"));
        // An empty remark is refused by a toast.
        click(result, R.id.tv_submit);
        assertEquals("请输入评语", toast());
        type(result, R.id.et_title, "大运动发展很好，继续保持");
        tap(result, R.id.tv_submit);
        waitFor("the remark", () -> "提交成功".equals(toast()));
        JsonObject stored = server.store().table("abilityResults").get(0);
        assertEquals("大运动发展很好，继续保持", stored.get("remark").getAsString());
        waitFor("the remark shown", () -> screenText(result).contains("大运动发展很好，继续保持"));

        tap(result, R.id.iv_add_cover);
        CoverChooseActivity covers = follow(result, CoverChooseActivity.class);
        android.support.v4.view.ViewPager pager = covers.findViewById(R.id.vp_viewpager);
        // The pager adapter appears once the covers load; three covers are seeded.
        waitFor("the covers", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // Page 1 is the second cover, which must end up stored as coverId.
        pager.setCurrentItem(1);
        tap(covers, R.id.iv_next);
        waitFor("the cover saved", () -> covers.isFinishing());
        // Compared with the id of the second covers row, which matches pager page 1.
        assertEquals(server.store().table("covers").get(1).get("id").getAsLong(), stored.get("coverId").getAsLong());
    }

    @Test
    public void withoutCoversTheNextButtonKeepsTheScreen() throws Exception {
        server.store().table("covers").clear();
        loginAs("13800000002");
        // Started directly with result id 1; with no covers the screen still reaches its content
        // state.
        CoverChooseActivity covers = start(CoverChooseActivity.class, extras("value_1", 1L));
        StateLayout state = covers.findViewById(R.id.pre_state_layout);
        waitFor("the empty list", () -> state.getState() == StateLayout.STATE_CONTENT);
        tap(covers, R.id.iv_next);
        idle();
        assertFalse(covers.isFinishing());
    }
}
