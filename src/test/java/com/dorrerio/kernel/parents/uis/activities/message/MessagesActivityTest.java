/*
 * Drives the message centre against the test server and checks the read flag in the server store,
 * not only on screen. One test opens the list from the home badge, opens a targeted message and a
 * plain one, marks all as read, and then checks that the home badge drops. The other tests open a
 * message detail directly, and open the list with a pushed message, which jumps straight to that
 * message's target.
 */
package com.dorrerio.kernel.parents.uis.activities.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.SocialJobTestBase;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.MessageEntity;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.relatives.ApplyForActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.course.CourseDetailsActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The message centre from the home page's message button: list, open (read), all read, detail. */
public class MessagesActivityTest extends SocialJobTestBase {

    /**
     * Reads the server's own unRead flag for the message, so a read mark counts only once the
     * request has reached the server.
     */
    private boolean unread(long messageId) {
        return server.store().find("messages", "messageId", messageId).get("unRead").getAsBoolean();
    }

    @Test
    public void readOneThenAll() throws Exception {
        DataSharedPreferences.saveLong("first_launch_version_code", 1);
        loginAs("13800000001");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        // The home screen text starts with the message entry and an unread badge of 2.
        waitFor("the unread count", () -> screenText(main).startsWith("分类\n消息\n2\n"));
        tapAfterGuard(main.findViewById(R.id.rl_message));
        // Robolectric does not start the next activity, so the message list is built from the
        // intent the home screen fired.
        MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class, nextStarted(main)).setup().get();
        waitFor("the messages", () -> screenText(messages).contains("亲友团申请"));
        View allRead = messages.findViewById(R.id.pre_v_right);
        assertEquals(View.VISIBLE, allRead.getVisibility());
        RecyclerView list = messages.findViewById(R.id.pre_recycler_view);

        // A course reminder opens the course itself (id 31) and not the detail screen. Its read
        // mark is sent separately, so it is waited for.
        tapAfterGuard(row(list, "课程提醒"));
        Intent course = nextStarted(messages);
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(31, course.getLongExtra("value_1", 0));
        waitFor("the read mark", () -> !unread(502));

        // A message without a target opens the detail screen with its own id.
        tapAfterGuard(row(list, "欢迎使用"));
        Intent detail = nextStarted(messages);
        assertEquals(MessageDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(501, detail.getLongExtra("value_1", 0));

        tapAfterGuard(allRead);
        waitFor("all read", () -> allRead.getVisibility() == View.GONE);
        // Message 503 was never opened, so only the all-read action can have cleared it.
        assertFalse(unread(503));

        // Pausing and resuming the home screen makes it fetch the count again.
        home.pause().resume();
        waitFor("the count to go", () -> !screenText(main).startsWith("分类\n消息\n2\n"));
    }

    @Test
    public void theDetailShowsTitleAndPublisher() throws Exception {
        loginAs("13800000001");
        Bundle extras = new Bundle();
        extras.putLong("value_1", 503);
        MessageDetailsActivity detail = start(MessageDetailsActivity.class, extras);
        waitFor("the detail", () -> screenText(detail).contains("亲友团申请"));
        assertTrue(screenText(detail).contains("系统消息"));
        // Loading the detail is enough to mark the message as read.
        assertFalse(unread(503));
    }

    @Test
    public void aPushedMessageOpensItsTargetAndIsRead() throws Exception {
        loginAs("13800000001");
        // The stored message JSON is turned into the parcelable entity that a push would deliver.
        MessageEntity pushed = new Gson().fromJson(server.store().find("messages", "messageId", 503L), MessageEntity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("value_1", pushed);
        MessagesActivity messages = start(MessagesActivity.class, extras);
        // With a message in "value_1", the list opens that message's target at once. Here that is
        // the relatives application, with the baby code and the application id.
        Intent apply = nextStarted(messages);
        assertEquals(ApplyForActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("B1001", apply.getStringExtra("value_1"));
        assertEquals(801, apply.getLongExtra("value_2", 0));
        waitFor("the read mark", () -> !unread(503));
    }
}
