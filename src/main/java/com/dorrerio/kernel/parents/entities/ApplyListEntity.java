/*
 * Carries one friend application as plain fields with getters and setters. Nothing here validates
 * or converts the values, so comparing states and formatting the time are left to the caller.
 */
package com.dorrerio.kernel.parents.entities;

/**
 * One friend application for a baby. applyState is a state name such as AUDITING or PASS;
 * applyTime is epoch millis.
 */
public class ApplyListEntity {
    private long applyId;
    private String userPhoto;
    private String userName;
    private String relationship;//关系
    /**
     * A long because epoch millis for present-day times (about 1.7 × 10^12) are far beyond the int
     * limit of about 2.1 × 10^9.
     */
    private long applyTime;
    /**
     * Kept as a plain string, so a state name outside the known ones is stored as it is rather
     * than rejected.
     */
    private String applyState;//AUDITING、PASS...

    public long getApplyId() {
        return applyId;
    }

    public void setApplyId(long applyId) {
        this.applyId = applyId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public String getApplyState() {
        return applyState;
    }

    public void setApplyState(String applyState) {
        this.applyState = applyState;
    }
}
