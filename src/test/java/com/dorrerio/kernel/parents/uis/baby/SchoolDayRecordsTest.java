/*
 * Opens four screens of a school baby's day straight with a value_1 extra. Notices and moments
 * take a time, the festival takes an id, and achievements take a name string. Each test waits for
 * a known text from the reply, then checks more shown text, a stored read mark, the web view's
 * loaded data, a badge dialog, or the video player.
 */
package com.dorrerio.kernel.parents.uis.baby;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.baby.AchivementActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.BabyNoticeActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.FestivalDetailsActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.WonderfulMomentActivity;

import org.junit.Test;

import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The day's notices, a festival, the achievements and the wonderful moments of a school baby. */
public class SchoolDayRecordsTest extends BabyJobTest {

    /**
     * 24 × 3600 × 1000 = 86,400,000 ms in a day.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void theDaysNoticesAreShownAndMarkedRead() throws Exception {
        loginAs("13800000001");
        BabyNoticeActivity notices = start(BabyNoticeActivity.class, value(System.currentTimeMillis()));
        waitFor("the notice", () -> screenText(notices).contains("春游通知"));
        assertTrue(screenText(notices).contains("请为宝宝准备水杯和帽子"));
        // 体检通知 must not be among the notices shown for the time passed in value_1.
        assertFalse(screenText(notices).contains("体检通知"));
        // Showing the list must store a read row for notice 71 by user 1.
        assertNotNull(server.store().where("noticeReads", r -> r.get("noticeId").getAsLong() == 71 && r.get("userId").getAsLong() == 1)
                .stream().findFirst().orElse(null));
        // Five days ahead has no notice, so the empty tip must appear.
        BabyNoticeActivity none = start(BabyNoticeActivity.class, value(System.currentTimeMillis() + 5 * DAY));
        waitFor("the empty tip", () -> screenText(none).contains("暂无通知信息"));
    }

    @Test
    public void aFestivalShowsItsTitleAndStory() throws Exception {
        loginAs("13800000001");
        FestivalDetailsActivity festival = start(FestivalDetailsActivity.class, value(51));
        waitFor("the festival", () -> screenText(festival).contains("亲子运动会"));
        WebView story = visible(festival.getWindow().getDecorView(), WebView.class);
        // The story is given to the web view as data with a base URL, so the shadow's last loaded
        // data is searched.
        assertTrue(shadowOf(story).getLastLoadDataWithBaseURL().data.contains("全园亲子运动会"));
    }

    @Test
    public void achievementsShowTheCountTheRankAndEachBadge() throws Exception {
        loginAs("13800000001");
        Bundle name = new Bundle();
        name.putString("value_1", "乐乐");
        AchivementActivity achievements = start(AchivementActivity.class, name);
        waitFor("the badges", () -> screenText(achievements).contains("礼貌宝宝"));
        String shown = screenText(achievements);
        assertTrue(shown, shown.contains("乐乐") && shown.contains("2") && shown.contains("超过100%的小朋友"));
        tap(achievements, "阅读小达人");
        assertTrue(dialogText(), dialogText().contains("阅读小达人") && dialogText().contains("获得"));
    }

    @Test
    public void momentsShowTheTeachersPostsAndPlayAVideo() throws Exception {
        loginAs("13800000001");
        WonderfulMomentActivity today = start(WonderfulMomentActivity.class, value(System.currentTimeMillis()));
        waitFor("the moment", () -> screenText(today).contains("户外玩滑梯"));
        assertTrue(screenText(today).contains("张老师"));
        // Yesterday's moment carries the video, so a second screen is opened one DAY back.
        WonderfulMomentActivity yesterday = start(WonderfulMomentActivity.class, value(System.currentTimeMillis() - DAY));
        waitFor("the moment", () -> screenText(yesterday).contains("打节拍"));
        RecyclerView media = yesterday.findViewById(R.id.rv_images);
        View video = media.getChildAt(0);
        while (!video.isClickable() && video instanceof android.view.ViewGroup) video = ((android.view.ViewGroup) video).getChildAt(0);
        click(video);
        Jzvd player = visible(yesterday.getWindow().getDecorView(), Jzvd.class);
        assertNotNull("a full-screen player", player);
        // The full-screen player must be set up with that moment's video address.
        assertTrue(player.jzDataSource.getCurrentUrl().toString().contains("82-1.mp4"));
    }

    /**
     * Builds the long value_1 extra that the notice, festival and moment screens read.
     */
    private static Bundle value(long value) {
        Bundle extras = new Bundle();
        extras.putLong("value_1", value);
        return extras;
    }
}
