// Stand-in for the local IM helper module tencent.tim.code (can't be had here): turns a received IM message into an Android notification.
package tencent.tim.code.custom;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

/**
 * Tapping the notification sends the broadcast "&lt;process name&gt;.TimOfflineReceiver.message" to the
 * app's package with the extras "chatId" (conversation peer), "chatType" (TIMConversationType name)
 * and "chatName" (the title).
 */
public class ClanTimOfflinePushNotification {
    private static final String CHANNEL_ID = "TimMessage";
    private static final String CHANNEL_NAME = "聊天消息";

    private final TIMMessage message;
    private final TIMConversation conversation;
    private final String title;
    private final String content;

    public ClanTimOfflinePushNotification(Context context, TIMMessage message, String senderName) {
        this.message = message;
        this.conversation = message == null ? null : message.getConversation();
        if (conversation == null) {
            title = null;
            content = null;
            return;
        }
        String name = TextUtils.isEmpty(senderName) ? message.getSender() : senderName;
        String text = text(message);
        if (conversation.getType() == TIMConversationType.Group) {
            TIMGroupDetailInfo info = TIMGroupManager.getInstance().queryGroupInfo(conversation.getPeer());
            title = info != null && !TextUtils.isEmpty(info.getGroupName()) ? info.getGroupName() : conversation.getPeer();
            content = TextUtils.isEmpty(text) ? text : name + "：" + text;
        } else if (conversation.getType() == TIMConversationType.C2C) {
            title = name;
            content = text;
        } else {
            title = "系统消息";
            content = text;
        }
    }

    private static String text(TIMMessage message) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem instanceof TIMTextElem) {
                sb.append(((TIMTextElem) elem).getText());
            } else if (elem != null) {
                sb.append('[').append(elem.getType().name()).append(']');
            }
        }
        return sb.toString();
    }

    /**
     * A message someone else sent into a conversation of the logged-in user.
     */
    public boolean isValid() {
        return conversation != null && !message.isSelf() && message.getElementCount() > 0;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void doNotify(Context context, int smallIconRes) {
        NotificationManager manager = (NotificationManager) context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = new Intent(String.format("%s.TimOfflineReceiver.message", context.getApplicationInfo().processName));
        intent.setPackage(context.getPackageName());
        intent.putExtra("chatId", conversation.getPeer());
        intent.putExtra("chatType", conversation.getType().name());
        intent.putExtra("chatName", title);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) SystemClock.uptimeMillis(), intent, flags);
        builder.setContentTitle(title)
                .setContentText(content)
                .setTicker(content)
                .setSmallIcon(smallIconRes)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent);
        // One notification per conversation; a newer message replaces the older one.
        manager.notify(conversation.getType().name() + ":" + conversation.getPeer(), 0, builder.build());
    }
}
