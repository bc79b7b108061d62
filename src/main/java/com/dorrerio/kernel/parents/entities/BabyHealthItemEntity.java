/*
 * Data holder for one health-record summary. Each field has a getter and a setter that read or
 * overwrite it directly, with no checks. The three long fields start at zero and the two strings
 * at null until set, and nothing here relates evaluateSize, monthAge or createTime to each other.
 */
package com.dorrerio.kernel.parents.entities;

public class BabyHealthItemEntity {
    private String babyCode;
    private long monthAge;
    private long evaluateSize;
    private long createTime;
    private String teacherName;

    public String getBabyCode() {
        return babyCode;
    }

    public void setBabyCode(String babyCode) {
        this.babyCode = babyCode;
    }

    public long getMonthAge() {
        return monthAge;
    }

    public void setMonthAge(long monthAge) {
        this.monthAge = monthAge;
    }

    public long getEvaluateSize() {
        return evaluateSize;
    }

    public void setEvaluateSize(long evaluateSize) {
        this.evaluateSize = evaluateSize;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
