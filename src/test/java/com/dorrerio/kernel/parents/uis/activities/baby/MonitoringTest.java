package com.dorrerio.kernel.parents.uis.activities.baby;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.user.MonitoringListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** C18: the parent picks the class's online camera and the player gets the stream from the server for Ezviz. */
public class MonitoringTest extends BabyJobTest {

    private MonitoringListActivity list() throws Exception {
        loginAs("13800000001");
        MonitoringListActivity list = start(MonitoringListActivity.class);
        waitFor("the cameras", () -> screenText(list).contains("户外操场"));
        return list;
    }

    @Test
    public void opensTheOnlineCamera() throws Exception {
        MonitoringListActivity list = list();
        assertTrue(screenText(row(list, R.id.pre_recycler_view, 0)).contains("监控状态：在线"));
        tapRow(list, R.id.pre_recycler_view, 0);
        MonitorPlayActivity play = follow(list, MonitorPlayActivity.class);
        // The server hands over the ezopen address and a token; the Ezviz cloud itself can't be reached here.
        waitFor("the player", () -> screenText(play).contains("无法连接萤石云，取流失败"));
        assertTrue(screenText(play).contains("小一班教室"));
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
