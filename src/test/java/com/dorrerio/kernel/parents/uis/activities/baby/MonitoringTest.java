package com.dorrerio.kernel.parents.uis.activities.baby;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.user.MonitoringListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The parent picks the class's online camera and the player gets the stream from the server for Ezviz. */
public class MonitoringTest extends BabyJobTest {

    private MonitoringListActivity list() throws Exception {
        loginAs("13800000001");
        MonitoringListActivity list = start(MonitoringListActivity.class);
        waitFor("the cameras", () -> screenText(list).contains("户外操场"));
        return list;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void opensTheOnlineCamera() throws Exception {
        MonitoringListActivity list = list();
        assertTrue(screenText(row(list, R.id.pre_recycler_view, 0)).contains("监控状态：在线"));
        tapRow(list, R.id.pre_recycler_view, 0);
        ActivityController<MonitorPlayActivity> player = Robolectric.buildActivity(MonitorPlayActivity.class, nextStarted(list)).setup();
        MonitorPlayActivity play = player.get();
        // The server hands over the ezopen address and a token; the Ezviz cloud itself can't be reached here.
        waitFor("the player", () -> screenText(play).contains("无法连接萤石云，取流失败"));
        assertTrue(screenText(play).contains("小一班教室"));
        // 全屏 asks for landscape; the phone turns as asked and the player fills the screen without the title bar.
        tap(play.findViewById(R.id.tv_full));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());
        turn(player, "+land");
        assertFalse(play.findViewById(R.id.head_root).isShown());
        View video = play.findViewById(R.id.pfl_video);
        assertEquals(play.getWindow().getDecorView().getWidth(), video.getWidth());
        assertTrue(play.findViewById(R.id.ezui_Player).getHeight() <= play.getWindow().getDecorView().getHeight());
        // Back asks for portrait again and brings the title bar back.
        play.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.getRequestedOrientation());
        turn(player, "+port");
        assertTrue(play.findViewById(R.id.head_root).isShown());
        assertFalse(play.isFinishing());
    }

    /** The phone turns to the given orientation, as the system turns it for a screen asking for one. */
    private void turn(ActivityController<MonitorPlayActivity> player, String orientation) {
        RuntimeEnvironment.setQualifiers(orientation);
        player.configurationChange();
        idle();
    }

    @Test
    public void anOfflineCameraDoesNotOpen() throws Exception {
        MonitoringListActivity list = list();
        assertTrue(screenText(row(list, R.id.pre_recycler_view, 1)).contains("监控状态：不在线"));
        tapRow(list, R.id.pre_recycler_view, 1);
        assertEquals("当前教室不在线，无法查看监控", toast());
        assertNull(nextStarted(list));
    }
}
