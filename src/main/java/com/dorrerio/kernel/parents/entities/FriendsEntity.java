/*
 * Holds one entry of a friend list as a mutable bean: an id, photo, name, relationship and
 * intimacy strings, and two boolean flags, each with a plain getter and setter. Booleans default
 * to false and strings to null when never set.
 */
package com.dorrerio.kernel.parents.entities;

/**
 * One relative in the baby's friend list.
 */
public class FriendsEntity {
    /**
     * friendId is the only numeric key here, and it stays 0 when unset.
     */
    private long friendId;
    private String userPhoto;
    private String userName;
    private String relationship;
    private String intimacy;//亲密度
    /**
     * The two flags are independent booleans that both start false, so an entry that was never
     * filled in reads as neither main account nor registered user.
     */
    private boolean beMainAccount;//是否主账号
    private boolean beUser;//是否注册用户

    public long getFriendId() {
        return friendId;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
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

    public String getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(String intimacy) {
        this.intimacy = intimacy;
    }

    public boolean isBeMainAccount() {
        return beMainAccount;
    }

    public void setBeMainAccount(boolean beMainAccount) {
        this.beMainAccount = beMainAccount;
    }

    public boolean isBeUser() {
        return beUser;
    }

    public void setBeUser(boolean beUser) {
        this.beUser = beUser;
    }
}
