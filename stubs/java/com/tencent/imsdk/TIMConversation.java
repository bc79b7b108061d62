// Stand-in for Tencent IM (can't be had here): a conversation of the logged-in user in the in-process message store.
package com.tencent.imsdk;

import android.text.TextUtils;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer == null ? "" : peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /**
     * Stores the message as sent by the logged-in user and hands it to the message listeners.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager.getInstance().send(this, msg, callBack);
    }

    /**
     * Up to count messages older than lastMsg (null: from the newest), newest first.
     */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<java.util.List<TIMMessage>> callBack) {
        TIMManager.getInstance().history(this, count, lastMsg, callBack);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TIMConversation)) {
            return false;
        }
        TIMConversation other = (TIMConversation) o;
        return type == other.type && TextUtils.equals(peer, other.peer);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + peer.hashCode();
    }
}
