/*
 * Summarises achievements: a total count, an exceed percentage, and the list of AchieveEntity
 * badges shown beneath them.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

public class AchieveInfoEntity {
    private int achievementNumber;//小勋章总数
    /**
     * Kept as a float exactly as received, with no scaling applied here.
     */
    private float exceed;//超越人数百分比
    private List<AchieveEntity> achievementInfo;

    public int getAchievementNumber() {
        return achievementNumber;
    }

    public void setAchievementNumber(int achievementNumber) {
        this.achievementNumber = achievementNumber;
    }

    public float getExceed() {
        return exceed;
    }

    public void setExceed(float exceed) {
        this.exceed = exceed;
    }

    public List<AchieveEntity> getAchievementInfo() {
        return achievementInfo;
    }

    public void setAchievementInfo(List<AchieveEntity> achievementInfo) {
        this.achievementInfo = achievementInfo;
    }
}
