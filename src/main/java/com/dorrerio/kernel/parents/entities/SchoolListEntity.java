/*
 * Holds one school's id, name and address plus a selection flag, all through plain accessors with
 * no checks.
 */
package com.dorrerio.kernel.parents.entities;

/**
 * One school found for an area; choose is client-side selection.
 */
public class SchoolListEntity {
    /**
     * 0 until set, since a primitive long cannot be null.
     */
    private long schoolId;
    private String schoolName;
    private String schoolAddress;
    /**
     * Starts false and changes only through setChoose. Setting it on one row does not clear it on
     * any other row.
     */
    private boolean choose;//是否选中

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolAddress() {
        return schoolAddress;
    }

    public void setSchoolAddress(String schoolAddress) {
        this.schoolAddress = schoolAddress;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
