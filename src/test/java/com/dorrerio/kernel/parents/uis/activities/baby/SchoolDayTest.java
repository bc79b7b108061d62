/*
 * Tests the recipes, routine and vaccine screens by opening them with a day passed as epoch
 * milliseconds under value_1 and waiting for text from the stub server. today(), day() and
 * besideToday() build those extras, and besideToday picks a neighbouring date that stays in the
 * same week row, so the empty day's screen can still tap today on its calendar. The vaccine test
 * marks a dose done with an uploaded gallery photo, then hands a result back to the list so it
 * reloads and shows the new state. vaccination() reads the stored rows that the details screen
 * writes.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.app.Activity;
import android.os.Bundle;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.uis.activities.baby.recipes.BabyRecipesActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.recipes.RecipesInfoActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.school.SchoolEverydayActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.vaccine.VaccineActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.vaccine.VaccineDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Recipes, the school's routine and vaccines, as the baby page opens them. */
public class SchoolDayTest extends BabyJobTest {

    private static Bundle today() {
        return day(0);
    }

    /**
     * Adds whole days in milliseconds; 24L makes the product a long, so large offsets don't
     * overflow int. For example, day(1) adds 86,400,000 ms.
     */
    private static Bundle day(int fromToday) {
        Bundle b = new Bundle();
        b.putLong("value_1", System.currentTimeMillis() + fromToday * 24L * 3600 * 1000);
        return b;
    }

    /** A day beside today in today's week row (Sunday first): it has nothing on it. */
    private static Bundle besideToday() {
        // Saturday is the last cell of a Sunday-first row, so it steps back to Friday; any other
        // day steps forward, for example Wednesday to Thursday.
        return day(LocalDate.now().getDayOfWeek() == DayOfWeek.SATURDAY ? -1 : 1);
    }

    @Test
    public void recipesOfTheDayAndOneRecipe() throws Exception {
        loginAs("13800000001");
        BabyRecipesActivity recipes = start(BabyRecipesActivity.class, today());
        waitFor("the recipes", () -> screenText(recipes).contains("早餐：小米南瓜粥、蒸鸡蛋"));
        // Row 1 is the lunch entry, whose details are checked next.
        tapRow(recipes, R.id.rv_data, 1);
        RecipesInfoActivity info = follow(recipes, RecipesInfoActivity.class);
        String shown = screenText(info);
        assertTrue(shown, shown.contains("午餐：番茄牛肉饭、清炒西兰花、紫菜汤"));
        assertTrue(shown.contains("11:30") && shown.contains("12:10"));
        // The recipes are kept per day: the day beside has none yet; today is picked on its calendar.
        BabyRecipesActivity beside = start(BabyRecipesActivity.class, besideToday());
        waitFor("no recipes", () -> screenText(beside).contains("暂未制定食谱"));
        // Tapping today's cell in the calendar reloads the list for that date.
        tapDay(beside.getWindow().getDecorView(), LocalDate.now());
        waitFor("today's recipes", () -> screenText(beside).contains("早餐：小米南瓜粥、蒸鸡蛋"));
    }

    @Test
    public void theSchoolRoutineOfTheDay() throws Exception {
        loginAs("13800000001");
        SchoolEverydayActivity routine = start(SchoolEverydayActivity.class, today());
        waitFor("the routine", () -> screenText(routine).contains("入园晨检"));
        // The header shows today's date in yyyy-MM-dd form under the China locale.
        assertTrue(screenText(routine).contains(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())));
        assertTrue(screenText(row(routine, R.id.rv_data, 2)).contains("午睡"));
        SchoolEverydayActivity beside = start(SchoolEverydayActivity.class, besideToday());
        waitFor("no routine", () -> screenText(beside).contains("暂无学校日常安排"));
        tapDay(beside.getWindow().getDecorView(), LocalDate.now());
        waitFor("today's routine", () -> screenText(beside).contains("入园晨检"));
    }

    @Test
    public void aBabyOutsideSchoolHasNeitherRecipesNorRoutine() throws Exception {
        loginAs("13800000001");
        // Switching the saved baby to B1003 makes both screens load for a baby outside school.
        DataSharedPreferences.saveBabyCode("B1003");
        BabyRecipesActivity recipes = start(BabyRecipesActivity.class, today());
        waitFor("the empty recipes", () -> screenText(recipes).contains("暂未制定食谱"));
        SchoolEverydayActivity routine = start(SchoolEverydayActivity.class, today());
        waitFor("the empty routine", () -> screenText(routine).contains("暂无学校日常安排"));
    }

    @Test
    public void marksAVaccineDoneWithItsPhoto() throws Exception {
        loginAs("13800000001");
        VaccineActivity list = start(VaccineActivity.class);
        waitFor("the vaccines", () -> screenText(list).contains("卡介苗"));
        // Rows: 0月龄, 乙肝(1), 卡介苗, 1月龄, 乙肝(2)
        tapRow(list, R.id.pre_recycler_view, 3);
        // Row 3 is a month header, so tapping it starts nothing.
        assertNull(nextStarted(list));
        tapRow(list, R.id.pre_recycler_view, 4);
        VaccineDetailsActivity details = follow(list, VaccineDetailsActivity.class);
        assertTrue(screenText(details).contains("乙肝疫苗(第2剂)"));
        assertTrue(screenText(details).contains("未接种"));
        click(details, R.id.tv_ensure);
        // Confirming before choosing whether the dose was given only shows a prompt and writes
        // nothing, as the next line checks.
        assertEquals("请先选择是否接种", toast());
        assertNull(vaccination("B1001", 103));

        click(details, R.id.ll_layout);
        // Choosing 确定 in the dialog marks the dose as given, which is required before the save
        // goes through.
        pressInDialog("确定");
        galleryPictures(1);
        click(details, R.id.iv_upload);
        pickOneInGallery();
        click(details, R.id.tv_ensure);
        waitFor("the save", details::isFinishing);
        JsonObject done = vaccination("B1001", 103);
        String image = done.get("imge").getAsString();
        // The stored image URL ends in the uploaded file's name; a non-empty upload proves the
        // photo bytes reached the server.
        assertTrue(server.store().upload(image.substring(image.lastIndexOf('/') + 1)).length > 0);

        // Only RESULT_OK is needed to trigger the reload; no data comes back.
        Shadows.shadowOf(list).receiveResult(Shadows.shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor("the reload", () -> screenText(row(list, R.id.pre_recycler_view, 4)).contains("已接种"));
        // The next dose's row stays unmarked, so only the chosen vaccine changed.
        assertFalse(screenText(row(list, R.id.pre_recycler_view, 5)).contains("已接种"));
    }

    /**
     * Returns null when the baby has no stored row for that vaccine.
     */
    private JsonObject vaccination(String babyCode, long vaccineId) {
        for (JsonObject v : server.store().all("vaccinations", "babyCode", babyCode)) {
            if (v.get("vaccineId").getAsLong() == vaccineId) return v;
        }
        return null;
    }
}
