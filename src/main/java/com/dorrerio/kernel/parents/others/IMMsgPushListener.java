/*
 * Turns incoming IM messages into system notifications, unless the user is already looking at that
 * conversation. onNewMessages filters each message; for groups it first resolves the group type,
 * from a direct query or an async fetch, and drops chat-room kinds. showGroupNotify(message) then
 * drops the message when the current user's own member custom info is flagged. showNotify branches
 * by conversation type: group and one-to-one messages look up a display name for the sender and
 * end in showOfflineNotify, while friend tips from system messages go to showFriendNotify. Most
 * steps run inside IM SDK callbacks, so the notification is posted after onNewMessages has
 * returned.
 */
package com.dorrerio.kernel.parents.others;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.App;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.receiver.AudioPlayUtils;
import com.dorrerio.kernel.parents.receiver.TimOfflineReceiver;
import com.dorrerio.kernel.parents.uis.activities.dynamic.ChatActivity;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSNSSystemElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tencent.tim.code.custom.ClanTimOfflinePushNotification;

/**
 * Only onNewMessages is overridden; every other IMEventListener event keeps the base behaviour.
 */
public class IMMsgPushListener extends IMEventListener {

    /**
     * 判断是否是聊天室群组
     */
    private boolean isChatRoomGroup(String groupType) {
        // Exact, case-sensitive match on three chat-room type names; a null or any other type
        // returns false, so the group's messages are notified.
        return TextUtils.equals("ChatRoom", groupType)
                || TextUtils.equals("AVChatRoom", groupType)
                || TextUtils.equals("BChatRoom", groupType);
    }

    @Override
    public void onNewMessages(List<TIMMessage> msgs) {
        // Each message is handled on its own, so a batch can raise several notifications.
        for (final TIMMessage msg : msgs) {
            final TIMConversation conversation = msg.getConversation();
            if (conversation == null) {
                continue;
            }

            Activity curActivity = ActivityUtil.getCurActivity();
            boolean isForeground = false;
            // Only a ChatActivity whose class is the top activity of the most recent task, and
            // whose conversation has this peer, suppresses the message. Any other activity, or a
            // ChatActivity that is not on top, lets it through.
            if (curActivity instanceof ChatActivity && isForeground(curActivity)) {
                isForeground = ((ChatActivity) curActivity).beSameConversation(conversation.getPeer());
            }
            if (isForeground) {
                continue;
            }

            if (conversation.getType() == TIMConversationType.Group) {
                // 消息类型是群类型时才去做获取群组信息的操作
                TIMGroupDetailInfo groupDetailInfo = TIMGroupManager.getInstance()
                        .queryGroupInfo(conversation.getPeer());
                // A null result or an empty group type counts as unknown, and the async
                // getGroupInfo below is used instead.
                if (groupDetailInfo != null && !TextUtils.isEmpty(groupDetailInfo.getGroupType())) {
                    if (!isChatRoomGroup(groupDetailInfo.getGroupType())) {
                        showGroupNotify(msg);
                    }
                } else {
                    // 获取不到群组信息再次去拿一遍
                    List<String> groupIdList = new ArrayList<>();
                    groupIdList.add(conversation.getPeer());
                    // msg is final so this callback can still use it after the loop has moved on
                    // to later messages.
                    TIMGroupManager.getInstance().getGroupInfo(groupIdList, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
                        @Override
                        public void onError(int i, String s) {
                            Logger.e(String.format("openChatPage getGroupInfo error\ncode = %s info = %s", i, s));
                        }

                        @Override
                        public void onSuccess(List<TIMGroupDetailInfoResult> results) {
                            // Only one group id was requested, so only the first result is read;
                            // an empty list or null first entry is logged and no notification is
                            // shown.
                            if (CommonUtil.isEmpty(results) || null == results.get(0)) {
                                Logger.e("openChatPage getGroupInfo list null");
                                return;
                            }

                            TIMGroupDetailInfoResult result = results.get(0);
                            if (!isChatRoomGroup(result.getGroupType())) {
                                showGroupNotify(msg);
                            }
                        }
                    });
                }
            } else {
                // One-to-one, system and any other conversation types skip the group-type and
                // membership checks.
                showNotify(msg);
            }
        }
    }

    /**
     * Looks up only the current user's membership in the message's group. A custom value of
     * exactly "YES" under "distribut_custom" suppresses the notification, while a null map, a
     * missing key or any other value lets it through. A query error or an empty result is logged
     * and nothing is shown.
     */
    private void showGroupNotify(final TIMMessage message) {
        //查询自己在当前群中的分销标记，带标记时不提醒
        final UserEntity userEntity = AppContent.getInstance().getSelf();
        List<String> ids = new ArrayList<>();
        ids.add(userEntity.getImIdentifier());
        TIMGroupManager.getInstance().getGroupMembersInfo(message.getConversation().getPeer(), ids, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {
                Logger.e(String.format("onNewMessages getGroupMembersInfo error\ncode = %s info = %s", i, s));
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                if (CommonUtil.isEmpty(timGroupMemberInfos)) {
                    Logger.e("onNewMessages getGroupMembersInfo error\ncode = custom info = 没有查询到群信息");
                } else {
                    Map<String, byte[]> groupMemberInfoMap = timGroupMemberInfos.get(0).getCustomInfo();
                    byte[] userShareData = null == groupMemberInfoMap ? null : groupMemberInfoMap.get("distribut_custom");
                    boolean isUserShare = false;
                    if (null != userShareData) {
                        // Bytes are decoded as UTF-8 before the exact, case-sensitive comparison.
                        isUserShare = TextUtils.equals("YES", new String(userShareData, Charset.forName("UTF-8")));
                    }
                    if (!isUserShare) {
                        showNotify(message);
                    }
                }
            }
        });
    }

    private void showNotify(TIMMessage message) {
        TIMConversationType type = message.getConversation().getType();
        // Single-element list holding the sender id, reused as the id list for the group-member
        // and profile lookups.
        final List<String> invalididers = new ArrayList<String>();
        invalididers.add(message.getSender());
        if (type == TIMConversationType.Group) {
            showGroupNotify(message, invalididers);
        } else if (type == TIMConversationType.C2C) {
            showUserNotify(message, invalididers);
        } else {
            // 0 means not a friend tip. The three checks run in order and later ones overwrite
            // earlier ones, so if both the request-add and pendency lists are non-empty the type
            // ends up 3.
            int fUserType = 0;
            if (type == TIMConversationType.System) {//系统消息，可能是加好友
                // Only the first element is examined; a system message whose first element is not
                // an SNS tip falls through to the generic notification.
                TIMElem elem = message.getElement(0);
                if (elem.getType() == TIMElemType.SNSTips) {
                    TIMSNSSystemElem msg = (TIMSNSSystemElem) elem;
                    if (msg.getRequestAddFriendUserList().size() > 0) {//自己接受加好友的通知
                        fUserType = 1;
                    }
                    if (msg.getDelFriendAddPendencyList().size() > 0) {//自己拒绝加好友的通知
                        fUserType = 2;
                    }
                    if (msg.getFriendAddPendencyList().size() > 0) {//对方未决加好友的数量
                        fUserType = 3;
                    }
                }
            }
            if (fUserType > 0) {
                showFriendNotify(App.getInstance(), message, fUserType);
            } else {
                // Non-friend system messages and any other conversation type get the generic
                // notification with no sender name.
                showOfflineNotify(message, null);
            }
        }
    }

    private void showFriendNotify(Context context, TIMMessage msg, int friendType) {
        // Messages sent by the current user never raise a friend notification.
        if (TextUtils.equals(msg.getSender(), AppContent.getInstance().getSelfIdentifier())) {//如果是自己的消息不提醒
            return;
        }
        // Profile lookup only picks the display name. The nickname is used, or the identifier when
        // the nickname is empty, and on error the raw sender id is used, so the notification is
        // always attempted.
        msg.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int i, String s) {
                showFriendNotify(context, msg, friendType, msg.getSender());
            }

            @Override
            public void onSuccess(TIMUserProfile timUserProfile) {
                String name = TextUtils.isEmpty(timUserProfile.getNickName()) ? timUserProfile.getIdentifier() : timUserProfile.getNickName();
                showFriendNotify(context, msg, friendType, name);
            }
        });
    }

    private void showFriendNotify(Context context, TIMMessage msg, int friendType, String name) {
        NotificationManager manager = (NotificationManager)
                context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // When the notification service is unavailable the method does nothing, and no sound is
        // played.
        if (manager != null) {
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O a builder needs a channel. Creating it on every call is harmless,
                // because an existing channel with the same id is kept.
                builder = new Notification.Builder(context, "FakeNotify");
                NotificationChannel channel = new NotificationChannel("FakeNotify", "FakeNotifyChannel", NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(channel);
            } else {
                builder = new Notification.Builder(context);
            }
            builder.setTicker("收到一条新消息");
            builder.setContentTitle(name);
            String content = "";
            // Any friendType other than 1, 2 or 3 leaves the body text empty while the title still
            // shows the name.
            switch (friendType) {
                case 1:
                    content = String.format("%s通过了你的好友请求", name);
                    break;
                case 2:
                    content = String.format("%s拒绝了你的好友请求", name);
                    break;
                case 3:
                    content = String.format("%s请求加您为好友", name);
                    break;
            }
            builder.setContentText(content);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_ALL);

            Intent resultIntent = new Intent();
            resultIntent.setClass(context, TimOfflineReceiver.class);
            // Tapping sends a broadcast to TimOfflineReceiver with an action built from the
            // process name, carrying the sender id and friend type so the receiver can act on
            // them.
            resultIntent.setAction(String.format("%s.TimOfflineReceiver.message", AFUtil.getAppProcessName(context)));
            resultIntent.putExtra("friend", msg.getSender());
            resultIntent.putExtra("friendType", friendType);
            // The request code comes from uptime cast to int, so each notification's PendingIntent
            // stays separate and FLAG_UPDATE_CURRENT does not overwrite the extras of a different
            // one.
            PendingIntent resultPendingIntent = PendingIntent.getBroadcast(context, (int) SystemClock.uptimeMillis(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(resultPendingIntent);

            // Fixed id 520 with a null tag, so a new friend notification replaces the previous one
            // instead of stacking.
            manager.notify(null, 520, builder.build());
            AudioPlayUtils.getInstance().startAssets(context, "notify_sound.mp3");
        }
    }

    /**
     * Looks up the sender's profile and passes its nickname as the sender name. An error, an empty
     * list or a null first profile passes null instead, and the nickname itself may be empty.
     */
    private void showUserNotify(final TIMMessage msg, List<String> invalididers) {
        TIMFriendshipManager.getInstance().getUsersProfile(invalididers, false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                showOfflineNotify(msg, null);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                if (CommonUtil.isEmpty(timUserProfiles) || null == timUserProfiles.get(0)) {
                    showOfflineNotify(msg, null);
                } else {
                    showOfflineNotify(msg, timUserProfiles.get(0).getNickName());
                }
            }
        });
    }

    /**
     * Prefers the sender's name card in this group. An empty card or an empty result falls back to
     * the profile nickname through showUserNotify, while an error goes straight to a notification
     * with no name.
     */
    private void showGroupNotify(final TIMMessage msg, final List<String> invalididers) {
        TIMGroupManager.getInstance().getGroupMembersInfo(msg.getConversation().getPeer(), invalididers, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {
                showOfflineNotify(msg, null);
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                if (CommonUtil.isEmpty(timGroupMemberInfos) || null == timGroupMemberInfos.get(0) ||
                        TextUtils.isEmpty(timGroupMemberInfos.get(0).getNameCard())) {
                    showUserNotify(msg, invalididers);
                } else {
                    showOfflineNotify(msg, timGroupMemberInfos.get(0).getNameCard());
                }
            }
        });
    }

    /**
     * Builds the notification from the message and optional sender name. It is posted only when it
     * reports valid and has a non-empty title and content; otherwise the message is dropped
     * silently.
     */
    private void showOfflineNotify(final TIMMessage msg, String sender) {
        ClanTimOfflinePushNotification notification = new ClanTimOfflinePushNotification(App.getInstance(), msg, sender);
        if (notification.isValid()) {
            if (!TextUtils.isEmpty(notification.getTitle()) && !TextUtils.isEmpty(notification.getContent())) {
                notification.doNotify(App.getInstance(), R.mipmap.ic_launcher);
            }
        }
    }

    /**
     * 判断Activity是否Foreground
     */
    public boolean isForeground(Activity activity) {
        return isForeground(activity, activity.getClass().getName());
    }

    /**
     * 判断Activity是否Foreground
     *
     * @param className 类名
     */
    private boolean isForeground(Activity context, String className) {
        // A null activity or empty class name is never treated as foreground.
        if (null == context || TextUtils.isEmpty(className)) return false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (null == am) return false;

        @SuppressWarnings("deprecation")
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (null != cpn) {
                if (TextUtils.equals(className, cpn.getClassName())) {
                    return true;
                }
            }
        }

        return false;
    }
}
