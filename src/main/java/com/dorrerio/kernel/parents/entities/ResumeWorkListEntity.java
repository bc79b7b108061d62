/*
 * Holds one work entry (a child's name and age, start and end times, a type code and type name, an
 * address and its code, a work id, a cover and an image string) and lets it pass between Android
 * components as a Parcelable. writeToParcel writes the eleven fields in a fixed sequence. The
 * Parcel constructor, reached through CREATOR, reads them back in that same sequence. Getters and
 * setters give plain access to each field with no checks.
 */
package com.dorrerio.kernel.parents.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ResumeWorkListEntity implements Parcelable {
    private String babyName;
    private String babyAge;
    private long serverStart;
    private long serverEnd;
    private String serverType;
    private String serverAddress;
    private String serverAddressCode;
    private String serverTypeName;
    private long workId;
    private String babyCover;
    private String serverImages;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: strings with readString and
     * the three long fields with readLong. Moving, adding or removing a field on only one side
     * shifts every later read and corrupts the rebuilt object.
     */
    protected ResumeWorkListEntity(Parcel in) {
        babyName = in.readString();
        babyAge = in.readString();
        serverStart = in.readLong();
        serverEnd = in.readLong();
        serverType = in.readString();
        serverAddress = in.readString();
        serverAddressCode = in.readString();
        serverTypeName = in.readString();
        workId = in.readLong();
        babyCover = in.readString();
        serverImages = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(babyName);
        dest.writeString(babyAge);
        dest.writeLong(serverStart);
        dest.writeLong(serverEnd);
        dest.writeString(serverType);
        dest.writeString(serverAddress);
        dest.writeString(serverAddressCode);
        dest.writeString(serverTypeName);
        dest.writeLong(workId);
        dest.writeString(babyCover);
        dest.writeString(serverImages);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this field by name when rebuilding instances from a Parcel, so it has to stay
     * public, static, final and named CREATOR.
     */
    public static final Creator<ResumeWorkListEntity> CREATOR = new Creator<ResumeWorkListEntity>() {
        @Override
        public ResumeWorkListEntity createFromParcel(Parcel in) {
            return new ResumeWorkListEntity(in);
        }

        @Override
        public ResumeWorkListEntity[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, which Parcel uses for
            // typed arrays.
            return new ResumeWorkListEntity[size];
        }
    };

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public String getBabyAge() {
        return babyAge;
    }

    public void setBabyAge(String babyAge) {
        this.babyAge = babyAge;
    }

    public long getServerStart() {
        return serverStart;
    }

    public void setServerStart(long serverStart) {
        this.serverStart = serverStart;
    }

    public long getServerEnd() {
        return serverEnd;
    }

    public void setServerEnd(long serverEnd) {
        this.serverEnd = serverEnd;
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getServerAddressCode() {
        return serverAddressCode;
    }

    public void setServerAddressCode(String serverAddressCode) {
        this.serverAddressCode = serverAddressCode;
    }

    public String getServerTypeName() {
        return serverTypeName;
    }

    public void setServerTypeName(String serverTypeName) {
        this.serverTypeName = serverTypeName;
    }

    public long getWorkId() {
        return workId;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    public String getBabyCover() {
        return babyCover;
    }

    public void setBabyCover(String babyCover) {
        this.babyCover = babyCover;
    }

    public String getServerImages() {
        return serverImages;
    }

    public void setServerImages(String serverImages) {
        this.serverImages = serverImages;
    }
}
