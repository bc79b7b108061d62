// Stand-in for Tencent IM (can't be had here): one answer of a group lookup, with its result code.
package com.tencent.imsdk.ext.group;

public class TIMGroupDetailInfoResult extends TIMGroupDetailInfo {
    private final int resultCode;

    public TIMGroupDetailInfoResult(String groupName, String groupType, int resultCode) {
        super(groupName, groupType);
        this.resultCode = resultCode;
    }

    /**
     * 0 when the group was found.
     */
    public int getResultCode() {
        return resultCode;
    }
}
