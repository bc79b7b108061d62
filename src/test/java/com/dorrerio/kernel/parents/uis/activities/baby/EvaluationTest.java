/*
 * Tests the ability-evaluation screen and the child-health screen with its growth curves. They
 * reach these screens from a start with the saved baby, from a result bundle, or from rows of the
 * message list followed into the screens they start. Charts are read through MPAndroidChart's data
 * objects. Lists are measured and laid out by hand so that all their rows exist before their texts
 * are collected.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.uis.activities.baby.ability.BabyAbilityActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.health.BabyHealthAppraisalActivity;
import com.dorrerio.kernel.parents.uis.activities.matron.baby.DevelopmentCurveActivity;
import com.dorrerio.kernel.parents.uis.activities.message.MessagesActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Ability evaluation results and child-health results with the growth curves, from the baby page and the result messages. */
public class EvaluationTest extends BabyJobTest {

    /**
     * Builds the extras the result screens read: value_1 carries a long id and value_2 a baby
     * code. A size of -1 with a baby that has no records gives the empty case.
     */
    private static Bundle result(long size, String babyCode) {
        Bundle b = new Bundle();
        b.putLong("value_1", size);
        b.putString("value_2", babyCode);
        return b;
    }

    @Test
    public void theBabyPageShowsTheLatestEvaluation() throws Exception {
        loginAs("13800000001");
        BabyAbilityActivity ability = start(BabyAbilityActivity.class);
        // The latest evaluation's text must show and an older one's must not. The older text only
        // appears when the first result message is followed.
        waitFor("the results", () -> values(ability).contains("表达清晰"));
        assertTrue(values(ability).contains("语言"));
        assertFalse(values(ability).contains("能说简单句"));
        // The last page sets each previous bar under its own dimension: 运动 (first) 90% now, 80% before.
        RecyclerView pages = ability.findViewById(R.id.pre_recycler_view);
        // Position 4 is the last page. The test waits for its holder to be bound before reading
        // the chart.
        pages.scrollToPosition(4);
        waitFor("the last page", () -> pages.findViewHolderForAdapterPosition(4) != null);
        BarData bars = ((BarChart) pages.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.bar_chart)).getData();
        // Data set 0 holds the current bars and data set 1 the previous ones, and entry 0 is the
        // first dimension. The tolerance absorbs float rounding.
        assertEquals(0.9f, bars.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001);
        assertEquals(0.8f, bars.getDataSetByIndex(1).getEntryForIndex(0).getY(), 0.001);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theResultMessagesShowTheirEvaluationsAndABabyWithoutOneShowsNone() throws Exception {
        loginAs("13800000001");
        MessagesActivity messages = start(MessagesActivity.class);
        waitFor("the messages", () -> screenText(messages).contains("儿保测评结果"));
        settle(420);
        tap(message(messages, "能力测评结果"));
        BabyAbilityActivity first = follow(messages, BabyAbilityActivity.class);
        waitFor("the first results", () -> values(first).contains("能说简单句"));
        settle(420);
        tap(message(messages, "儿保测评结果"));
        BabyHealthAppraisalActivity health = follow(messages, BabyHealthAppraisalActivity.class);
        waitFor("the health results", () -> screenText(health).contains("48cm"));
        // The following start passes no extras, and with B1003 saved it shows the empty-record
        // text.
        DataSharedPreferences.saveBabyCode("B1003");
        BabyAbilityActivity none = start(BabyAbilityActivity.class);
        waitFor("no results", () -> screenText(none).contains("暂无评测记录"));
    }

    @Test
    public void healthResultsAndTheGrowthCurves() throws Exception {
        loginAs("13800000001");
        BabyHealthAppraisalActivity health = start(BabyHealthAppraisalActivity.class, result(1, "B1001"));
        waitFor("the results", () -> screenText(health).contains("48cm"));
        assertTrue(screenText(health).contains("月龄 24个月"));
        // The header's right view opens the curve screen on the height curve.
        click(health, R.id.pre_v_right);
        DevelopmentCurveActivity curve = follow(health, DevelopmentCurveActivity.class);
        LineChart chart = curve.findViewById(R.id.line_chart);
        waitFor("the height curve", () -> chart.getData() != null);
        assertBabyPoint(chart, 24, 88f);
        // The chart is expected to hold 8 data sets, with 37 points in the second.
        assertEquals(8, chart.getData().getDataSetCount());
        assertEquals(37, chart.getData().getDataSetByIndex(1).getEntryCount());
        click(curve, R.id.tv_weight);
        // Switching to weight replaces the data in the same chart object. Exact float equality is
        // enough here because 12.5 is exactly representable.
        waitFor("the weight curve", () -> chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY() == 12.5f);
        assertTrue(screenText(curve).contains("体重"));
    }

    @Test
    public void aBabyWithoutHealthRecordsShowsAnEmptyPageWithoutAnError() throws Exception {
        loginAs("13800000001");
        BabyHealthAppraisalActivity health = start(BabyHealthAppraisalActivity.class, result(-1, "B1003"));
        // There is nothing to wait for in the empty case, so a fixed 1500 ms passes. After that,
        // no toast means no error was reported.
        settle(1500);
        assertNull(toast());
        assertFalse(screenText(health).contains("测评人"));
    }

    /** The row of the message list showing the title. */
    private static View message(MessagesActivity messages, String title) {
        // Searches only the list's attached children and fails with the title when none of them
        // shows it.
        RecyclerView list = messages.findViewById(R.id.pre_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (screenText(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        }
        throw new AssertionError("no message " + title);
    }

    /** The texts of the first page's list of dimensions, all rows laid out. */
    private static String values(BabyAbilityActivity ability) {
        View list = ability.findViewById(R.id.rv_data);
        // Returns an empty string until the list is inflated, so the waiting callers keep polling
        // instead of failing.
        if (list == null) return "";
        // Exact width 1080 with a height spec of 0 (UNSPECIFIED), then a 10000-pixel-tall layout,
        // so every row gets bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 10000);
        return screenText(list);
    }

    private static void assertBabyPoint(LineChart chart, float month, float value) {
        List<ILineDataSet> sets = chart.getData().getDataSets();
        // Only the first point of the first data set, the baby's own, is checked.
        Entry point = sets.get(0).getEntryForIndex(0);
        assertEquals(month, point.getX(), 0.01);
        assertEquals(value, point.getY(), 0.01);
    }
}
