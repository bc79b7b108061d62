/*
 * Pairs a list of withdrawal records with a map from string keys to Long values. Both are set
 * together through the constructor.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;
import java.util.Map;

public class WhitdrawCovertEntiy {
    private List<WhitdrawInfoEntity> infoList;

    private  Map<String, Long> monthList;

    /**
     * Stores both references as given, without copying, so later changes to the caller's list or
     * map show through the getters.
     */
    public WhitdrawCovertEntiy(List<WhitdrawInfoEntity> infoList, Map<String, Long> monthList) {
        this.infoList = infoList;
        this.monthList = monthList;
    }

    public Map<String, Long> getMonthList() {
        return monthList;
    }

    public void setMonthList(Map<String, Long> monthList) {
        this.monthList = monthList;
    }

    public List<WhitdrawInfoEntity> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<WhitdrawInfoEntity> infoList) {
        this.infoList = infoList;
    }
}
