/*
 * Holds one row of the sign-up list: the apply id, parent name, mobile, creation time and gender,
 * via plain accessors.
 */
package com.dorrerio.kernel.parents.entities;

/**
 * One sign-up application in the list; createTime is epoch millis.
 */
public class SignUpItemEntity {
    /**
     * 0 means unset, since a primitive long cannot be null.
     */
    private long applyId;
    private String parentsName;
    private String mobile;
    /**
     * Epoch millis. When unset it stays 0, which as a date reads as the epoch start rather than a
     * blank.
     */
    private long createTime;
    private String gender;

    public long getApplyId() {
        return applyId;
    }

    public void setApplyId(long applyId) {
        this.applyId = applyId;
    }

    public String getParentsName() {
        return parentsName;
    }

    public void setParentsName(String parentsName) {
        this.parentsName = parentsName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
