// Stand-in for Tencent IM (can't be had here): a friendship system notice (who accepted, refused or asked).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMSNSSystemElem extends TIMElem {
    private final List<String> requestAddFriendUserList;
    private final List<String> delFriendAddPendencyList;
    private final List<String> friendAddPendencyList;

    /**
     * @param accepted   users who accepted this user's friend request
     * @param refused    users whose pending request of this user was removed
     * @param pending    users asking to become this user's friend
     */
    public TIMSNSSystemElem(List<String> accepted, List<String> refused, List<String> pending) {
        requestAddFriendUserList = accepted == null ? new ArrayList<String>() : new ArrayList<>(accepted);
        delFriendAddPendencyList = refused == null ? new ArrayList<String>() : new ArrayList<>(refused);
        friendAddPendencyList = pending == null ? new ArrayList<String>() : new ArrayList<>(pending);
    }

    public List<String> getRequestAddFriendUserList() {
        return requestAddFriendUserList;
    }

    public List<String> getDelFriendAddPendencyList() {
        return delFriendAddPendencyList;
    }

    public List<String> getFriendAddPendencyList() {
        return friendAddPendencyList;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.SNSTips;
    }
}
