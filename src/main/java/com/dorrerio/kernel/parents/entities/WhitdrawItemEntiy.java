/*
 * Groups a list of withdrawal records with a list of monthly entries of the nested
 * RebateEntity.MonthListBean type. Both lists are reached only through getters and setters.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

public class WhitdrawItemEntiy {
    private List<WhitdrawInfoEntity> infoList;

    /**
     * The element type is nested inside RebateEntity, so changes to that nested class affect this
     * list.
     */
    private List<RebateEntity.MonthListBean> monthList;

    public List<RebateEntity.MonthListBean> getMonthList() {
        return monthList;
    }

    public void setMonthList(List<RebateEntity.MonthListBean> monthList) {
        this.monthList = monthList;
    }

    public List<WhitdrawInfoEntity> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<WhitdrawInfoEntity> infoList) {
        this.infoList = infoList;
    }
}
