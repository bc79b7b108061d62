package com.dorrerio.kernel.parents.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.ChatInfoPushCache;
import com.dorrerio.kernel.parents.uis.activities.LoadingActivity;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.activities.dynamic.ApplyListActivity;

/**
 * Receives taps on the IM friend notifications (action "&lt;process&gt;.TimOfflineReceiver.message",
 * extras "friend" = the other user's IM id, "friendType" = 1 request accepted, 2 refused,
 * 3 new request) and on the IM chat notifications (extras "chatId", "chatType", "chatName"), and
 * opens the matching page.
 */
public class TimOfflineReceiver extends BroadcastReceiver {

    private static final int FRIEND_ACCEPTED = 1;
    private static final int FRIEND_REQUEST = 3;

    /**
     * Not logged in: the app starts from its launch screen. Logged in: the main screen comes to
     * front; a new request then opens the contact request list, an accepted request opens the
     * chat with the new friend (through MainActivity's "chatInfo" extra), a refusal shows only
     * the main screen; a chat message opens its chat the same way.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null || !intent.getAction().endsWith(".TimOfflineReceiver.message")) {
            return;
        }
        if (TextUtils.isEmpty(DataSharedPreferences.getToken())) {
            Intent launch = new Intent(context, LoadingActivity.class);
            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(launch);
            return;
        }
        String friend = intent.getStringExtra("friend");
        int friendType = intent.getIntExtra("friendType", 0);

        Intent main = new Intent(context, MainActivity.class);
        main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A chat message notification (ClanTimOfflinePushNotification) names its conversation;
        // the main screen then opens that chat.
        String chatId = intent.getStringExtra("chatId");
        if (!TextUtils.isEmpty(chatId)) {
            ChatInfoPushCache chatInfo = new ChatInfoPushCache();
            chatInfo.setTargetId(chatId);
            chatInfo.setTargetName(intent.getStringExtra("chatName"));
            chatInfo.setBeGroup("Group".equals(intent.getStringExtra("chatType")));
            chatInfo.setLoginUser(AppContent.getInstance().getSelfIdentifier());
            main.putExtra("chatInfo", chatInfo);
        } else if (friendType == FRIEND_ACCEPTED && !TextUtils.isEmpty(friend)) {
            ChatInfoPushCache chatInfo = new ChatInfoPushCache();
            chatInfo.setTargetId(friend);
            chatInfo.setTargetName(friend);
            chatInfo.setBeGroup(false);
            chatInfo.setLoginUser(AppContent.getInstance().getSelfIdentifier());
            main.putExtra("chatInfo", chatInfo);
        }
        if (friendType == FRIEND_REQUEST) {
            Intent apply = new Intent(context, ApplyListActivity.class);
            context.startActivities(new Intent[]{main, apply});
        } else {
            context.startActivity(main);
        }
    }
}
