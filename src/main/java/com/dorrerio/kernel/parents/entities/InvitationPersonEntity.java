/*
 * Holds one person as a mutable bean: a user id plus avatar, nick, mobile and relationship
 * strings, each with a plain getter and setter and no checks.
 */
package com.dorrerio.kernel.parents.entities;

/**
 * A person the user invited, or the patriarch/matron of a baby. An empty instance (userId 0)
 * stands for "nobody".
 */
public class InvitationPersonEntity {
    /**
     * Test userId against 0 to tell a real person from a blank one; the strings of a blank
     * instance are null, not empty.
     */
    private long userId;
    private String avatar;
    private String nick;
    private String mobile;
    private String relationship;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }
}
