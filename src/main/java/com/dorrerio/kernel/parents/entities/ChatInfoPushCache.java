/*
 * Holds a chat target's id, name, group flag and a login user string, and makes them passable
 * inside a Parcel. The Parcel constructor reads the four values in the same order writeToParcel
 * writes them.
 */
package com.dorrerio.kernel.parents.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatInfoPushCache implements Parcelable {
    private String targetId;
    private String targetName;
    private boolean beGroup;
    private String loginUser;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public boolean isBeGroup() {
        return beGroup;
    }

    public void setBeGroup(boolean beGroup) {
        this.beGroup = beGroup;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.targetId);
        dest.writeString(this.targetName);
        // The group flag goes into the Parcel as one byte, 1 for true and 0 for false.
        dest.writeByte(this.beGroup ? (byte) 1 : (byte) 0);
        dest.writeString(this.loginUser);
    }

    public ChatInfoPushCache() {
    }

    /**
     * Reads targetId, targetName, the flag byte and loginUser in write order. Any non-zero byte
     * makes beGroup true.
     */
    protected ChatInfoPushCache(Parcel in) {
        this.targetId = in.readString();
        this.targetName = in.readString();
        this.beGroup = in.readByte() != 0;
        this.loginUser = in.readString();
    }

    public static final Parcelable.Creator<ChatInfoPushCache> CREATOR = new Parcelable.Creator<ChatInfoPushCache>() {
        @Override
        public ChatInfoPushCache createFromParcel(Parcel source) {
            return new ChatInfoPushCache(source);
        }

        @Override
        public ChatInfoPushCache[] newArray(int size) {
            return new ChatInfoPushCache[size];
        }
    };

    /**
     * Returns 0 because only strings and a byte are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
