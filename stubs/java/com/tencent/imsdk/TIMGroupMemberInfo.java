// Stand-in for Tencent IM (can't be had here): a member of a group in the in-process store.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

public class TIMGroupMemberInfo {
    private final String nameCard = "";
    private final Map<String, byte[]> customInfo = new HashMap<>();

    TIMGroupMemberInfo() {
    }

    public String getNameCard() {
        return nameCard;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
