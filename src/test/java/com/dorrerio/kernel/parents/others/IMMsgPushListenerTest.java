/*
 * Checks that an incoming IM text message raises a system notification, and that none is raised
 * for the chat already on screen. Each test first logs in both through the backend (via loginAs)
 * and into the IM kit, then feeds a message to the IM SDK's receive and reads what the
 * NotificationManager shadow has posted. The first test follows the notification's content intent
 * through a reopened MainActivity to ChatActivity. The second makes a ChatActivity for one sender
 * the top task, so only the other sender's message may produce a notification.
 */
package com.dorrerio.kernel.parents.others;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dorrerio.kernel.parents.SocialJobTestBase;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.LoginResultEntity;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.activities.dynamic.ChatActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A new IM message raises a system notification (unless its chat is on screen); tapping it opens the chat. */
public class IMMsgPushListenerTest extends SocialJobTestBase {

    /**
     * Saves a launch version code so the screens skip the first-launch guide, grants storage
     * permissions up front, then does the app's login and the IM login; idle lets the IM login's
     * posted work run before a message arrives.
     */
    private void logIn() throws Exception {
        DataSharedPreferences.saveLong("first_launch_version_code", 1);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginResultEntity login = loginAs("13800000001");
        TUIKit.login(login.getUser().getImIdentifier(), login.getUser().getImUserSig(), null);
        idle();
    }

    /**
     * Hands the IM SDK a one-to-one text message from sender with a null conversation argument, so
     * it reaches the app's listeners as a newly arrived message.
     */
    private static void receive(String sender, String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMManager.getInstance().receive(TIMConversationType.C2C, null, sender, elem);
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(manager).getAllNotifications();
    }

    /**
     * Polls for 10 s of real time, without sleeping, for a posted notification whose text equals
     * text exactly; String.valueOf turns a missing text into "null" rather than throwing.
     */
    private static Notification waitForNotification(String text) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            for (Notification n : notifications()) {
                if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) return n;
            }
        }
        throw new AssertionError("no notification " + text);
    }

    @Test
    public void aMessageNotifiesAndItsNotificationOpensTheChat() throws Exception {
        logIn();
        start(MainActivity.class);
        receive("teacher_21", "明天记得带水杯");
        Notification notification = waitForNotification("明天记得带水杯");
        assertEquals("teacher_21", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));

        // The notification opens MainActivity on the application context, and MainActivity then
        // starts the chat itself, so both hops are checked.
        notification.contentIntent.send();
        idle();
        Intent main = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent chatIntent = nextStarted(reopened);
        assertEquals(ChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        waitFor("the message in the chat", () -> screenText(chat).contains("明天记得带水杯"));
    }

    @Test
    public void noNotificationForTheChatOnScreen() throws Exception {
        logIn();
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId("teacher_22");
        info.setChatName("陈老师");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("value_1", info);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        // Making ChatActivity the top of the only running task is what lets the listener see that
        // this chat is on screen.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(chat, ChatActivity.class);
        Shadows.shadowOf((ActivityManager) chat.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));

        receive("teacher_22", "乐乐今天午睡很好");
        waitFor("the message in the chat", () -> screenText(chat).contains("陈老师") && screenText(chat).contains("乐乐今天午睡很好"));
        // A second sender's message must still notify, so the loop below doesn't pass merely
        // because no notification was ever posted.
        receive("teacher_21", "下午有户外活动");
        waitForNotification("下午有户外活动");
        for (Notification n : notifications()) {
            assertFalse("乐乐今天午睡很好".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))));
        }
    }
}
