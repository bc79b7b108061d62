/*
 * Describes one child entry in a selectable tab list, holding a photo, a name and a code, plus a
 * beSelected flag that defaults to false. As an ITabPager it supplies a tab title, and as a
 * Parcelable it is flattened and rebuilt field by field. writeToParcel and the Parcel constructor
 * must agree on field order, with the boolean flag last in both.
 */
package com.dorrerio.kernel.parents.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.leo.afbaselibrary.listeners.ITabPager;

public class DynamicBabyEntity implements ITabPager, Parcelable {
    /**
     * babyPhoto : string
     * babyname : string
     * babyCode : string
     */

    private boolean beSelected = false;
    private String babyPhoto;
    private String babyname;
    private String babyCode;

    public DynamicBabyEntity() {
    }

    public boolean isBeSelected() {
        return beSelected;
    }

    public void setBeSelected(boolean beSelected) {
        this.beSelected = beSelected;
    }

    public String getBabyPhoto() {
        return babyPhoto;
    }

    public void setBabyPhoto(String babyPhoto) {
        this.babyPhoto = babyPhoto;
    }

    public String getBabyname() {
        return babyname;
    }

    public void setBabyname(String babyname) {
        this.babyname = babyname;
    }

    public String getBabyCode() {
        return babyCode;
    }

    public void setBabyCode(String babyCode) {
        this.babyCode = babyCode;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.babyPhoto);
        dest.writeString(this.babyname);
        dest.writeString(this.babyCode);
        // The boolean is sent as one byte, 1 for true and 0 for false. It is written after the
        // three strings, so it must also be read after them.
        dest.writeByte(this.beSelected ? (byte) 1 : (byte) 0);
    }

    protected DynamicBabyEntity(Parcel in) {
        this.babyPhoto = in.readString();
        this.babyname = in.readString();
        this.babyCode = in.readString();
        // Any non-zero byte reads back as true, so only 0 restores false.
        this.beSelected = in.readByte() != 0;
    }

    public static final Creator<DynamicBabyEntity> CREATOR = new Creator<DynamicBabyEntity>() {
        @Override
        public DynamicBabyEntity createFromParcel(Parcel source) {
            return new DynamicBabyEntity(source);
        }

        @Override
        public DynamicBabyEntity[] newArray(int size) {
            return new DynamicBabyEntity[size];
        }
    };

    /**
     * The tab title is babyCode, not babyname, so a tab shows the code.
     */
    @Override
    public CharSequence getTitle() {
        return babyCode;
    }
}
