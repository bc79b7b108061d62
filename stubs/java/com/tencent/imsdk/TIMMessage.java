// Stand-in for Tencent IM (can't be had here): a message of the in-process message store.
package com.tencent.imsdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    // Set when the message enters the store (sent or received).
    TIMConversationType convType;
    String sender;
    // C2C: the receiving user; Group: the group id; System: the receiving user.
    String target;
    long timestamp;
    long seq;

    public TIMMessage() {
    }

    /**
     * @return 0 when added, 1 for a null element.
     */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public String getSender() {
        return sender;
    }

    /**
     * True when the logged-in user sent it.
     */
    public boolean isSelf() {
        return sender != null && TextUtils.equals(sender, TIMManager.getInstance().getLoginUser());
    }

    /**
     * Seconds since the epoch at which the message entered the store.
     */
    public long timestamp() {
        return timestamp;
    }

    /**
     * The conversation as the logged-in user sees it; null before the message was sent or received.
     */
    public TIMConversation getConversation() {
        if (convType == null) {
            return null;
        }
        switch (convType) {
            case C2C:
                return new TIMConversation(TIMConversationType.C2C, isSelf() ? target : sender);
            case Group:
                return new TIMConversation(TIMConversationType.Group, target);
            default:
                return new TIMConversation(TIMConversationType.System, "");
        }
    }

    public void getSenderProfile(TIMValueCallBack<TIMUserProfile> callBack) {
        TIMManager manager = TIMManager.getInstance();
        TIMUserProfile profile = manager.findProfile(sender);
        if (profile == null) {
            manager.postError(callBack, TIMManager.ERR_INVALID_PARAMETERS, "no profile for sender " + sender);
        } else {
            manager.postValue(callBack, profile);
        }
    }
}
