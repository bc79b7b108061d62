/*
 * Describes one ability item and its series of weight readings, each a kpiWeight paired with a
 * time value. AbilityTrendEntity carries a list of these next to the current AbilityEntity.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

/**
 * 能力值提升
 */
public class AbilityIncreaseEntity {
    /**
     * abilityCode : 能力项编码
     * abilityName : 能力项名称
     */

    private String abilityCode;
    private String abilityName;
    private List<KpiWeightInfoBean> kpiWeightInfo;

    public String getAbilityCode() {
        return abilityCode;
    }

    public void setAbilityCode(String abilityCode) {
        this.abilityCode = abilityCode;
    }

    public String getAbilityName() {
        return abilityName;
    }

    public void setAbilityName(String abilityName) {
        this.abilityName = abilityName;
    }

    public List<KpiWeightInfoBean> getKpiWeightInfo() {
        return kpiWeightInfo;
    }

    public void setKpiWeightInfo(List<KpiWeightInfoBean> kpiWeightInfo) {
        this.kpiWeightInfo = kpiWeightInfo;
    }

    /**
     * One point in an item's weight series. The unit of time is whatever the server sends, and no
     * ordering of the points is enforced here.
     */
    public static class KpiWeightInfoBean {
        private float kpiWeight;
        private long time;

        public float getKpiWeight() {
            return kpiWeight;
        }

        public void setKpiWeight(float kpiWeight) {
            this.kpiWeight = kpiWeight;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
