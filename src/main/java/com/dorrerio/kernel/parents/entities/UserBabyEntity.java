/*
 * Holds one child's profile fields and moves them between Android components through a Parcel. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them: babyName,
 * babyBirthday, babyCode, schoolBaby, babyPhoto, babySex, beVip, beSelect, serverDay. The
 * selection flag travels with the data. A copy built from MatronHomepageBanner fills only part of
 * the profile.
 */
package com.dorrerio.kernel.parents.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrerio.kernel.parents.others.OnChoosedInterface;

public class UserBabyEntity extends OnChoosedInterface implements Parcelable {
    /**
     * Selection state starts false, so a freshly built or banner-derived baby is unselected until
     * setBeSelect is called.
     */
    private boolean beSelect = false;
    private String babyName;
    private long babyBirthday;
    private String babyCode;
    private String babyPhoto;
    private String babySex;
    private boolean schoolBaby;
    private boolean beVip;
    private String serverDay;

    public boolean isBeSelect() {
        return beSelect;
    }

    public void setBeSelect(boolean beSelect) {
        this.beSelect = beSelect;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public long getBabyBirthday() {
        return babyBirthday;
    }

    public void setBabyBirthday(long babyBirthday) {
        this.babyBirthday = babyBirthday;
    }

    public String getBabyCode() {
        return babyCode;
    }

    public void setBabyCode(String babyCode) {
        this.babyCode = babyCode;
    }

    public String getBabyPhoto() {
        return babyPhoto;
    }

    public void setBabyPhoto(String babyPhoto) {
        this.babyPhoto = babyPhoto;
    }

    public String getBabySex() {
        return babySex;
    }

    public void setBabySex(String babySex) {
        this.babySex = babySex;
    }

    public boolean isSchoolBaby() {
        return schoolBaby;
    }

    public void setSchoolBaby(boolean schoolBaby) {
        this.schoolBaby = schoolBaby;
    }

    public boolean isBeVip() {
        return beVip;
    }

    public void setBeVip(boolean beVip) {
        this.beVip = beVip;
    }

    public String getServerDay() {
        return serverDay;
    }

    public void setServerDay(String serverDay) {
        this.serverDay = serverDay;
    }

    @Override
    public String getStringName() {
        return babyName;
    }

    public UserBabyEntity() {
    }

    /**
     * Copies name, birthday, code, photo and VIP flag only. babySex, serverDay and beSelect keep
     * their defaults of null, null and false, and schoolBaby stays false.
     */
    public UserBabyEntity(MatronHomepageBanner entity) {
        this.babyName = entity.getBabyName();
        this.babyBirthday=entity.getBabyBirthday();
        this.babyCode=entity.getBabyCode();
        this.babyPhoto=entity.getBabyPhoto();
        this.beVip=entity.isBeVip();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is a contract with the Parcel constructor. Inserting or moving a field
        // here without the matching change there shifts every later read.
        dest.writeString(this.babyName);
        dest.writeLong(this.babyBirthday);
        dest.writeString(this.babyCode);
        // A boolean is stored as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.schoolBaby ? (byte) 1 : (byte) 0);
        dest.writeString(this.babyPhoto);
        dest.writeString(this.babySex);
        dest.writeByte(this.beVip ? (byte) 1 : (byte) 0);
        dest.writeByte(this.beSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.serverDay);
    }

    /**
     * Reads values in the same sequence writeToParcel emitted them. For example, the fourth value
     * read is the schoolBaby byte, not babyPhoto.
     */
    protected UserBabyEntity(Parcel in) {
        this.babyName = in.readString();
        this.babyBirthday = in.readLong();
        this.babyCode = in.readString();
        this.schoolBaby = in.readByte() != 0;
        this.babyPhoto = in.readString();
        this.babySex = in.readString();
        this.beVip = in.readByte() != 0;
        this.beSelect = in.readByte() != 0;
        this.serverDay = in.readString();
    }

    /**
     * Lets Parcel.readParcelable and Intent extras rebuild instances. The field must be public
     * static and named CREATOR for the framework to find it.
     */
    public static final Parcelable.Creator<UserBabyEntity> CREATOR = new Parcelable.Creator<UserBabyEntity>() {
        @Override
        public UserBabyEntity createFromParcel(Parcel source) {
            return new UserBabyEntity(source);
        }

        @Override
        public UserBabyEntity[] newArray(int size) {
            return new UserBabyEntity[size];
        }
    };
}
