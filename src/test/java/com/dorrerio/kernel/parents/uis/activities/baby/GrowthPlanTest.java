/*
 * Tests the growth-plan flow on a tall screen. The plan list for a given day opens a plan's
 * details, which start the watch-point record screen for a result. The test checks the form's
 * refusals in order and the observation it stores with uploaded pictures. It also checks the
 * reload after a RESULT_OK and that a plan is recorded per day. A second test shows that a baby
 * past its trial gets neither plans nor details.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.uis.activities.baby.growth.BabyGrowthDetailsActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.growth.BabyNewGrowthActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.growth.GrowthPublishWatchActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.DayOfWeek;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Within the trial the parent opens a plan of the day and records its watch points with pictures. */
@Config(qualifiers = "h2000dp")
public class GrowthPlanTest extends BabyJobTest {

    /**
     * Passes the day in epoch milliseconds as value_1. The list shows that day's plans.
     */
    private BabyNewGrowthActivity plans(long day) {
        Bundle extras = new Bundle();
        extras.putLong("value_1", day);
        return start(BabyNewGrowthActivity.class, extras);
    }

    @Test
    public void recordsTheWatchPointsOfAPlan() throws Exception {
        // B1002, the guest's baby, was added three days ago: within the trial. Yesterday's plans have all begun.
        loginAs("13800000003");
        // Yesterday is taken as exactly 24 hours before now, in milliseconds.
        BabyNewGrowthActivity plans = plans(System.currentTimeMillis() - 24 * 3600 * 1000L);
        waitFor("the plans", () -> screenText(plans).contains("晨间唤醒：抚触操与亲子对话"));
        clickText(plans, "晨间唤醒：抚触操与亲子对话");
        BabyGrowthDetailsActivity details = follow(plans, BabyGrowthDetailsActivity.class);
        waitFor("the plan", () -> screenText(details).contains("参与程度"));
        assertTrue(screenText(details).contains("晨间唤醒"));
        assertTrue(screenText(details).contains("记录观测点"));

        click(details, R.id.tv_record);
        GrowthPublishWatchActivity record = follow(details, GrowthPublishWatchActivity.class);
        waitFor("the watch points", () -> screenText(record).contains("不愿参与"));
        // With nothing filled in, the missing pictures are reported first. Once pictures are
        // picked, the unanswered watch points are reported next.
        click(record, R.id.tv_ensure);
        assertEquals("请选择图片", toast());
        galleryPictures(2);
        // Tapping the first cell of the picture grid opens the gallery dialog, where two pictures
        // are ticked and confirmed.
        tapRow(record, R.id.rv_data, 0);
        pickInGallery(2);
        click(record, R.id.tv_ensure);
        assertEquals("请对所有观测点作出选择", toast());
        // One option is chosen for each of the two watch points, which the stored observation
        // later lists as 1701 and 1702.
        clickText(record, "愉快");
        clickText(record, "需要引导");
        type(record, R.id.et_content, "今天很配合");
        click(record, R.id.tv_ensure);
        waitFor("the record", record::isFinishing);
        assertEquals("提交成功", toast());

        JsonObject seen = server.store().all("observations", "babyCode", "B1002").get(0);
        assertEquals(1601L, seen.get("growthPlanId").getAsLong());
        // Comparing the JSON text checks both the ids and their order.
        assertEquals("[1701,1702]", seen.get("watchpointIds").toString());
        String content = seen.get("content").getAsString();
        // Each watch point becomes a 【项目】/【表现】 pair in the content, followed by the typed comment
        // under 【评语】.
        assertTrue(content, content.contains("【项目】情绪状态\n【表现】愉快") && content.contains("【表现】需要引导") && content.contains("【评语】今天很配合"));
        assertEquals(2, seen.getAsJsonArray("images").size());
        String image = seen.getAsJsonArray("images").get(1).getAsString();
        // The last path segment of the image URL names the upload in the store, and a non-empty
        // body shows the picture was really sent.
        assertTrue(server.store().upload(image.substring(image.lastIndexOf('/') + 1)).length > 0);

        // Hands RESULT_OK back to the details screen for the intent it started for a result, as
        // the record screen would on finishing. That triggers the reload checked next.
        Shadows.shadowOf(details).receiveResult(Shadows.shadowOf(details).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor("the reload", () -> screenText(details).contains("已记录"));

        // The same plan on the day beside yesterday in the shown week (or month) is not recorded.
        LocalDate yesterday = LocalDate.now().minusDays(1);
        View calendar = plans.getWindow().getDecorView();
        // The neighbour must stay in the shown range. In week view yesterday minus one day is used
        // unless yesterday is Sunday; in month view it is used unless yesterday is the 1st.
        // Otherwise the next day is used, for example a Sunday yesterday in week view taps the
        // Monday after.
        boolean before = weekShown(calendar) ? yesterday.getDayOfWeek() != DayOfWeek.SUNDAY : yesterday.getDayOfMonth() > 1;
        tapDay(calendar, before ? yesterday.minusDays(1) : yesterday.plusDays(1));
        clickText(plans, "晨间唤醒：抚触操与亲子对话");
        BabyGrowthDetailsActivity other = follow(plans, BabyGrowthDetailsActivity.class);
        waitFor("the other day's plan", () -> screenText(other).contains("参与程度"));
        // The plan recorded for yesterday still offers recording on the neighbouring day.
        assertTrue(screenText(other).contains("记录观测点"));
    }

    @Test
    public void pastTheTrialWithoutVipThePlansStayClosed() throws Exception {
        loginAs("13800000001");
        // The account's saved baby becomes B1003, which is past its trial without membership.
        DataSharedPreferences.saveBabyCode("B1003");
        BabyNewGrowthActivity plans = plans(System.currentTimeMillis());
        waitFor("the page", () -> screenText(plans).contains("朵朵"));
        // A short settle follows the name appearing, so a late plan list would still be caught.
        settle(500);
        assertFalse(screenText(plans).contains("晨间唤醒：抚触操与亲子对话"));
        // Nor does the server hand out a plan's details.
        Bundle extras = new Bundle();
        // Plan 1601 is opened directly by id, without going through the closed list.
        extras.putLong("value_1", 1601);
        BabyGrowthDetailsActivity details = start(BabyGrowthDetailsActivity.class, extras);
        waitFor("the refusal", () -> "开通会员后可查看成长方案".equals(toast()));
        assertFalse(screenText(details).contains("晨间唤醒"));
    }
}
