/*
 * Holds one baby's profile: an id, two flags, photo, name, sex, birthday, relationship, three
 * clothing sizes, school name and class, and two InvitationPersonEntity references named patriarch
 * and matron. It has no constructor or logic, and each field is read and written only through its
 * getter and setter. Unset fields keep Java defaults: sizes and birthday read 0, flags read false,
 * and strings and persons read null.
 */
package com.dorrerio.kernel.parents.entities;

public class NonSchoolbabyInfoEntity {
    private long babyId;
    private boolean beMainAccount;
    private boolean beSchool;
    private String babyPhoto;
    private String babyName;
    private String babySex;
    /**
     * Kept as a raw long; nothing here converts or checks it, so its unit is whatever the data
     * source sets.
     */
    private long babyBirthday;
    private String relationship;
    /**
     * The three sizes are plain ints with no range check. Zero is both the default and a possible
     * set value, so an unset size cannot be told apart from a zero.
     */
    private int dressSize;
    private int trousersSize;
    private int shoesSize;
    /**
     * The school fields sit beside the beSchool flag, but nothing here ties them to it, so they
     * can be set whatever the flag holds.
     */
    private String schoolName;
    private String schoolClass;
    /**
     * Both parent references share the InvitationPersonEntity type, and either may be null.
     */
    private InvitationPersonEntity patriarch;
    private InvitationPersonEntity matron;

    public boolean isBeMainAccount() {
        return beMainAccount;
    }

    public void setBeMainAccount(boolean beMainAccount) {
        this.beMainAccount = beMainAccount;
    }

    public boolean isBeSchool() {
        return beSchool;
    }

    public void setBeSchool(boolean beSchool) {
        this.beSchool = beSchool;
    }

    public String getBabyPhoto() {
        return babyPhoto;
    }

    public void setBabyPhoto(String babyPhoto) {
        this.babyPhoto = babyPhoto;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public String getBabySex() {
        return babySex;
    }

    public void setBabySex(String babySex) {
        this.babySex = babySex;
    }

    public long getBabyBirthday() {
        return babyBirthday;
    }

    public void setBabyBirthday(long babyBirthday) {
        this.babyBirthday = babyBirthday;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public int getDressSize() {
        return dressSize;
    }

    public void setDressSize(int dressSize) {
        this.dressSize = dressSize;
    }

    public int getTrousersSize() {
        return trousersSize;
    }

    public void setTrousersSize(int trousersSize) {
        this.trousersSize = trousersSize;
    }

    public int getShoesSize() {
        return shoesSize;
    }

    public void setShoesSize(int shoesSize) {
        this.shoesSize = shoesSize;
    }

    public long getBabyId() {
        return babyId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolClass() {
        return schoolClass;
    }

    public void setSchoolClass(String schoolClass) {
        this.schoolClass = schoolClass;
    }

    public InvitationPersonEntity getPatriarch() {
        return patriarch;
    }

    public void setPatriarch(InvitationPersonEntity patriarch) {
        this.patriarch = patriarch;
    }

    public InvitationPersonEntity getMatron() {
        return matron;
    }

    public void setMatron(InvitationPersonEntity matron) {
        this.matron = matron;
    }
}
