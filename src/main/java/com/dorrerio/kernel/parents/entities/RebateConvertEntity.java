/*
 * Pairs a map from string keys to Long values with a list of RebateEntity.InfoListBean items; the
 * constructor stores both references as passed. Map values are boxed Longs, so looking up a
 * missing key yields null, not 0.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.HashMap;
import java.util.List;

public class RebateConvertEntity {
    private HashMap<String, Long> monthList;
    private List<RebateEntity.InfoListBean> infoList;

    public RebateConvertEntity(HashMap<String, Long> monthList, List<RebateEntity.InfoListBean> infoList) {
        this.monthList = monthList;
        this.infoList = infoList;
    }

    public HashMap<String, Long> getMonthList() {
        return monthList;
    }

    public void setMonthList(HashMap<String, Long> monthList) {
        this.monthList = monthList;
    }

    public List<RebateEntity.InfoListBean> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<RebateEntity.InfoListBean> infoList) {
        this.infoList = infoList;
    }
}
