/*
 * Tests the album detail screen against the test server: a paid album's trial work plays while
 * others lock, a free album saves a play record on exit and resumes from it, and collect and share
 * report to the server. Play records are looked up by album id through playRecord. Time is
 * advanced on the main looper rather than waited for in real time.
 */
package com.dorrerio.kernel.parents.uis.album;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.homepage.AlbumDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Album detail and playback: the trial limit, where the user left off (work and position), collect and share. */
public class AlbumDetailsTest extends AlbumTestBase {

    /**
     * Returns the first play record stored for the album, or null if none is stored yet.
     */
    private JsonObject playRecord(long albumId) {
        return server.store().find("playRecords", "albumId", albumId);
    }

    @Test
    public void aPaidAlbumPlaysItsTrialAndLocksTheRest() throws Exception {
        loginAs("13800000001");
        AlbumDetailsActivity detail = openAlbum(203, "英语启蒙30讲").get();
        String shown = screenText(detail);
        // The header must show the author, the episode count and the trial mark.
        assertTrue(shown, shown.contains("作者：Lily老师") && shown.contains("更新至 3 集") && shown.contains("试看"));
        assertTrue(playing(detail, "Hello!"));
        assertFalse(locked(detail));
        tap(detail, "Colors");
        // Picking a later work of the paid album locks it, shows the pay prompt and does not play
        // it.
        assertTrue(locked(detail));
        assertEquals("当前视频需要付费观看", ((TextView) detail.findViewById(R.id.tv_bought_tip)).getText().toString());
        assertEquals("付费99.00元解锁全集", ((TextView) detail.findViewById(R.id.tv_bought)).getText().toString());
        assertFalse(playing(detail, "Colors"));
        // Leaving the trial work for a locked one keeps where the user was.
        waitFor("the play record", () -> playRecord(203) != null);
        assertEquals(2031, playRecord(203).get("workId").getAsLong());
    }

    @Test
    public void aFreeAlbumPlaysEveryWorkAndReopensWhereTheUserLeft() throws Exception {
        loginAs("13800000001");
        ActivityController<AlbumDetailsActivity> controller = openAlbum(201, "睡前故事精选");
        AlbumDetailsActivity detail = controller.get();
        assertTrue(playing(detail, "小熊过河"));
        tap(detail, "猜猜我有多爱你");
        assertTrue(playing(detail, "猜猜我有多爱你"));
        assertFalse(locked(detail));
        tap(detail, "播放");
        waitFor("the player playing", () -> ((AliyunVodPlayerView) detail.findViewById(R.id.ali_player_view)).isPlaying());
        // Advances the main looper clock by seven seconds so the player reaches 7 s of play.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        tap(detail, "猜猜我有多爱你");
        // Tapping the work already playing gives a toast instead of restarting it.
        assertEquals("正在播放", toast());
        detail.onBackPressed();
        // Back press and a full pause, stop and destroy lead to the play record being saved.
        controller.pause().stop().destroy();
        waitFor("the play record", () -> playRecord(201) != null);
        assertEquals(2013, playRecord(201).get("workId").getAsLong());
        // playTime is stored in milliseconds, so 7000 / 1000 = 7 matches the seconds played.
        assertEquals(7, playRecord(201).get("playTime").getAsLong() / 1000);
        AlbumDetailsActivity again = openAlbum(201, "睡前故事精选").get();
        waitFor("the resumed work", () -> playing(again, "猜猜我有多爱你"));
        // Reopening must pick the saved work and show the saved position as 00:07.
        waitFor("the resumed position", () -> screenText(again).contains("00:07"));
    }

    @Test
    public void collectTogglesAndShareEndsCancelledWithNothingReported() throws Exception {
        loginAs("13800000001");
        AlbumDetailsActivity detail = openAlbum(203, "英语启蒙30讲").get();
        View collect = detail.findViewById(R.id.iv_collect);
        click(collect);
        // Each tap on collect adds or removes one row in albumCollects, and the view's selected
        // state follows.
        waitFor("the collection", () -> server.store().table("albumCollects").size() == 1);
        waitFor("the collected mark", collect::isSelected);
        click(collect);
        waitFor("the collection removed", () -> server.store().table("albumCollects").isEmpty());
        waitFor("the mark removed", () -> !collect.isSelected());
        click(detail.findViewById(R.id.img_share));
        click(dialog().findViewById(R.id.share_wechat));
        waitFor("the share outcome", () -> "分享已取消".equals(toast()));
        // A cancelled share must leave nothing in the shares table.
        assertTrue(server.store().table("shares").isEmpty());
    }
}
