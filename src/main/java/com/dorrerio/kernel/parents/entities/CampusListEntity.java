/*
 * The no-arg constructor serves JSON parsing and plain construction, while CREATOR rebuilds
 * instances from a Parcel. A new field has to be added to writeToParcel and to the Parcel
 * constructor at the same position.
 */
package com.dorrerio.kernel.parents.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One campus. Passed to the campus list screen in a Bundle, so it is Parcelable; the parcel
 * constructor reads fields in the order writeToParcel writes them. choose is client-side
 * selection.
 */
public class CampusListEntity implements Parcelable {
    private long campusId;
    private String campusName;
    private boolean choose;//是否选中

    public CampusListEntity() {
    }

    protected CampusListEntity(Parcel in) {
        campusId = in.readLong();
        campusName = in.readString();
        // choose travels as a byte, written as 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        choose = in.readByte() != 0;
    }

    public static final Creator<CampusListEntity> CREATOR = new Creator<CampusListEntity>() {
        @Override
        public CampusListEntity createFromParcel(Parcel in) {
            return new CampusListEntity(in);
        }

        @Override
        public CampusListEntity[] newArray(int size) {
            return new CampusListEntity[size];
        }
    };

    public long getCampusId() {
        return campusId;
    }

    public void setCampusId(long campusId) {
        this.campusId = campusId;
    }

    public String getCampusName() {
        return campusName;
    }

    public void setCampusName(String campusName) {
        this.campusName = campusName;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(campusId);
        dest.writeString(campusName);
        dest.writeByte((byte) (choose ? 1 : 0));
    }
}
