/*
 * Holds one sign-up application's baby, parent, school and contact details as a mutable bean. Each
 * accessor stores or returns its field as is. No age math, phone format check or product lookup
 * happens here.
 */
package com.dorrerio.kernel.parents.entities;

/**
 * Details of a sign-up application. babyAge is the baby's birth time in epoch millis, from which
 * the age is computed; product is a course classify value.
 */
public class SignApplyDetailsEntity {
    private String babyName;
    /**
     * The gender is a free string that nothing here checks against fixed values.
     */
    private String babyGender;
    /**
     * Holds a birth moment in epoch millis, not an age, so the age must be derived from the
     * current time. For example, if now is this value plus 31,536,000,000 ms (365 days), the baby
     * is about one year old.
     */
    private long babyAge;//出生时间
    private String schoolName;
    private String parentsName;
    /**
     * Kept as a String so leading zeros and a plus sign survive. No format check happens here.
     */
    private String mobile;
    private String address;
    private String keyNeeds;//重点需求
    private String product;

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public String getBabyGender() {
        return babyGender;
    }

    public void setBabyGender(String babyGender) {
        this.babyGender = babyGender;
    }

    public long getBabyAge() {
        return babyAge;
    }

    public void setBabyAge(long babyAge) {
        this.babyAge = babyAge;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getParentsName() {
        return parentsName;
    }

    public void setParentsName(String parentsName) {
        this.parentsName = parentsName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getKeyNeeds() {
        return keyNeeds;
    }

    public void setKeyNeeds(String keyNeeds) {
        this.keyNeeds = keyNeeds;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }
}
