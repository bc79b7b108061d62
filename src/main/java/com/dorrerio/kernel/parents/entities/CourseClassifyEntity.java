/*
 * Holds a course category's name and code, shows the name as a tab title through ITabPager, and
 * passes between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the two strings in the same order.
 */
package com.dorrerio.kernel.parents.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.leo.afbaselibrary.listeners.ITabPager;

public class CourseClassifyEntity implements ITabPager, Parcelable {
    private String classifyName;
    private String classifyCode;

    public CourseClassifyEntity() {
    }

    public CourseClassifyEntity(String classifyName, String classifyCode) {
        this.classifyName = classifyName;
        this.classifyCode = classifyCode;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getClassifyCode() {
        return classifyCode;
    }

    public void setClassifyCode(String classifyCode) {
        this.classifyCode = classifyCode;
    }

    /**
     * The tab title is the category name, so a null name gives a null title.
     */
    @Override
    public CharSequence getTitle() {
        return classifyName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is written before the code, and the Parcel constructor reads them in that
        // order; reordering only one side would swap the two fields.
        dest.writeString(this.classifyName);
        dest.writeString(this.classifyCode);
    }

    protected CourseClassifyEntity(Parcel in) {
        this.classifyName = in.readString();
        this.classifyCode = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray only allocates an array
     * whose slots are all null.
     */
    public static final Creator<CourseClassifyEntity> CREATOR = new Creator<CourseClassifyEntity>() {
        @Override
        public CourseClassifyEntity createFromParcel(Parcel source) {
            return new CourseClassifyEntity(source);
        }

        @Override
        public CourseClassifyEntity[] newArray(int size) {
            return new CourseClassifyEntity[size];
        }
    };
}
