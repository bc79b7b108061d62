/*
 * Holds one relative's profile as a mutable bean, with a getter and setter per field and no other
 * logic. Photo, name and sex are display strings, birthDay and createTime are longs, and
 * relationship and intimacy are strings that the setters overwrite in place. No field has an
 * initializer, so an unset string is null and an unset long is 0.
 */
package com.dorrerio.kernel.parents.entities;

/**
 * Profile of a relative (friend) of the baby. birthDay is epoch millis and 0 when unknown;
 * relationship and intimacy are updated locally after an edit.
 */
public class FriendProfileEntity {
    private String userPhoto;
    private String userName;
    private String sex;
    /**
     * Code that turns this value into a date must test for 0 first, or it would show the start of
     * the epoch as a birthday.
     */
    private long birthDay;
    private long createTime;
    private String relationship;//关系
    private String intimacy;//亲密度
    private String parentAccount;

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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public long getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(long birthDay) {
        this.birthDay = birthDay;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(String intimacy) {
        this.intimacy = intimacy;
    }

    public String getParentAccount() {
        return parentAccount;
    }

    public void setParentAccount(String parentAccount) {
        this.parentAccount = parentAccount;
    }
}
