// Stand-in for Tencent IM (can't be had here): the details of a group kept by the in-process group store.
package com.tencent.imsdk.ext.group;

public class TIMGroupDetailInfo {
    private final String groupName;
    private final String groupType;

    public TIMGroupDetailInfo(String groupName, String groupType) {
        this.groupName = groupName == null ? "" : groupName;
        this.groupType = groupType == null ? "" : groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * "Private", "Public", "ChatRoom", "AVChatRoom" or "BChatRoom"; "" when unknown.
     */
    public String getGroupType() {
        return groupType;
    }
}
