// Stand-in for Tencent IM (can't be had here): listener of new messages in the in-process message store.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /**
     * @return true to stop later listeners from getting these messages.
     */
    boolean onNewMessages(List<TIMMessage> msgs);
}
