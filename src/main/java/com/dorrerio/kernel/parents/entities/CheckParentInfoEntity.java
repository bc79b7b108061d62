/*
 * Moves one parent record between screens. JSON parsing fills it through the no-arg constructor,
 * and Android rebuilds it after a Bundle hop through CREATOR and the Parcel constructor. The seven
 * fields are written as one long, five strings and another long. If a field is added or reordered,
 * writeToParcel and the Parcel constructor must change together, or every later field reads the
 * wrong bytes.
 */
package com.dorrerio.kernel.parents.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parent found by search or who asked to become a friend. Passed to the detail screens in a
 * Bundle, so it is Parcelable; the parcel constructor reads fields in the order writeToParcel
 * writes them.
 */
public class CheckParentInfoEntity implements Parcelable {
    private long friendId;
    private String friendState;//好友状态
    private String userAccount;
    private String userName;
    private String userPhoto;
    private String userSex;
    private long createTime;

    public CheckParentInfoEntity() {
    }

    protected CheckParentInfoEntity(Parcel in) {
        // Must stay first to match the first writeLong. Reading a string here instead would
        // misalign every following read.
        friendId = in.readLong();
        friendState = in.readString();
        userAccount = in.readString();
        userName = in.readString();
        userPhoto = in.readString();
        userSex = in.readString();
        // Read last, after the five strings, to mirror the final writeLong.
        createTime = in.readLong();
    }

    public static final Creator<CheckParentInfoEntity> CREATOR = new Creator<CheckParentInfoEntity>() {
        @Override
        public CheckParentInfoEntity createFromParcel(Parcel in) {
            return new CheckParentInfoEntity(in);
        }

        @Override
        public CheckParentInfoEntity[] newArray(int size) {
            // Returns an array of the requested size with null slots, for Parcel to fill when it
            // unpacks an array of these records.
            return new CheckParentInfoEntity[size];
        }
    };

    public long getFriendId() {
        return friendId;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }

    public String getFriendState() {
        return friendState;
    }

    public void setFriendState(String friendState) {
        this.friendState = friendState;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(friendId);
        // writeString and readString carry null, so a missing string such as an absent userPhoto
        // comes back as null after the round trip.
        dest.writeString(friendState);
        dest.writeString(userAccount);
        dest.writeString(userName);
        dest.writeString(userPhoto);
        dest.writeString(userSex);
        dest.writeLong(createTime);
    }
}
