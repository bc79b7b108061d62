/*
 * Describes one achievement badge: its id, icon, name, whether it is earned, and when it was
 * earned. AchieveInfoEntity holds a list of these.
 */
package com.dorrerio.kernel.parents.entities;

/**
 * 小成就
 */
public class AchieveEntity {
    private long achievementId;//小成就主键
    private String achievementIcon;//图标
    private String achievementName;//小成就名称
    /**
     * Getter is isBeGet, following the boolean naming used for JSON mapping across these entities.
     */
    private boolean beGet;//是否获得
    /**
     * Set only for earned badges, per the field note. For unearned ones it keeps the JSON value or
     * 0.
     */
    private long createTime;//获得时间

    public long getAchievementId() {
        return achievementId;
    }

    public void setAchievementId(long achievementId) {
        this.achievementId = achievementId;
    }

    public String getAchievementIcon() {
        return achievementIcon;
    }

    public void setAchievementIcon(String achievementIcon) {
        this.achievementIcon = achievementIcon;
    }

    public String getAchievementName() {
        return achievementName;
    }

    public void setAchievementName(String achievementName) {
        this.achievementName = achievementName;
    }

    public boolean isBeGet() {
        return beGet;
    }

    public void setBeGet(boolean beGet) {
        this.beGet = beGet;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
