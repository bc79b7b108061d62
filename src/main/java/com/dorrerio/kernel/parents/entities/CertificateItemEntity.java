/*
 * Represents one certificate list entry that Android can pass inside a Parcel. It has a name, two
 * long time values, classify id and name, an images string and an id. writeToParcel and the Parcel
 * constructor must list the fields in the same order. CREATOR connects them when Android rebuilds
 * an entry.
 */
package com.dorrerio.kernel.parents.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class CertificateItemEntity implements Parcelable {
    private String name;
    private long time;
    private long studyTime;
    private long classifyId;
    private String classifyName;
    private String images;
    private long certificateId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(long studyTime) {
        this.studyTime = studyTime;
    }

    public long getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(long classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public long getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(long certificateId) {
        this.certificateId = certificateId;
    }

    /**
     * Writes name, time, studyTime, classifyId, classifyName, images and certificateId in that
     * order. The Parcel constructor reads them back positionally.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.time);
        dest.writeLong(this.studyTime);
        dest.writeLong(this.classifyId);
        dest.writeString(this.classifyName);
        dest.writeString(this.images);
        dest.writeLong(this.certificateId);
    }

    /**
     * Leaves longs at 0 and strings null until the setters run.
     */
    public CertificateItemEntity() {
    }

    /**
     * Mirrors writeToParcel field for field. Adding a field means inserting it at the same
     * position in both methods.
     */
    protected CertificateItemEntity(Parcel in) {
        this.name = in.readString();
        this.time = in.readLong();
        this.studyTime = in.readLong();
        this.classifyId = in.readLong();
        this.classifyName = in.readString();
        this.images = in.readString();
        this.certificateId = in.readLong();
    }

    /**
     * newArray only allocates an array of nulls. Entries are filled through createFromParcel.
     */
    public static final Parcelable.Creator<CertificateItemEntity> CREATOR = new Parcelable.Creator<CertificateItemEntity>() {
        @Override
        public CertificateItemEntity createFromParcel(Parcel source) {
            return new CertificateItemEntity(source);
        }

        @Override
        public CertificateItemEntity[] newArray(int size) {
            return new CertificateItemEntity[size];
        }
    };

    /**
     * Returns 0 because the entry holds only strings and longs, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
