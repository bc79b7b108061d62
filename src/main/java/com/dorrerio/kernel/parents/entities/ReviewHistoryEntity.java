/*
 * Carries four long values for one history record: an id, an age in months, a creation time and an
 * ability id, each with a plain getter and setter. It has no Parcelable support, and each value
 * stays 0 until set.
 */
package com.dorrerio.kernel.parents.entities;

public class ReviewHistoryEntity {
    private long kernelId;
    private long monthAge;
    private long createTime;
    private long abilityId;

    public long getKernelId() {
        return kernelId;
    }

    public void setKernelId(long kernelId) {
        this.kernelId = kernelId;
    }

    public long getMonthAge() {
        return monthAge;
    }

    public void setMonthAge(long monthAge) {
        this.monthAge = monthAge;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getAbilityId() {
        return abilityId;
    }

    public void setAbilityId(long abilityId) {
        this.abilityId = abilityId;
    }
}
