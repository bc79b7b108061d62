// Stand-in for Tencent IM (can't be had here): one answer of a group lookup, with its result code.
package com.tencent.imsdk.ext.group;

public class TIMGroupDetailInfoResult extends TIMGroupDetailInfo {
    private final int resultCode;
    private final String resultInfo;

    public TIMGroupDetailInfoResult(String groupId, String groupName, String groupType, int resultCode, String resultInfo) {
        super(groupId, groupName, groupType);
        this.resultCode = resultCode;
        this.resultInfo = resultInfo == null ? "" : resultInfo;
    }

    /**
     * 0 when the group was found.
     */
    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}
