package com.dorrerio.kernel.parents.uis.activities.dynamic;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.utils.JumpUtils;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.io.Serializable;

/**
 * IM chat with a teacher (C2C) or a group. "value_1" carries the ChatInfo (put with
 * putSerializable by JumpUtils); the title is its chat name. Leaving the page quits a chat-room
 * group again (JumpUtils.closeChatPage).
 */
public class ChatActivity extends BaseSwipeBackActivity {

    /**
     * Assigned by ChatActivity_ViewBinding.
     */
    ChatLayout chatLayout;

    private ChatInfo chatInfo;

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat;
    }

    @Override
    protected String getTitleText() {
        // Read here so initViews and beSameConversation can rely on it.
        Serializable extra = getIntent().getSerializableExtra("value_1");
        chatInfo = extra instanceof ChatInfo ? (ChatInfo) extra : null;
        return chatInfo == null ? "" : chatInfo.getChatName();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (chatInfo == null || TextUtils.isEmpty(chatInfo.getId())) {
            showToast("会话不存在");
            finish();
            return;
        }
        chatLayout.setChatInfo(chatInfo);
    }

    /**
     * True when this page shows the conversation with the given peer id; IMMsgPushListener then
     * shows no notification for its messages.
     */
    public boolean beSameConversation(String peer) {
        return chatInfo != null && !TextUtils.isEmpty(peer) && TextUtils.equals(chatInfo.getId(), peer);
    }

    @Override
    protected void onDestroy() {
        if (chatLayout != null) {
            chatLayout.exitChat();
        }
        if (chatInfo != null) {
            JumpUtils.getInstance().closeChatPage(chatInfo);
        }
        super.onDestroy();
    }
}
