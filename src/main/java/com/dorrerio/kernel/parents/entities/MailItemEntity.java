/*
 * Describes one teacher contact entry and orders entries by pinyin, and setting the pinyin also
 * derives its first letter into firstPin.
 */
package com.dorrerio.kernel.parents.entities;

public class MailItemEntity implements Comparable<MailItemEntity> {
    private String pinYin;
    private String firstPin;
    private String teacherName;
    private String teacherPhoto;
    private long teacherId;
    private String imIdentifier;
    private String imUserSig;
    private String sex;

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
        // pinYin must be non-null and non-empty here, or substring throws; for example "zhang"
        // gives firstPin "z". A later setFirstPin call overwrites this value, and a later
        // setPinYin overwrites it again.
        this.firstPin = this.pinYin.substring(0, 1);
    }

    public String getFirstPin() {
        return firstPin;
    }

    public void setFirstPin(String firstPin) {
        this.firstPin = firstPin;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherPhoto() {
        return teacherPhoto;
    }

    public void setTeacherPhoto(String teacherPhoto) {
        this.teacherPhoto = teacherPhoto;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public String getImIdentifier() {
        return imIdentifier;
    }

    public void setImIdentifier(String imIdentifier) {
        this.imIdentifier = imIdentifier;
    }

    public String getImUserSig() {
        return imUserSig;
    }

    public void setImUserSig(String imUserSig) {
        this.imUserSig = imUserSig;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public int compareTo(MailItemEntity entity) {
        // Uses plain String.compareTo, so ordering is by UTF-16 code units and is case-sensitive;
        // equal pinyin compares as 0, and a null pinYin on either side throws.
        return this.pinYin.compareTo(entity.pinYin);
    }
}
