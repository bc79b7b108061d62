/*
 * Holds a login outcome: a token, the user and a flag saying whether a phone number is still
 * needed, and it can be passed between Android components as a Parcelable. Role and baby code are
 * read through the user and come back null when no user is set.
 */
package com.dorrerio.kernel.parents.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginResultEntity implements Parcelable {

    private String token;
    private UserEntity user;
    private boolean needPhone;

    public boolean isNeedPhone() {
        return needPhone;
    }

    public void setNeedPhone(boolean needPhone) {
        this.needPhone = needPhone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public String getUserRole() {
        return user != null ? user.getRoleCode() : null;
    }

    public String getBabyCode() {
        return user != null ? user.getBabyCode() : null;
    }

    public LoginResultEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order token, user, needPhone must match the read order in the Parcel
        // constructor, and reordering either side mixes up the fields.
        dest.writeString(this.token);
        dest.writeParcelable(this.user, flags);
        // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte is
        // read back as true.
        dest.writeByte(this.needPhone ? (byte) 1 : (byte) 0);
    }

    protected LoginResultEntity(Parcel in) {
        this.token = in.readString();
        this.user = in.readParcelable(UserEntity.class.getClassLoader());
        this.needPhone = in.readByte() != 0;
    }

    public static final Creator<LoginResultEntity> CREATOR = new Creator<LoginResultEntity>() {
        @Override
        public LoginResultEntity createFromParcel(Parcel source) {
            return new LoginResultEntity(source);
        }

        @Override
        public LoginResultEntity[] newArray(int size) {
            return new LoginResultEntity[size];
        }
    };
}
