/*
 * Robolectric test of the ability-value screen and the ranking screen reached from it, with the
 * figures taken from the abilities stored for each matron. The stored nursing value of user 2 is
 * raised before login and start, so the screen loads the changed value. The test then checks the
 * shown values, the rank number, two radar entries, and two ranking pages, moving between them
 * with the pager.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.abilityvalue;

import android.support.v4.view.ViewPager;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.matron.MatronTestBase;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The matron's ability values and her place in each ranking. */
public class MyAbilityValueActivityTest extends MatronTestBase {

    @Test
    public void valuesAndRankingsComeFromEveryMatronsAbilities() throws Exception {
        // 王阿姨 (nursing 86, nutrition 82, education 78) becomes the best carer.
        JsonObject ability = server.store().user(2).getAsJsonObject("_ability");
        // Raising nursing to 95 makes the total 95 + 82 + 78 = 255, above the other two totals, so
        // the rank becomes 1.
        ability.addProperty("nursing", 95);
        loginAs("13800000002");
        MyAbilityValueActivity mine = start(MyAbilityValueActivity.class);
        waitFor("the values", () -> screenText(mine).contains("95"));
        String text = screenText(mine);
        // The message argument puts the whole screen text into the failure report.
        assertTrue(text, text.contains("82") && text.contains("78"));
        // Total 255 against 李阿姨 246 and 赵阿姨 230.
        assertEquals("1", ((android.widget.TextView) mine.findViewById(R.id.tv_ranking)).getText().toString());
        // The radar runs 0 to 100: nursing, education, nutrition.
        IRadarDataSet radar = ((RadarChart) mine.findViewById(R.id.radar_chart)).getData().getDataSetByIndex(0);
        // Index 0 is nursing and index 2 is nutrition, following the radar order given above.
        assertEquals(95f, radar.getEntryForIndex(0).getValue(), 0.01);
        assertEquals(82f, radar.getEntryForIndex(2).getValue(), 0.01);

        tap(mine, R.id.tv_next);
        AbilityValueRankingActivity ranking = follow(mine, AbilityValueRankingActivity.class);
        // Her own place, then the list, best first.
        waitFor("the nursing ranking", () -> screenText(ranking).contains("王阿姨\n1\n95\n王阿姨\n95\n李阿姨\n91\n赵阿姨\n70"));

        ((ViewPager) ranking.findViewById(R.id.pre_pager)).setCurrentItem(1);
        // Pager page 1 is nutrition, where 82 comes second behind 88, so her own row shows 2
        // before the full list.
        waitFor("the nutrition ranking", () -> screenText(ranking).contains("王阿姨\n2\n82\n赵阿姨\n88\n王阿姨\n82\n李阿姨\n75"));
    }
}
